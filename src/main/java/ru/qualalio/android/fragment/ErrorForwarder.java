/*
 * Passes a received Throwable to the error signal of a SingleEmitter, so an error from one stream
 * terminates the Single it feeds. Every selector value takes the same default branch.
 */
package ru.qualalio.android.fragment;

import io.reactivex.functions.Consumer;

import io.reactivex.SingleEmitter;

/**
 * Ручной диспатч: (Throwable) -> observer.onError(error)
 */
public final class ErrorForwarder implements Consumer {
    public final int selector;
    public final SingleEmitter observer;

    public ErrorForwarder(SingleEmitter observer, int selector) {
        this.selector = selector;
        this.observer = observer;
    }

    @Override
    public final void accept(Object error) {
        switch (selector) {
            default:
                observer.onError((Throwable) error);
                break;
        }
    }
}
