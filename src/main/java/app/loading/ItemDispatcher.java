package app.loading;

/**
 * Receives items to process along with a priority value.
 */
public interface ItemDispatcher {
     void enqueue(o6.i_2 item, int priority);
     /**
      * Same as enqueue with an extra boolean flag.
      */
     void enqueueWithFlag(o6.i_2 item, int priority, boolean flag);
}
