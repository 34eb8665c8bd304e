// Stand-in for Flutter's event channel, which no registry serves.
package z8

class c_2 {
    /** The event sink: a sends an event, b an error, c ends the stream. */
    interface b_2 {
        fun a(event: Any?)

        fun b(errorCode: String?, errorMessage: String?, errorDetails: Any?)

        fun c()
    }
}
