/*
 * Collects a new order: an organisation from a spinner, the recipient's last, first and middle
 * names, a phone, and a start and end date. On start it loads the CIS info and fills the spinner
 * from the owners of the principals. Only after that does it load the latest order as a draft,
 * because the draft's organisation can only be matched once the spinner list exists. Dates are
 * picked in a calendar dialog and kept in milliseconds, with 0 meaning not picked.
 * onContinueClicked checks the fields in order and, if all pass, opens the check screen with a
 * NewOrderModel.
 */
package ru.qualalio.android.fragment.order.new_;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.rengwuxian.materialedittext.MaterialEditText;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.activity.base.FragmentsNavigationActionBarActivity;
import ru.qualalio.android.data.models.CounterPartDataForView;
import ru.qualalio.android.data.models.NewOrderModel;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model.response.CISGet.CisGetResponse;
import ru.qualalio.android.network.model2.request.PersonalArea;
import ru.qualalio.android.network.model2.request.RequestCargoDeliveryBySmsPoaListParamCreator;
import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoa;
import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoaResponse;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.view.CommonCodePhoneSpinnerView;
import ru.qualalio.android.view.CustomSpinner;

/**
 * Новая доверенность: организация, получатель, телефон и срок действия
 */
public class NewOrderFragment extends BaseFragment {
    private static final String FIREBASE_SCREEN_NAME = "new_order";
    private static final String TAG_DATE_PICKER_DIALOG = "TagDatepickerdialog";

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * counterParts[i] sits at spinner position i + 1.
     */
    private final List<CounterPart> counterParts = new ArrayList<>();
    /**
     * Taken from the CIS answer and passed into NewOrderModel unchanged.
     */
    private String fullNameOwnerExpansionLk;
    /**
     * Holds local midnight of the picked day in milliseconds; 0 means no date has been picked yet.
     */
    private long periodStartDate;
    private long periodEndDate;

    public static NewOrderFragment newInstance() {
        return new NewOrderFragment();
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_order, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ivNewOrderBack).setOnClickListener(v -> onBackClicked(this, v));
        view.findViewById(R.id.btnNewOrderContinue).setOnClickListener(v -> onContinueClicked(this, v));
        view.findViewById(R.id.metNewOrderStartDate).setOnClickListener(v -> showDatePicker(true));
        view.findViewById(R.id.metNewOrderEndDate).setOnClickListener(v -> showDatePicker(false));
        loadCounterparts();
    }

    @Override
    public void onDestroyView() {
        compositeDisposable.clear();
        super.onDestroyView();
    }

    /**
     * requireView throws when there is no view, so this only works between onViewCreated and
     * onDestroyView.
     */
    private MaterialEditText editText(int id) {
        return requireView().findViewById(id);
    }

    /**
     * The organisations are the owners of the user's principals; the owner's name goes into the
     * e-sign confirmation text.
     */
    private void loadCounterparts() {
        // doFinally also runs when the request is disposed, as clear() in onDestroyView does;
        // hideCounterpartsProgress checks that a view still exists.
        compositeDisposable.add(NetworkServiceV2_1.with(requireContext()).api()
                .getCisInfo(new ListParams())
                .compose(RxUtils.ui())
                .doOnSubscribe((io.reactivex.functions.Consumer<Disposable>) new NewOrderResultCallback(this, 0))
                .doFinally(() -> hideCounterpartsProgress(this))
                .subscribe(this::onCounterpartsLoaded, throwable -> showToast(throwable)));
    }

    private void onCounterpartsLoaded(CisGetResponse cisGetResponse) {
        fullNameOwnerExpansionLk = cisGetResponse.getFullNameOwnerExpansionLK();
        // Cleared first so a repeated load does not add the same owners twice.
        counterParts.clear();
        if (cisGetResponse.getPrincipals() != null) {
            for (PersonalArea principal : cisGetResponse.getPrincipals()) {
                // Principals without an owner are skipped and get no spinner entry.
                if (principal.getOwner() != null) {
                    counterParts.add(principal.getOwner());
                }
            }
        }
        // Names are built in counterParts order so that spinner positions stay aligned with the
        // list.
        List<String> names = new ArrayList<>();
        for (CounterPart counterPart : counterParts) {
            names.add(CounterPartDataForView.create(counterPart, false).getDisplayNameAndInn());
        }
        ((CustomSpinner) requireView().findViewById(R.id.spinnerNewOrderCounterParts)).createAdapter(names, true);
        // Runs only after the spinner list exists, because onDraftLoaded matches the draft's
        // organisation against counterParts.
        loadDraft();
    }

    /**
     * The last order of the user fills the recipient fields as a draft.
     */
    private void loadDraft() {
        // The draft progress overlay is shown before the request starts.
        requireView().findViewById(R.id.flNewOrderDraftProgress).setVisibility(View.VISIBLE);
        compositeDisposable.add(NetworkServiceV2_1.with(requireContext()).api()
                .getCargoDeliveryList(RequestCargoDeliveryBySmsPoaListParamCreator.INSTANCE.createParams(1, 1, null, null, null, null, null))
                .compose(RxUtils.ui())
                .doFinally(new NewOrderDateCallback(this))
                .subscribe(new NewOrderDialogCallback(this), new NewOrderResultCallback(this, 1)));
    }

    private void showDatePicker(boolean start) {
        Calendar calendar = Calendar.getInstance();
        // Example: before any start date is picked, periodStartDate is 0, so the dialog opens on
        // today; after a pick it opens on that day.
        long date = start ? periodStartDate : periodEndDate;
        if (date != 0) {
            calendar.setTimeInMillis(date);
        }
        CalendarDatePickerDialogFragment dialog = new CalendarDatePickerDialogFragment()
                .setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (start) {
            dialog.setOnDateSetListener((picker, year, month, day) -> onStartDateSet(year, month, day));
            dialog.setOnDismissListener(new NewOrderMultiCallback(this, 0));
        } else {
            dialog.setOnDateSetListener(new NewOrderDateCallback(this));
            dialog.setOnDismissListener(new NewOrderDialogCallback(this));
        }
        dialog.show(getChildFragmentManager(), TAG_DATE_PICKER_DIALOG);
    }

    /**
     * clear() resets every field, including the time fields, so the result is local midnight of
     * the day. Calendar takes the month as zero-based.
     */
    private static long dateInMillis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    private void onStartDateSet(int year, int month, int day) {
        periodStartDate = dateInMillis(year, month, day);
        editText(R.id.metNewOrderStartDate).setText(DateHelper.getFormatedDateWithoutTime(periodStartDate));
    }

    public static void onEndDateSet(NewOrderFragment fragment, CalendarDatePickerDialogFragment dialog, int year, int month, int day) {
        fragment.periodEndDate = dateInMillis(year, month, day);
        fragment.editText(R.id.metNewOrderEndDate).setText(DateHelper.getFormatedDateWithoutTime(fragment.periodEndDate));
    }

    public static void onStartDatePickerDismissed(NewOrderFragment fragment, DialogInterface dialogInterface) {
        // Focus is cleared on every dismiss, whether or not a date was chosen.
        fragment.editText(R.id.metNewOrderStartDate).clearFocus();
    }

    public static void onEndDatePickerDismissed(NewOrderFragment fragment, DialogInterface dialogInterface) {
        fragment.editText(R.id.metNewOrderEndDate).clearFocus();
    }

    public static void showCounterpartsProgress(NewOrderFragment fragment, Disposable disposable) {
        // requireView throws if the view is already gone.
        fragment.requireView().findViewById(R.id.flNewOrderCounterpartsProgress).setVisibility(View.VISIBLE);
    }

    public static void hideCounterpartsProgress(NewOrderFragment fragment) {
        View view = fragment.getView();
        if (view != null) {
            view.findViewById(R.id.flNewOrderCounterpartsProgress).setVisibility(View.GONE);
        }
    }

    public static void hideDraftProgress(NewOrderFragment fragment) {
        View view = fragment.getView();
        if (view != null) {
            view.findViewById(R.id.flNewOrderDraftProgress).setVisibility(View.GONE);
        }
    }

    /**
     * Only empty fields are filled, so nothing the user typed meanwhile is lost.
     */
    public static void onDraftLoaded(NewOrderFragment fragment, CargoDeliveryBySmsPoaResponse response) {
        if (response.getList() == null || response.getList().isEmpty()) {
            return;
        }
        // Only the first entry of the list serves as the draft.
        CargoDeliveryBySmsPoa draft = response.getList().get(0);
        for (int i = 0; i < fragment.counterParts.size(); i++) {
            // Every match sets the selection, so if a guid repeats, the last matching owner stays
            // selected.
            if (TextUtils.equals(fragment.counterParts.get(i).getGuid(), draft.getCounterpartUid())) {
                // Position 0 of the spinner is the empty choice.
                ((CustomSpinner) fragment.requireView().findViewById(R.id.spinnerNewOrderCounterParts)).setSelection(i + 1);
            }
        }
        if (draft.getTrustedFio() != null) {
            // Example: a three-word name "A B C" fills last name A, first name B and middle name
            // C. Two words leave the middle name as it was, and words after the third are dropped.
            String[] names = draft.getTrustedFio().trim().split("\\s+");
            int[] ids = {R.id.metNewOrderLastName, R.id.metNewOrderFirstName, R.id.metNewOrderMiddleName};
            for (int i = 0; i < ids.length && i < names.length; i++) {
                if (TextUtils.isEmpty(fragment.editText(ids[i]).getText())) {
                    fragment.editText(ids[i]).setText(names[i]);
                }
            }
        }
        CommonCodePhoneSpinnerView phoneView = fragment.requireView().findViewById(R.id.commonCodePhoneViewNewOrder);
        // The draft phone is used only when the phone part without the country code is still
        // empty.
        if (draft.getPhone() != null && phoneView.getPhoneWithoutCode().isEmpty()) {
            phoneView.setPhone(draft.getPhone());
        }
    }

    public static void onDraftError(NewOrderFragment fragment, Throwable throwable) {
        fragment.showToast(throwable);
    }

    public static void onBackClicked(NewOrderFragment fragment, View view) {
        // This finishes the whole host activity, not just this fragment.
        fragment.requireActivity().finish();
    }

    public static void onContinueClicked(NewOrderFragment fragment, View view) {
        CustomSpinner spinner = fragment.requireView().findViewById(R.id.spinnerNewOrderCounterParts);
        CommonCodePhoneSpinnerView phoneView = fragment.requireView().findViewById(R.id.commonCodePhoneViewNewOrder);
        String lastName = fragment.editText(R.id.metNewOrderLastName).getText().toString().trim();
        String firstName = fragment.editText(R.id.metNewOrderFirstName).getText().toString().trim();
        String middleName = fragment.editText(R.id.metNewOrderMiddleName).getText().toString().trim();
        // Example: spinner position 3 selects counterParts[2]; position 0, the empty choice, gives
        // -1 and fails the check below.
        int position = spinner.getSelectedItemPosition() - 1;
        // The checks run in order and the first failure returns, so only one error shows at a
        // time. The middle name is never required.
        if (position < 0 || position >= fragment.counterParts.size()) {
            fragment.showToast(R.string.required_field);
            return;
        }
        if (lastName.isEmpty()) {
            fragment.editText(R.id.metNewOrderLastName).setError(fragment.getString(R.string.required_field));
            return;
        }
        if (firstName.isEmpty()) {
            fragment.editText(R.id.metNewOrderFirstName).setError(fragment.getString(R.string.required_field));
            return;
        }
        if (!phoneView.phoneIsValid()) {
            fragment.showToast(R.string.error_phone);
            return;
        }
        // An unpicked end date is 0, which is below any picked start, so it fails as well. An end
        // date equal to the start date passes.
        if (fragment.periodStartDate == 0 || fragment.periodEndDate < fragment.periodStartDate) {
            fragment.showToast(R.string.wrong_format);
            return;
        }
        // The names are passed trimmed, and the phone includes its code via getFullPhone.
        NewOrderModel newOrderModel = new NewOrderModel(fragment.counterParts.get(position), lastName, firstName, middleName,
                phoneView.getFullPhone(), fragment.periodStartDate, fragment.periodEndDate, fragment.fullNameOwnerExpansionLk, null);
        ((FragmentsNavigationActionBarActivity) fragment.requireActivity()).addFragment(NewOrderCheckFragment.newInstance(newOrderModel));
    }
}
