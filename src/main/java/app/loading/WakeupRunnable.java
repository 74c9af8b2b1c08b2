/*
 * Shared no-op Runnable: `run` on INSTANCE returns immediately without doing anything.
 */
package app.loading;

public final class WakeupRunnable implements Runnable {
    public static final WakeupRunnable INSTANCE = new WakeupRunnable();

    @Override
    public final void run() {
    }
}
