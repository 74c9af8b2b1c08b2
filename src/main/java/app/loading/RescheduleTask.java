package app.loading;

import sync.Synchronizer;

import transport.TransportTarget;

/**
 * Reschedules the context with the next attempt number.
 */
public final class RescheduleTask implements Synchronizer.CriticalSection {

  public final Uploader uploader;
  public final TransportTarget event;
  public final int attempt;

  /**
   * Meant to run as a critical section of the synchronizer.
   */
  public RescheduleTask(Uploader uploader, TransportTarget event, int attempt) {
    this.uploader = uploader;
    this.event = event;
    this.attempt = attempt;
  }

  @Override
  public Object execute() {
    Uploader uploader = this.uploader;
    TransportTarget event = this.event;
    int attempt = this.attempt;

    // An attempt of 3 is enqueued as 4.
    uploader.scheduler.enqueue(event, attempt + 1);
    return null;
  }
}
