package ru.qualalio.android.activity;

import androidx.lifecycle.Observer;

import ru.qualalio.android.controller.EnterSmsCodeUiController;
import ru.qualalio.android.enumType.RateAppType;
import ru.qualalio.android.network.model.response.SuggestResponse;
import ru.qualalio.android.network.model2.response.Department;

// Implements several callback interfaces and forwards each call with the stored target to a static handler.
public final class CallbackForwarder implements io.reactivex.functions.BiFunction, EnterSmsCodeUiController.EnterSmsCodeCallback, Observer {

    /**
     * One target serves all three interfaces, so each method casts it to a different type and only
     * the method matching its real type can run.
     */
    public final Object target;

    public CallbackForwarder(Object target) {

        this.target = target;
    }

    @Override
    public Object apply(final Object input, final Object input2) {

        // The returned value is what the pairing of suggestion and department produces.
        return SelectRedirectAddressActivity.selectMemberForDepartment((SelectRedirectAddressActivity) this.target, (SuggestResponse.SuggestResult) input, (Department) input2);
    }

    @Override
    public void onChanged(final Object member) {
        // The target is cast to kotlin.jvm.functions.Function1 here, not to an activity.
        RateAppActivity.onRateAppTypeChanged((kotlin.jvm.functions.Function1) this.target, (RateAppType) member);
    }

    @Override
    public void onFullFilled(final String code) {
        ((CancelSuspensionEnterCodeActivity) this.target).doVerifyCode(code);
    }
}
