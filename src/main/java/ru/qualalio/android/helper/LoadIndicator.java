/*
 * Reference-counts a shared loading wheel, so overlapping operations show it once and dismiss it
 * only when the last one ends. show() and hide() adjust the count. The flowable() and single()
 * transformers call them when a stream is subscribed and when it terminates or is disposed.
 */
package ru.qualalio.android.helper;

import android.content.Context;

import io.reactivex.internal.operators.flowable.FlowableDoFinally;

import io.reactivex.FlowableTransformer;
import io.reactivex.SingleTransformer;

@SuppressWarnings({"NullableProblems", "WeakerAccess"})
public class LoadIndicator {
    private final LoadingWheel loadingWheel;
    // Count of nested show() calls; the wheel stays visible until all are matched by hide()
    private int loaderRecursion;

    public LoadIndicator(Context context) {
        this.loadingWheel = LoadingWheel.createLoadingWheel(context);
    }

    public void hide() {
        loaderRecursion--;
        if (loaderRecursion == 0) loadingWheel.dismiss();
    }

    public void show() {
        if (loaderRecursion == 0) loadingWheel.show();
        loaderRecursion++;
    }

    public <T> FlowableTransformer<T, T> flowable() {
        // FlowableDoFinally runs hide() once on completion, error or cancellation, which balances
        // the show() made at subscription.
        return orig -> new FlowableDoFinally<>(orig.doOnSubscribe(s -> {
            show();
        }), () -> {
            hide();
        });
    }

    public int getLoaderRecursion() {
        return loaderRecursion;
    }

    public LoadingWheel getLoadingWheel() {
        return loadingWheel;
    }

    public <T> SingleTransformer<T, T> single() {
        return origin -> origin
                .doOnSubscribe(disposable -> show())
                .doFinally(this::hide);
    }
}
