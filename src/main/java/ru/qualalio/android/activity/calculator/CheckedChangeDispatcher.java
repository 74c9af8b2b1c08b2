/*
 * Routes a compound button's checked-state change to one handler chosen by an integer kind fixed
 * at construction: the listener casts the stored target to the class that kind expects and
 * forwards the button and new state, or only triggers a refresh.
 */
package ru.qualalio.android.activity.calculator;

public final class CheckedChangeDispatcher implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        // Kind 0 ignores the change, and kind 3 drops both arguments. Any kind other than 0 to 3
        // reaches the OptionalServiceView branch.
        switch (kind) {
            case 0: 
            break;
            case 1: ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneFragment.onFemaleCheckedChanged((ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneFragment) target, buttonView, isChecked);
            break;
            case 2: ((ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos) target).handleFragileChecked(buttonView, isChecked);
            break;
            case 3: ((ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyRegisterFragment) target).changeEnableNextBtn();
            break;
            default: ((ru.qualalio.android.view.OptionalServiceView) target).onCheckedChanged(buttonView, isChecked);
            break;
        }
    }
}
