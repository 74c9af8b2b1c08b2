/*
 * Serves two unrelated owners and reads the three stored objects as different types in each
 * method. accept expects a sign-order pager fragment, with argument as a Function0 and extra as a
 * retry listener. subscribe expects the department-selection activity, with argument as a String
 * and extra as a List, so an instance only suits the method that matches what it was built with.
 */
package ru.qualalio.android.activity.delivery.duu;

import io.reactivex.functions.Consumer;

import java.util.List;

import ru.qualalio.android.fragment.SignOrderPagerFragment;
import ru.qualalio.android.network.model2.response.MSGSendResponse;

import kotlin.jvm.internal.Ref.ObjectRef;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class DuuSignAllOrdersCallback implements SingleOnSubscribe, Consumer {
    public final Object argument;
    public final Object extra;
    public final Object owner;

    public DuuSignAllOrdersCallback(Object duuCallback, Object currentSignatureMSISDN, Object activeOrderNumbers) {
        this.owner = duuCallback;
        this.argument = currentSignatureMSISDN;
        this.extra = activeOrderNumbers;
    }

    @Override
    public final void accept(Object msgSendResponse) {
        ((SignOrderPagerFragment) this.owner).onSignAllOrdersResponse((kotlin.jvm.functions.Function0) this.argument, (ru.qualalio.android.helper.DialogServerLoadError.DialogServerErrorRetryButtonClicked) this.extra, (MSGSendResponse) msgSendResponse);
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        ((SelectOtherDepartmentActivityBase) this.owner).getDepartmentsPaged(emitter, new java.util.ArrayList<>(), ru.qualalio.android.network.model2.request.RequestDepartmentParamCreator.createParamsForDepartmentList((String) this.argument, (List) this.extra, 100));
    }
}
