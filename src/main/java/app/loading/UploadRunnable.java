/*
 * Runs one pass of the upload cycle for a context. It first cleans up the event store under the
 * synchronizer, then checks the active network. When offline it reschedules through
 * RescheduleTask; otherwise it calls Uploader.upload. A SynchronizationException from any of these
 * steps leads to a direct reschedule, and `onComplete` runs whatever the outcome.
 */
package app.loading;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Runs one upload attempt for a context; while offline it reschedules the context instead.
 */
public final class UploadRunnable implements Runnable {

  public final Uploader uploader;
  public final TransportContext event;
  public final int attempt;
  public final Runnable onComplete;

  public UploadRunnable(
      Uploader uploader, TransportContext transportContext, int attempt, Runnable onComplete) {

    this.uploader = uploader;
    this.event = transportContext;
    this.attempt = attempt;
    this.onComplete = onComplete;
  }

  @Override
  public final void run() {
    final Uploader uploader = this.uploader;
    final TransportContext event = this.event;
    final int attempt = this.attempt;
    Runnable onComplete = this.onComplete;
    try {
      SynchronizationGuard synchronizer = uploader.synchronizer;
      EventStore localEventStore = uploader.eventStore;
      // Cleanup comes before the connectivity check, so it happens even when the device is
      // offline.
      synchronizer.runCriticalSection(localEventStore::cleanUp);
      NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity"))
          .getActiveNetworkInfo();
      // A null NetworkInfo means no active network at all; both that case and a network that is
      // not connected take the reschedule path.
      if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
        // No connection: reschedule instead of uploading.
        uploader.synchronizer.runCriticalSection(new RescheduleTask(uploader, event, attempt));
      } else {
        uploader.upload(event, attempt);
      }
    } catch (SynchronizationException e) {
      // Calls the scheduler directly rather than through RescheduleTask, with the same attempt +
      // 1.
      uploader.scheduler.enqueue(event, attempt + 1);
    } finally {
      // Runs even when `upload` throws something other than SynchronizationException, so the
      // caller's completion hook is never skipped.
      onComplete.run();
    }
  }
}
