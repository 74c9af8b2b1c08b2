/*
 * Serves as an RxJava Consumer and as a SingleOnSubscribe. accept switches on rc and passes two
 * captured values, followed by the delivered item, to the matching handler. subscribe ignores rc
 * and always targets the same fragment.
 */
package ru.qualalio.android.activity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Ref.ObjectRef;
import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.fragment.OnlinePaymentServicesFragment;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.network.model.response.SuggestResponse;
import ru.qualalio.android.network.model2.response.OCR;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

// Forwards a result or an emitter to the handler selected by rc, passing along the captured values.
public final class DispatchingCallback implements Consumer, SingleOnSubscribe {

    public final int rc;
    public final Object rt;
    public final Object obj;
    public final Object extra;

    /**
     * Arguments are the receiver, then the two captured values in the order the handler takes
     * them, then the selector.
     */
    public DispatchingCallback(Object receiver, Object value, Object extraValue, int kind) {
        this.rc = kind;
        this.rt = receiver;
        this.obj = value;
        this.extra = extraValue;
    }

    @Override
    public final void accept(Object value) throws Exception {
        switch (this.rc) {
            case 0:
                // For rc 0, obj and extra must both be Strings and the delivered value a
                // Throwable.
                OnlinePaymentSearchActivity.handlePaymentStatusError((OnlinePaymentSearchActivity) this.rt, (String) this.obj, (String) this.extra, (Throwable) value);
                break;
            case 1:
                ((SelectRedirectAddressActivity) this.rt).onDepartmentAddressResolved((OCR) this.obj, (SuggestResponse.SuggestResult) this.extra, (SuggestResponse.SuggestResult) value);
                break;
            // Any rc other than 0 or 1 drops the delivered value without calling anything.
            default:
                break;
        }
    }

    /**
     * Whatever rc was given, this casts rt to FragmentSelectAddressMapForRedirection and passes it
     * both Strings and the emitter. That handler has to signal the emitter, or the Single never
     * completes.
     */
    @Override
    public final void subscribe(SingleEmitter emitter) throws Exception {
        ((FragmentSelectAddressMapForRedirection) this.rt).doCreateFeedbackTopic((String) this.obj, (String) this.extra, emitter);
    }
}
