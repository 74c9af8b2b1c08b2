/*
 * Contract for queueing a transport context with a priority, optionally with a boolean flag.
 */
package app.loading;

import com.google.android.datatransport.runtime.TransportContext;

public interface ItemDispatcher {
     void enqueue(TransportContext item, int priority);
     void enqueueWithFlag(TransportContext item, int priority, boolean flag);
}
