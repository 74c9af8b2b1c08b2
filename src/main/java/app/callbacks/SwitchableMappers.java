/*
 * Twenty preset instances, KIND_0 to KIND_19, differ only in the integer mode fixed at
 * construction. The accept, test and apply methods switch on that mode, while parse and combine
 * ignore it. Several modes share a result: four modes print a stack trace in accept, and apply
 * gives the same OCR value for mode 1 as for every unlisted mode. Each branch casts its argument,
 * so a value of the wrong type fails with ClassCastException.
 */
package app.callbacks;

import functions.BiCallback;
import functions.Condition;
import functions.Consumer;
import functions.Function;

import android.util.JsonReader;
import android.util.Pair;

import java.util.List;

import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.fragment.FragmentMyCargosFilter;
import ru.qualalio.android.fragment.FragmentNewEnterpreneurThirdPerson;
import ru.qualalio.android.fragment.FragmentNewEntityThirdPerson;
import ru.qualalio.android.fragment.FragmentNewIndividualThirdPerson;
import ru.qualalio.android.fragment.OnlinePaymentServicesFragment;
import ru.qualalio.android.fragment.SplashFragment;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderInfo;
import ru.qualalio.android.fragment.main.FragmentSearch;
import ru.qualalio.android.network.model.response.TopicCreateResponse;
import ru.qualalio.android.network.model2.response.MNZBonusWithdrawCreateResponse;
import ru.qualalio.android.network.model2.response.OCRGetResponse;
import ru.qualalio.android.network.model2.response.OrderListResponse;

// Shared callback object; the behaviour of each method is chosen by mode.
public final class SwitchableMappers implements JsonTransform.Parser, Consumer, Function, Condition, BiCallback {
    public static final SwitchableMappers KIND_0 = new SwitchableMappers(0);
    public static final SwitchableMappers KIND_1 = new SwitchableMappers(1);
    public static final SwitchableMappers KIND_2 = new SwitchableMappers(2);
    public static final SwitchableMappers KIND_3 = new SwitchableMappers(3);
    public static final SwitchableMappers KIND_4 = new SwitchableMappers(4);
    public static final SwitchableMappers KIND_5 = new SwitchableMappers(5);
    public static final SwitchableMappers KIND_6 = new SwitchableMappers(6);
    public static final SwitchableMappers KIND_7 = new SwitchableMappers(7);
    public static final SwitchableMappers KIND_8 = new SwitchableMappers(8);
    public static final SwitchableMappers KIND_9 = new SwitchableMappers(9);
    public static final SwitchableMappers KIND_10 = new SwitchableMappers(10);
    public static final SwitchableMappers KIND_11 = new SwitchableMappers(11);
    public static final SwitchableMappers KIND_12 = new SwitchableMappers(12);
    public static final SwitchableMappers KIND_13 = new SwitchableMappers(13);
    public static final SwitchableMappers KIND_14 = new SwitchableMappers(14);
    public static final SwitchableMappers KIND_15 = new SwitchableMappers(15);
    public static final SwitchableMappers KIND_16 = new SwitchableMappers(16);

    /**
     * Each preset is its own shared instance; its mode alone picks the branch in each switching
     * method.
     */
    public static final SwitchableMappers KIND_17 = new SwitchableMappers(17);
    public static final SwitchableMappers KIND_18 = new SwitchableMappers(18);

    public static final SwitchableMappers KIND_19 = new SwitchableMappers(19);

    /**
     * Read by accept, test and apply on every call and never changed after construction.
     */
    public final int mode;

    public SwitchableMappers(int type) {
        this.mode = type;
    }

    @Override
    public Object parse(JsonReader reader) {
        // Delegates to JsonTransform.parseObject whatever the mode, so all presets parse JSON
        // identically.
        return JsonTransform.parseObject(reader);
    }

    @Override
    public void accept(Object o1) {
        // Every branch expects a Throwable. Modes 2, 3, 11 and 14 print its stack trace. Mode 5
        // goes to the cargo-filter handler and mode 15 to the full sender-info logger. All other
        // modes, for example KIND_0, KIND_16 or KIND_19, go to the sender-info logger.
        switch (this.mode) {
            case 2:
                ((Throwable) o1).printStackTrace();
                return;
            case 3:
                ((Throwable) o1).printStackTrace();
                return;
            case 5:
                FragmentMyCargosFilter.ignoreError((Throwable) o1);
                return;
            case 11:
                ((Throwable) o1).printStackTrace();
                return;
            case 14:
                ((Throwable) o1).printStackTrace();
                return;
            case 15:
                FragmentCalculatorSenderFullInfo.logDocumentTypesError((Throwable) o1);
                return;
            default:
                FragmentCalculatorSenderInfo.logDocumentTypesError((Throwable) o1);
                return;
        }
    }

    @Override
    public Object combine(Object o1, Object o2) {
        // Ignores mode: the first list becomes the pair's first element and the second list its
        // second.
        return new Pair<>((List) o1, (List) o2);
    }

    @Override
    public boolean test(Object o1) {
        // Modes 6, 7 and 8 check a CharSequence for text. Every other mode, for example KIND_0 or
        // KIND_19, casts the argument to List and asks hasItems.
        switch (this.mode) {
            case 6:
                return FragmentNewEnterpreneurThirdPerson.isTextNonEmptyA((CharSequence) o1);
            case 7:
                return FragmentNewEntityThirdPerson.isValueFilled((CharSequence) o1);
            case 8:
                return FragmentNewIndividualThirdPerson.isNotEmptyInput((CharSequence) o1);
            default:
                return SplashFragment.hasItems((List) o1);
        }
    }

    @Override
    public Object apply(Object o1) {
        // Mode 4 passes the object uncast to toInteger. Mode 13 calls toString on the input, so a
        // null input throws NullPointerException. Mode 1 and every unlisted mode, such as KIND_0
        // or KIND_19, cast to OCRGetResponse and return its OCR value.
        switch (this.mode) {
            case 1:
                return ((OCRGetResponse) o1).getOcr();
            case 4:
                return FragmentSelectAddressMapForRedirection.toInteger(o1);
            case 9:
                return OnlinePaymentServicesFragment.extractPaymentUid((MNZBonusWithdrawCreateResponse) o1);
            case 13:
                return o1.toString();
            case 17:
                return ((TopicCreateResponse) o1).getTopicId();
            case 18:
                // Returns whatever hasNoOrders derives from the order list response; here the mode
                // only selects this call.
                return FragmentSearch.hasNoOrders((OrderListResponse) o1);
            default:
                return ((OCRGetResponse) o1).getOcr();
        }
    }
}
