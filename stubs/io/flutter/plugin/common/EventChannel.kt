// Stand-in for Flutter's event channel, which no registry serves.
package io.flutter.plugin.common

/**
 * Has no messenger, name or stream handler, unlike Flutter's EventChannel.
 */
class EventChannel {
    interface EventSink {
        fun success(event: Any?)

        fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?)

        fun endOfStream()
    }
}
