package io.flutter.plugins.videoplayer;

import io.flutter.plugin.common.EventChannel.EventSink;

import java.util.ArrayList;

/**
 * An {@link EventSink} that forwards events to an underlying {@link
 * EventSink underlying sink}.
 *
 * Events submitted before the underlying sink is set are queued. Calling {@link #setDelegate}
 * delivers any queued events. Events submitted after the end of stream are dropped.
 */
final class QueuingEventSink implements EventSink {
  private EventSink delegate;
  private ArrayList<Object> queue = new ArrayList<>();
  /**
   * Set once end of stream is submitted; after that every event is dropped.
   */
  private boolean done = false;

  /**
   * Flushes anything queued so far; a null delegate makes later events queue again.
   */
  void setDelegate(EventSink delegate) {
    this.delegate = delegate;
    drainQueue();
  }

  @Override
  public void success(Object object) {
    enqueue(object);
    drainQueue();
  }

  @Override
  public void error(String errorCode, String message, Object details) {
    enqueue(new ErrorEvent(errorCode, message, details));
    drainQueue();
  }

  @Override
  public void endOfStream() {
    enqueue(new EndOfStreamEvent());
    drainQueue();
    // Set only after enqueue, so the end-of-stream event itself is kept.
    done = true;
  }

  private void enqueue(Object event) {
    if (done) {
      return;
    }
    queue.add(event);
  }

  private void drainQueue() {
    // Without a delegate, events stay queued in submission order.
    if (delegate == null) {
      return;
    }
    for (Object event : queue) {
      if (event instanceof EndOfStreamEvent) {
        delegate.endOfStream();
      } else if (event instanceof ErrorEvent) {
        ErrorEvent errorEvent = (ErrorEvent) event;
        delegate.error(errorEvent.code, errorEvent.message, errorEvent.details);
      } else {
        delegate.success(event);
      }
    }
    // Clearing after the loop delivers each queued event exactly once.
    queue.clear();
  }

  private static class EndOfStreamEvent {}

  private static class ErrorEvent {
    String code;
    String message;
    Object details;

    ErrorEvent(String code, String message, Object details) {
      this.code = code;
      this.message = message;
      this.details = details;
    }
  }
}
