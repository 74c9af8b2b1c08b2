package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

import loader.MainDispatcherHolder;

public final class y extends CoroutineDispatcher{
    public final f_2 c = new f_2();

    // Hands the block to the main dispatcher, or keeps it queued while the queue cannot run.
    @Override
    public final void q(CoroutineContext context, Runnable runnable) {
        f_2 queue = this.c;
        CoroutineDispatcher dispatcher = MainDispatcherHolder.dispatcher.u();
        // Queued only when the main dispatcher needs no dispatch and c.a() is false; otherwise it
        // is wrapped with the queue.
        if (!dispatcher.s(context) && !queue.a()) {
            queue.c(runnable);
        } else {
            dispatcher.q(context, new e(queue, runnable, 0));
        }
    }

    @Override
    public final boolean s(CoroutineContext context) {
        // Uses the same two tests as q.
        return MainDispatcherHolder.dispatcher.u().s(context) || !(c.a());
    }
}
