/*
 * Packs three callback roles into one class, and what each role does depends on the runtime type
 * of target. As a Retrofit Converter it turns an enum into its serialized name through an
 * EnumRetrofitConverterFactory target. As a dismiss listener it forwards to
 * NewOrderFragment.onStartDatePickerDismissed. As an RxJava Consumer it switches on mode; convert
 * and onDialogDismiss never look at mode.
 */
package ru.qualalio.android.fragment.order.new_;

import android.content.DialogInterface;

import java.util.List;

import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaDocument;
import ru.qualalio.android.fragment.poll.PollQuestionFragment;
import ru.qualalio.android.helper.LoadIndicator;
import ru.qualalio.android.network.model2.response.CISStatusResponse;
import ru.evtatia.sdk.auth.api.EnumRetrofitConverterFactory;

import io.reactivex.functions.Consumer;

import retrofit2.Converter;

import com.codetroopers.betterpickers.OnDialogDismissListener;

public final class NewOrderMultiCallback implements OnDialogDismissListener, Consumer, Converter {

    // selects which target and callback is used
    public final int mode;

    /**
     * Cast to a different type in each role, so its runtime type must match the interface the
     * instance is used through, or a ClassCastException follows.
     */
    public final Object target;

    public NewOrderMultiCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object convert(Object obj) {
        return EnumRetrofitConverterFactory.serializedName((EnumRetrofitConverterFactory) this.target, (Enum) obj);
    }

    @Override
    public final void onDialogDismiss(DialogInterface dialogInterface) {
        NewOrderFragment.onStartDatePickerDismissed((NewOrderFragment) this.target, dialogInterface);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 1:
                NewOrderSmsFragment.onConfirmResponse((NewOrderSmsFragment) this.target, (CISStatusResponse) obj);
                break;
            case 2:
                ((FragmentExtendedPersonalAreaDocument) this.target).storeDocumentTypes((List) obj);
                break;
            case 3:
                PollQuestionFragment.onLoadDataError((PollQuestionFragment) this.target, (Throwable) obj);
                break;
            // Mode 0 and any unlisted value land here: the emitted value is ignored and the target
            // is shown as a LoadIndicator.
            default:
                ((LoadIndicator) this.target).show();
                break;
        }
    }
}
