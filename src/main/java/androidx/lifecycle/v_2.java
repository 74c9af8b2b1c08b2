/*
 * Mutable LiveData: j sets the value at once and dispatches it to observers, while k hands a value
 * to the main thread from any thread.
 */
package androidx.lifecycle;

import executor.TaskExecutor;

public class v_2<T> extends LiveData<T>{
    public v_2() {
        super();
    }

    public v_2(T value) {
        super(value);
    }

    @Override
    public void j(T value) {
        LiveData.a("setValue");
        g++;
        e=value;
        c(null);
    }

    /**
     * Only a value stored while the pending slot is unset schedules a post. Later calls just
     * overwrite the slot, so observers see the latest value.
     */
    public final void k(T value) {
        boolean wasUnset;
        synchronized (a) {
            wasUnset = f == LiveData.k;
            f=value;
        }
        if (wasUnset) {
            TaskExecutor.getInstance().postToMainThread(j);
        }
    }
}
