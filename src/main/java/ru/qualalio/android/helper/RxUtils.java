package ru.qualalio.android.helper;

import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.internal.operators.flowable.FlowableOnErrorNext;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.internal.operators.single.SingleResumeNext;

import ru.qualalio.android.network.service.NetworkService;

import wf.d_2;
import wf.f_2;
import wf.h_2;
import wf.k_2;
import wf.l_2;
import wf.o;
import wf.s_2;
import wf.t_2;

public class RxUtils {

    /**
     * One shared instance per kind is enough because the transformers keep no state; the unchecked
     * casts below hand it out for any T.
     */
    private static final t_2 uiTransformer = single -> singleIoUiTransform(single);
    private static final l_2 observableTransformer = observable -> observableIoUi(observable);
    private static final f_2 flowableTransformer = flowable -> flowableIoUi(flowable);

    @SuppressWarnings("unchecked")
    public static <T> t_2<T, T> ui() {
        return (t_2<T, T>) uiTransformer;
    }

    @SuppressWarnings("unchecked")
    public static <T> l_2<T, T> uiObservable() {
        return (l_2<T, T>) observableTransformer;
    }

    @SuppressWarnings("unchecked")
    public static <T> f_2<T, T> uiFlowable() {
        return (f_2<T, T>) flowableTransformer;
    }

    // errors are mapped by the network error handler, work runs on io, results arrive on the main thread
    private static s_2 singleIoUiTransform(o single) {
        // Errors are mapped first, so the mapped error, not the raw one, arrives downstream on the
        // main thread.
        return new SingleResumeNext(single, RxUtils::singleErrorHandler)
                .w(og.a_2.b)
                .q(yf.a_2.a());
    }

    private static k_2 observableIoUi(h_2 observable) {
        return new gg.l_2(observable, RxUtils::maybeErrorHandler)
                .p(og.a_2.b)
                .m(yf.a_2.a());
    }

    /**
     * Same order as above: error mapping, then subscription on io, then delivery on main.
     */
    private static al.a_2 flowableIoUi(d_2 flowable) {
        FlowableOnErrorNext onErrorNext = new FlowableOnErrorNext(flowable, RxUtils::flowableErrorHandler);
        FlowableSubscribeOn subscribeOn = new FlowableSubscribeOn(onErrorNext, og.a_2.b);
        return new FlowableObserveOn(subscribeOn, yf.a_2.a(), d_2.a);
    }

    /**
     * Each handler turns a failure into a new error through NetworkService.errorHandler, so the
     * stream still ends in error instead of recovering.
     */
    private static Object singleErrorHandler(Object error) throws Exception {
        return o.l(NetworkService.errorHandler((Throwable) error));
    }

    private static Object maybeErrorHandler(Object error) throws Exception {
        return o.l(NetworkService.errorHandler((Throwable) error));
    }

    private static Object flowableErrorHandler(Object error) throws Exception {
        return o.l(NetworkService.errorHandler((Throwable) error));
    }

}
