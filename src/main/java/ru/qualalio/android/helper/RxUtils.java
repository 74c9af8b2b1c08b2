/*
 * Provides shared transformers that make a Single, Observable or Flowable subscribe on the io
 * scheduler, deliver on the Android main thread, and replace any upstream error with the one
 * returned by NetworkService.errorHandler. Each transformer is a single static raw-typed instance,
 * and the generic accessors cast it to the caller's type, which holds because none of them changes
 * the element type. The operator classes are built directly, composing the same steps that
 * onErrorResumeNext, subscribeOn and observeOn would.
 */
package ru.qualalio.android.helper;

import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.internal.operators.flowable.FlowableOnErrorNext;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.internal.operators.single.SingleResumeNext;

import ru.qualalio.android.network.service.NetworkService;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public class RxUtils {

    private static final SingleTransformer uiTransformer = single -> singleIoUiTransform(single);
    private static final ObservableTransformer observableTransformer = observable -> observableIoUi(observable);
    private static final FlowableTransformer flowableTransformer = flowable -> flowableIoUi(flowable);

    @SuppressWarnings("unchecked")
    public static <T> SingleTransformer<T, T> ui() {
        return (SingleTransformer<T, T>) uiTransformer;
    }

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> uiObservable() {
        return (ObservableTransformer<T, T>) observableTransformer;
    }

    @SuppressWarnings("unchecked")
    public static <T> FlowableTransformer<T, T> uiFlowable() {
        return (FlowableTransformer<T, T>) flowableTransformer;
    }

    // errors are mapped by the network error handler, work runs on io, results arrive on the main thread
    private static SingleSource singleIoUiTransform(Single single) {
        return new SingleResumeNext(single, RxUtils::singleErrorHandler)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static ObservableSource observableIoUi(Observable observable) {
        // The false flag sends every Throwable, Errors included, to the handler instead of passing
        // non-Exceptions straight downstream.
        return new io.reactivex.internal.operators.observable.ObservableOnErrorNext(observable, RxUtils::maybeErrorHandler, false)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static org.reactivestreams.Publisher flowableIoUi(Flowable flowable) {
        FlowableOnErrorNext onErrorNext = new FlowableOnErrorNext(flowable, RxUtils::flowableErrorHandler, false);
        FlowableSubscribeOn subscribeOn = new FlowableSubscribeOn(onErrorNext, io.reactivex.schedulers.Schedulers.io(), true);
        // Delivery on the main thread does not delay errors behind queued items and prefetches
        // Flowable.bufferSize() items from upstream.
        return new FlowableObserveOn(subscribeOn, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), false, Flowable.bufferSize());
    }

    private static Object singleErrorHandler(Object error) throws Exception {
        // Wraps the mapped Throwable in a failing source, so the resume step re-emits it as the
        // stream's error rather than recovering.
        return Single.error(NetworkService.errorHandler((Throwable) error));
    }

    public static Object maybeErrorHandler(Object error) throws Exception {
        return Observable.error(NetworkService.errorHandler((Throwable) error));
    }

    public static Object flowableErrorHandler(Object error) throws Exception {
        return Flowable.error(NetworkService.errorHandler((Throwable) error));
    }

}
