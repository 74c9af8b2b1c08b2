/*
 * Shows the last step of the extended personal-area flow: the person's name, phone and identity
 * document from the host activity's ExtendedPersonalAreaData, plus the first warehouse of the
 * activity's nearest branch. The host must be an ExtendedPersonalAreaActivity. onAttach grabs that
 * activity and its data, onCreateView inflates the two bindings, and onViewCreated fills the views
 * and wires the confirm and show-all buttons, which call back into the activity to send the
 * parameters or open the map. Results from other screens come back through onActivityResult, where
 * recognised request codes with an OK result hand the returned data to the activity for saving.
 */
package ru.qualalio.android.fragment.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.ExtendedPersonalAreaActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.ExtendedPersonalAreaData;
import ru.qualalio.android.database.DatabaseApi;
import ru.qualalio.android.database.service.DatabaseService;
import ru.qualalio.android.databinding.FragmentExtendedPersonalAreaFinalBinding;
import ru.qualalio.android.databinding.ViewExtendedPersonalAreaTopBinding;
import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.helper.TimeTracker;
import ru.qualalio.android.helper.PhoneHelper;
import ru.qualalio.android.network.model2.response.AddressType;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.CalculateTransportationRate;
import ru.qualalio.android.network.model2.response.Department;

public class FragmentExtendedPersonalAreaFinal extends BaseFragment {

    /**
     * Argument key read in onViewCreated; only newInstance(boolean) writes it.
     */
    public static final String NEED_REQUEST = "NEED_REQUEST";
    public static final String TAG = "FragmentExtendedPersonalAreaFinal";
    private static final String FIREBASE_SCREEN_NAME = "expansion_lk_write_doc";
    public DatabaseApi api;
    /**
     * Stays true unless the arguments hold NEED_REQUEST, so a fragment made by newInstance() with
     * its empty bundle keeps true.
     */
    public boolean needRequest = true;
    public ArrayList<CalculateTransportationRate> transportationRate;

    /**
     * Set in onAttach and set again in onViewCreated from the same activity getter; may be null,
     * which fillPersonInfo checks before use.
     */
    public ExtendedPersonalAreaData activityPcd;
    private FragmentExtendedPersonalAreaFinalBinding binding;
    public LoadingWheel loadingWheel;
    public ViewExtendedPersonalAreaTopBinding ui;
    private TimeTracker timeTracker = new TimeTracker();
    /**
     * Assigned in onAttach; every view step and click handler calls into it, so none of them may
     * run before attach.
     */
    private ExtendedPersonalAreaActivity activity;

    /**
     * Enables both the confirm button and the activity's next button and returns true regardless
     * of field contents; it touches binding, so it can only run after onCreateView has inflated
     * it.
     */
    private boolean checkFilledFields() {
        binding.confirmButton.setEnabled(true);
        activity.setNextButtonEnable(true);
        return true;
    }

    private void fillAdressInfo() {
        // Takes the first warehouse of the nearest branch; the null check covers only a null
        // element, in which case the address and phone views keep their layout text.
        WarehouseModel warehouseModel = activity.getNearestBranch().getWarehouseModels().get(0);
        if (warehouseModel != null) {
            binding.nearestBranchAddressText.setText(warehouseModel.getDivisionName() + ", " + warehouseModel.getAddress());
            binding.nearestBranchPhoneText.setText("тел.: " + warehouseModel.getTelephone());
        }
    }

    private void fillPersonInfo() {
        if (activityPcd != null) {
            // Joins surname, name and middle name with single spaces; a null part is appended as
            // the text null by string concatenation.
            binding.nameText.setText(activityPcd.getIndividualSurname() + " " + activityPcd.getIndividualName() + " " + activityPcd.getIndividualMiddlename());
            binding.phoneText.setText(PhoneHelper.formatPhone(activityPcd.getIndividualPhone()));
            binding.documentText.setText(activityPcd.getIndividualDocumentType() +
                " " + activityPcd.getIndividualDocumentSeries() + " " + activityPcd.getIndividualDocumentNumber());
        }
    }

    private void initTopContainer() {
        // Top padding equals the status bar height, so the progress view's content starts below
        // the status bar.
        ui.progressView.getRoot().setPadding(0, StausBarHelper.getStatusBarHeight(getContext()), 0, 0);
    }

    private void invalidateContinueButton() {
        binding.confirmButton.setEnabled(true);
        // Disabling the button before sending means a second tap cannot send again until something
        // re-enables it.
        binding.confirmButton.setOnClickListener(v -> {
            if (checkFilledFields()) {
                binding.confirmButton.setEnabled(false);
                activity.sendExtendedPersonalAreaParams();
            } else {
                showToast(R.string.counterpart_countinue_warning);
            }
        });
    }

    private void invalidateMapButton() {
        binding.showAllButton.setOnClickListener(this::forwardShowAllClick);
    }

    public void forwardShowAllClick(View v) {
            if (checkFilledFields()) {
                activity.openMap();
            } else {
                showToast(R.string.counterpart_countinue_warning);
            }
    }

    /**
     * Stores the flag under NEED_REQUEST; onViewCreated reads it back into needRequest.
     */
    public static FragmentExtendedPersonalAreaFinal newInstance(boolean needRequest) {
        FragmentExtendedPersonalAreaFinal fragmentExtendedPersonalAreaFinal = new FragmentExtendedPersonalAreaFinal();
        Bundle bundle = new Bundle();
        bundle.putBoolean(NEED_REQUEST, needRequest);
        fragmentExtendedPersonalAreaFinal.setArguments(bundle);
        return fragmentExtendedPersonalAreaFinal;
    }

    public static FragmentExtendedPersonalAreaFinal newInstance() {
        Bundle bundle = new Bundle();
        FragmentExtendedPersonalAreaFinal fragmentExtendedPersonalAreaFinal = new FragmentExtendedPersonalAreaFinal();
        fragmentExtendedPersonalAreaFinal.setArguments(bundle);
        return fragmentExtendedPersonalAreaFinal;
    }

    private void parseDeliveryOptionsActivityResult(Intent intent, ExtendedPersonalAreaData pcd) {
        // Each parser only checks that the result carries data; the returned copy is what gets
        // saved.
        ExtendedPersonalAreaData newPcd = intent.getParcelableExtra("priceCalculationData");
        if (newPcd == null) {
            return;
        }

        activity.saveExtendedPersonalAreaData(newPcd);
    }

    private void parseDocumentOptionsActivityResult(Intent intent, ExtendedPersonalAreaData pcd) {
        ExtendedPersonalAreaData newPcd = intent.getParcelableExtra("priceCalculationData");
        if (newPcd == null) {
            return;
        }

        activity.saveExtendedPersonalAreaData(newPcd);
    }

    private void parseInsuranceActivityResult(Intent intent, ExtendedPersonalAreaData pcd) {
        ExtendedPersonalAreaData newPcd = intent.getParcelableExtra("insurance_pcd");
        if (newPcd == null) {
            return;
        }

        activity.saveExtendedPersonalAreaData(newPcd);
    }

    private void parseIntakeOptionsActivityResult(Intent intent, ExtendedPersonalAreaData pcd) {
        ExtendedPersonalAreaData newPcd = intent.getParcelableExtra("priceCalculatorData");
        if (newPcd == null) {
            return;
        }

        activity.saveExtendedPersonalAreaData(newPcd);
    }

    private void parsePackageOptionsActivityResult(Intent intent, ExtendedPersonalAreaData pcd) {
        ExtendedPersonalAreaData newPcd = intent.getParcelableExtra("priceCalculationData");
        if (newPcd == null) {
            return;
        }

        activity.saveExtendedPersonalAreaData(newPcd);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that is not RESULT_OK, or one with no intent, goes straight to the superclass
        // without reaching any parser.
        if (resultCode != Activity.RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // Request codes 5555 through 5559 each pick a parser that saves the returned data through
        // the activity; 541 edits a returned Department; any other code falls through to the
        // superclass.
        switch (requestCode) {
            case 5556:
                parsePackageOptionsActivityResult(data, activityPcd);
                return;
            case 5558:
                parseIntakeOptionsActivityResult(data, activityPcd);
                return;
            case 5557:
                parseDocumentOptionsActivityResult(data, activityPcd);
                return;
            case 5559:
                parseDeliveryOptionsActivityResult(data, activityPcd);
                return;
            case 5555:
                parseInsuranceActivityResult(data, activityPcd);
                return;
            case 541:
                // For each address whose type name equals the literal below, the town is set to
                // null; addresses with no type or no type name are skipped, and a missing
                // Department skips the loop entirely.
                Department department = (Department) data.getSerializableExtra("DEPARTMENT");
                if (department != null) {
                    for (Addresses adress : department.getAddressesList()) {
                        AddressType parsedAdress = adress.getAddressType();

                        if (parsedAdress != null) {
                            String parsedAdressName = parsedAdress.getAddressType();
                            if (parsedAdressName != null && parsedAdressName.equals("Фактический")) {
                                adress.getAddress().setTown(null);
                            }
                        }
                    }
                }
                // Unlike the default branch, a handled 541 result does not reach the superclass.
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast throws a ClassCastException if the fragment is hosted by any other activity.
        activity = (ExtendedPersonalAreaActivity) getActivity();
        activityPcd = activity.getExtendedPersonalAreaData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracker restarts every time the fragment is created, including when it is recreated.
        timeTracker.resetTime();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // binding must exist before checkFilledFields below enables its confirm button; the top
        // view ui is inflated separately and not attached to the container.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_extended_personal_area_final, viewGroup, false, null);
        ui = DataBindingUtil.inflate(layoutInflater, R.layout.view_extended_personal_area_top, viewGroup, false, null);
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());
        checkFilledFields();
        // activity is already set here because onAttach runs before onCreateView.
        activity.hideLastButtons();

        return binding.getRoot();
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default false passed to getBoolean is never used, because the key's presence is
        // checked first.
        if (getArguments() != null && getArguments().containsKey(NEED_REQUEST)) {
            needRequest = getArguments().getBoolean(NEED_REQUEST, false);
        }

        // Re-reads the data from the activity rather than relying on the value taken in onAttach.
        ExtendedPersonalAreaData rpcd = activity.getExtendedPersonalAreaData();

        ui.progressView.probableDateTextView.setText("Данные документа");
        // The database api is obtained only here, so it stays null until the view has been
        // created.
        api = DatabaseService.with(getContext()).api();
        activityPcd = rpcd;
        initTopContainer();
        fillPersonInfo();
        // Needs the activity's nearest branch to hold at least one warehouse model.
        fillAdressInfo();
        invalidateContinueButton();
        invalidateMapButton();
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }
}
