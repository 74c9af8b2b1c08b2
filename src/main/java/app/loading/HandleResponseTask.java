package app.loading;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Handles a backend response inside the synchronizer: on a transient error the batch is recorded
 * as failed and the context is rescheduled; otherwise the batch is recorded as sent, the next call
 * time is stored on OK, and the context is rescheduled while events are still pending.
 */
public final class HandleResponseTask implements SynchronizationGuard.CriticalSection {

  public final Uploader uploader;
  public final BackendResponse backendResponse;
  public final Iterable<PersistedEvent> persistedEvents;
  public final TransportContext event;
  public final int attempt;

  public HandleResponseTask(
      Uploader uploader,
      BackendResponse backendResponse,
      Iterable<PersistedEvent> persistedEvents,
      TransportContext event,
      int attempt) {

    this.uploader = uploader;
    this.backendResponse = backendResponse;
    this.persistedEvents = persistedEvents;
    this.event = event;
    this.attempt = attempt;
  }

  @Override
  public Object execute() {
    Uploader uploader = this.uploader;
    BackendResponse backendResponse = this.backendResponse;
    Iterable<PersistedEvent> possiblePersistedEvents = this.persistedEvents;
    TransportContext event = this.event;
    int attempt = this.attempt;

    // A transient error keeps the batch, records it as failed and enqueues the context again with
    // the next attempt number.
    if (backendResponse.getStatus() == BackendResponse.Status.TRANSIENT_ERROR) {
      uploader.eventStore.recordFailure(possiblePersistedEvents);
      uploader.scheduler.enqueue(event, attempt + 1);
    } else {
      // Every other status, including non-transient errors, records the batch as sent, so it is
      // not retried.
      uploader.eventStore.recordSuccess(possiblePersistedEvents);
      if (backendResponse.getStatus() == BackendResponse.Status.OK) {
        // Next allowed call = current clock time + server wait, for example time 1000 and wait 500
        // store 1500.
        uploader.eventStore.recordNextCallTime(event, uploader.clock.getTime() + backendResponse.getNextRequestWaitMillis());
      }
      if (uploader.eventStore.hasPendingEventsFor(event)) {
        // Events are still pending after this batch, so the context is enqueued again, starting
        // over at attempt 1.
        uploader.scheduler.enqueueWithFlag(event, 1, true);
      }
    }
    // The return value is unused; only the side effects matter.
    return null;
  }
}
