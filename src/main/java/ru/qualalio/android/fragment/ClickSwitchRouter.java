/*
 * Lets one View.OnClickListener class serve eight click actions across different fragments, picked
 * by the selector set at construction. Each case casts the stored Fragment to the type its action
 * needs, and some pass the clicked view on while others drop it. Values 0 to 6 each have their own
 * branch, and any other value, negatives included, reaches SignOrderFragment.
 */
package ru.qualalio.android.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Ручной диспатч: View.OnClickListener -> ...
 * 0 — FragmentDepartments.backClick(target, view)
 * 1 — FragmentDepartmentsOnMap.confirmSelection(target, view)
 * 2 — FragmentEntityCounterAgentContainer.swapCountry(target, view)
 * 3 — FragmentExtendedPersonalAreaDocumentCamera.onCaptureClick(target, view)
 * 4 — FragmentIndividualCounterAgent.onContinueClicked(target, view)
 * 5 — FragmentIndividualEntrepreneurCounterAgentContainer.onClearSearchClick(target, view)
 * 6 — OnlinePaymentServicesFragment.onPecovInfoClicked(target, view)
 * иначе — SignOrderFragment.onNextCargoClick(target, view)
 */
public final class ClickSwitchRouter implements View.OnClickListener {
    public final int selector;
    public final Fragment target;

    public ClickSwitchRouter(Fragment target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                ((FragmentDepartments) target).backClick(v);
                break;
            case 1:
                FragmentDepartmentsOnMap.confirmSelection((FragmentDepartmentsOnMap) target, v);
                break;
            case 2:
                ((FragmentEntityCounterAgentContainer) target).swapCountry();
                break;
            case 3:
                FragmentExtendedPersonalAreaDocumentCamera.onCaptureClick((FragmentExtendedPersonalAreaDocumentCamera) target, v);
                break;
            case 4:
                ((FragmentIndividualCounterAgent) target).onContinueClicked();
                break;
            case 5:
                ((FragmentIndividualEntrepreneurCounterAgentContainer) target).onClearSearchClick();
                break;
            case 6:
                ((OnlinePaymentServicesFragment) target).showPrivilegesInfoDialog(ru.qualalio.android.R.string.pecov_privileges_pecov_dialog_info_message);
                break;
            default:
                ((SignOrderFragment) target).onNextCargoClick(v);
                break;
        }
    }
}
