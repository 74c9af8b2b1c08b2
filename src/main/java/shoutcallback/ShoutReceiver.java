package shoutcallback;

/**
 * Called when a shout arrives on the channel a ShoutListener listens to.
 */
public interface ShoutReceiver {
    /**
     * Takes no arguments: a shout carries no payload.
     */
    void onReceiveShout();
}
