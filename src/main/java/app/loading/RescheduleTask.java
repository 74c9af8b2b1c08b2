/*
 * Wraps a reschedule as a critical section so it runs under the uploader's synchronizer; `execute`
 * enqueues the context and returns null. UploadRunnable uses it when there is no network
 * connection.
 */
package app.loading;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Reschedules the context with the next attempt number.
 */
public final class RescheduleTask implements SynchronizationGuard.CriticalSection {

  public final Uploader uploader;
  public final TransportContext event;
  public final int attempt;

  public RescheduleTask(Uploader uploader, TransportContext event, int attempt) {
    this.uploader = uploader;
    this.event = event;
    this.attempt = attempt;
  }

  @Override
  public Object execute() {
    Uploader uploader = this.uploader;
    TransportContext event = this.event;
    int attempt = this.attempt;

    // Passes one more than the stored attempt, so attempt 0 is enqueued as 1.
    uploader.scheduler.enqueue(event, attempt + 1);
    return null;
  }
}
