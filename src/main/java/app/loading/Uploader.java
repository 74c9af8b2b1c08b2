/*
 * Sends the stored batch for one transport context to its backend and passes the response to
 * HandleResponseTask for bookkeeping. Store reads and updates run as critical sections on the
 * shared synchronizer, while `backend.send` runs between them. The public fields are shared state
 * that the tasks in this package read directly; UploadRunnable uses `context`, `eventStore`,
 * `synchronizer` and `scheduler` before calling `upload`.
 */
package app.loading;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.ArrayList;
import java.util.concurrent.Executor;


public final class Uploader{
  public final Context context;
  public final BackendRegistry backends;
  public final EventStore eventStore;
  public final ItemDispatcher scheduler;
  public final Executor executor;
  public final SynchronizationGuard synchronizer;
  public final Clock clock;

  public Uploader(
      Context context,
      BackendRegistry backends,
      EventStore eventStore,
      ItemDispatcher scheduler,
      Executor executor,
      SynchronizationGuard synchronizer,
      Clock clock) {
    this.context = context;
    this.backends = backends;
    this.eventStore = eventStore;
    this.scheduler = scheduler;
    this.executor = executor;
    this.synchronizer = synchronizer;
    this.clock = clock;
  }

  /**
   * Looks up the backend by the context's backend name before loading the batch. `attempt` reaches
   * HandleResponseTask unchanged, and that task adds one only when it reschedules after a
   * transient error.
   */
  public final void upload(final TransportContext event, final int attempt) {
    TransportBackend backend = backends.get(event.getBackendName());
    // Load the pending batch for this context inside the synchronizer.
    Iterable<PersistedEvent> persistedEvents =
        synchronizer.runCriticalSection(() -> eventStore.loadBatch(event));

    // An empty batch ends the call with no backend request, no response handling and no
    // rescheduling.
    if (persistedEvents.iterator().hasNext()) {
        BackendResponse response;
        // Traced through HandleResponseTask, a fatal error is not TRANSIENT_ERROR, so the batch is
        // recorded as sent. It is also not OK, so no next call time is stored, and the context is
        // requeued only if events remain pending.
        if (backend == null) {
          Logging.d("Uploader", "Unknown backend for %s, deleting event batch for it...", event);
          // With no backend, the batch still goes through HandleResponseTask, using the response
          // from BackendResponse.fatalError().
          response = BackendResponse.fatalError();
        } else {
          // Unwraps each persisted entry into its event, keeping the batch order.
          ArrayList events = new ArrayList<>();

          for (PersistedEvent persistedEvent: persistedEvents) {
            events.add(persistedEvent.getEvent());
          }

          // The context's extras are attached to the request unchanged.
          byte[] input = event.getExtras();

          BackendRequest requestBuilder = BackendRequest.builder().setEvents(events).setExtras(input).build();
          // The network call happens between the two critical sections, not inside one.
          response = backend.send(requestBuilder);
        }

        // Handle response
        synchronizer.runCriticalSection(new HandleResponseTask(this, response, persistedEvents, event, attempt));

    }
  }
}
