package app.loading;

import android.content.Context;

import backend.Backend;
import backend.BackendLookup;
import backend.BackendRequest;

import com.google.android.datatransport.runtime.backends.BackendResponse;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import log.Logs;

import store.EventStore;
import store.PersistedEvent;

import sync.Synchronizer;

import time.Clock;

import transport.TransportTarget;

/**
 * Sends the pending batch of one context to its backend. Loading the batch and handling the
 * response both run in the synchronizer.
 */
public final class Uploader{
  public final Context context;
  public final BackendLookup backends;
  public final EventStore eventStore;
  public final ItemDispatcher scheduler;
  public final Executor executor;
  public final Synchronizer synchronizer;
  public final Clock clock;

  public Uploader(
      Context context,
      BackendLookup backends,
      EventStore eventStore,
      ItemDispatcher scheduler,
      Executor executor,
      Synchronizer synchronizer,
      Clock clock) {
    this.context = context;
    this.backends = backends;
    this.eventStore = eventStore;
    this.scheduler = scheduler;
    this.executor = executor;
    this.synchronizer = synchronizer;
    this.clock = clock;
  }

  public final void upload(final TransportTarget event, final int attempt) {
    // The lookup runs before the batch is loaded, but a missing backend matters only when the
    // batch is non-empty.
    Backend backend = backends.find(event.getBackendName());
    // Load the pending batch for this context inside the synchronizer.
    Iterable<PersistedEvent> persistedEvents =
        (Iterable<PersistedEvent>) synchronizer.runCriticalSection(new InitialPriceConsumer(this, event, 0));

    // An empty batch sends nothing, records nothing and does not reschedule the context.
    if (persistedEvents.iterator().hasNext()) {
        BackendResponse response;
        if (backend == null) {
          Logs.log("Uploader", "Unknown backend for %s, deleting event batch for it...", event);
          // With no backend, the batch still goes through HandleResponseTask, using the response
          // from BackendResponse.a().
          response = BackendResponse.a();
        } else {
          ArrayList events = new ArrayList<>();

          for (PersistedEvent persistedEvent: persistedEvents) {
            events.add(persistedEvent.getEvent());
          }

          byte[] input = event.getExtras();

          BackendRequest requestBuilder = new BackendRequest(events, input, null);
          response = backend.send(requestBuilder);
        }

        // Handle response
        synchronizer.runCriticalSection(new HandleResponseTask(this, response, persistedEvents, event, attempt));

    }
  }
}
