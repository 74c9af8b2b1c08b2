/*
 * Shows the result of a successfully created shipping request. The calculator data and cargo code
 * given to newInstance are read back from the arguments in onViewCreated. That method fills in the
 * code, the estimated date and the next-step texts, sends screen and analytics events, and wires
 * up the floating menu. The host must be a MainActivity: it is cached in onCreateView and the show
 * callbacks, and cleared in onDestroyView. The two menu buttons go back to the main fragment and
 * start PriceCalculationActivity, either with empty data or with the current data as a template.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import drawables.DrawableTints;
import helpers.ActivityHelper;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.PriceCalculationActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentCalculatorCompleteBinding;
import ru.qualalio.android.dialog.DialogTemplateName;
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants;
import ru.qualalio.android.firebase.FirebaseEventHelper;
import ru.qualalio.android.fragment.main.FragmentCalculator;
import ru.qualalio.android.helper.FirebaseEventDataKeys;
import ru.qualalio.android.helper.FormatHelper;
import ru.qualalio.android.helper.LoadingWheel;

public class FragmentCalculatorComplete extends BaseFragment {
    public static final String TAG = FragmentCalculatorComplete.class.getSimpleName();
    /**
     * Bundle keys written by newInstance and read back in onViewCreated and getCargoCode.
     */
    private static final String PRICE_CALCULATOR_DATA = "PRICE_CALCULATOR_DATA";
    private static final String CODE = "CODE";
    private static final String SCREEN_NAME = "Калькулятор: успешно созданная заявка";
    /**
     * The menu position marked as selected in the host activity when the action bar is set up.
     */
    private static final int POSITION = 1;
    public LoadingWheel loadingWheel;
    /**
     * Only dismissed and cleared in this class, on pause and when the view is destroyed.
     */
    public DialogTemplateName dialogTemplateName;
    /**
     * The button handlers, the back step on missing data and the event calls all dereference this,
     * so they need a live MainActivity.
     */
    private MainActivity activity;
    private FragmentCalculatorCompleteBinding binding;
    /**
     * Set from the arguments in onViewCreated and nulled in onDestroyView; restartFromTemplate
     * relies on it being set.
     */
    private PriceCalculatorData priceCalculatorData;

    /**
     * Both values go into the argument bundle rather than fields, so they are still there when the
     * framework recreates the fragment.
     */
    public static FragmentCalculatorComplete newInstance(PriceCalculatorData priceCalculatorData, String cargoCode) {
        Bundle args = new Bundle();
        args.putParcelable(PRICE_CALCULATOR_DATA, priceCalculatorData);
        args.putString(CODE, cargoCode);
        FragmentCalculatorComplete fragment = new FragmentCalculatorComplete();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host is not a MainActivity.
        activity = (MainActivity) BaseActivity.get(getActivity());
        // The layout is inflated without attaching it to the container; the framework adds the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calculator_complete, container, false, null);
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Clears the activity and data along with the view; the next onViewCreated reads the data
        // from the arguments again.
        activity = null;
        if (dialogTemplateName != null) {
            dialogTemplateName.dismiss();
            dialogTemplateName = null;
        }
        priceCalculatorData = null;
        super.onDestroyView();
    }

    @Override
    public void onFragmentShow(Activity activity) {
        // Refreshes the cached host on every show, because onDestroyView nulls it.
        this.activity = (MainActivity) activity;
        ActivityHelper.onFragmentShown(activity);
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        this.activity = (MainActivity) activity;
        ActivityHelper.onFragmentShown(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing the dialog on pause keeps it from staying up after the screen leaves the
        // foreground.
        if (dialogTemplateName != null) {
            dialogTemplateName.dismiss();
            dialogTemplateName = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Uses the activity cached in onCreateView; if that is null, the action bar setup is
        // skipped.
        initActionBar();
        super.onViewCreated(view, savedInstanceState);
        priceCalculatorData = getArguments().getParcelable(PRICE_CALCULATOR_DATA);
        // On missing data the screen shows an error and navigates back, and the rest of the setup
        // is skipped.
        if (priceCalculatorData == null) {
            // The cargo code is passed as a format argument for the error string.
            showToast(R.string.unknow_err, getCargoCode());
            activity.back();
            return;
        }
        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);
        binding.checkedIcon.setImageDrawable(DrawableTints.getDrawable(activity, R.drawable.zzz_check_white_60dp));
        sendFireabsaseDataEvent();
        binding.cargoCode.setText(FormatHelper.formatTvelwedigitString(getCargoCode()));
        String estimatedDate = priceCalculatorData.getEstimatedDate();
        // The estimated date must match this pattern exactly, with no fractional seconds or zone;
        // any other form makes parseDateTime throw, and the rest of the setup does not run. The
        // output is day, month and two-digit year, separated by dots.
        DateTimeFormatter inputFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
        DateTime dateTime = inputFormat.parseDateTime(estimatedDate);
        DateTimeFormatter dtfOut = DateTimeFormat.forPattern("dd.MM.yy");
        binding.approximateTerm.setText(dtfOut.print(dateTime));

        // A touch on the background closes the menu with animation; returning false leaves the
        // touch unconsumed, so other handlers still receive it.
        binding.fabBg.setOnTouchListener((v, event) -> {
            binding.fabMenu.close(true);
            return false;
        });

        binding.fabMenu.setClosedOnTouchOutside(true);
        // The background is shown only while the menu is open.
        binding.fabMenu.setOnMenuToggleListener(opened -> FragmentCalculatorComplete.this.setFabBackgroundVisible(opened));

        // Without a sender address, three steps are shown, naming the department the cargo must be
        // brought to; with one, steps two and three are hidden.
        if (!priceCalculatorData.getIsSenderAddress()) {
            String senderBranch = "ГрузЭкспресс";
            try {
                // Any failure here, such as a missing department, keeps the fallback name.
                senderBranch = priceCalculatorData.getSenderDepartment().getDepartmentName();
            } catch (Exception ignored) {
                // the default name is kept
            }

            binding.firstStepText.setText(getResources().getString(R.string.move_cargo_to_department, senderBranch));
            binding.secondStepText.setText(getResources().getString(R.string.take_cargo_to_warehouse_and_issue_documents_at_the_client_office));
            binding.thirdStepText.setText(getResources().getString(R.string.track_status_using_shipping_code));
        } else {
            binding.secondStep.setVisibility(View.GONE);
            binding.thirdStep.setVisibility(View.GONE);
        }

        binding.createNewRequest.setOnClickListener(v -> startNewCalculation(v));

        binding.analogRequest.setOnClickListener(v -> restartFromTemplate(v));
    }

    private void initActionBar() {
        if (activity != null) {
            activity.setMenuItemSelected(POSITION).setStatusBarColorResId(R.color.colorSecondary).hideActionBar();
            setHasOptionsMenu(true);
        }
    }

    /**
     * Leaves the current data untouched and starts the calculator with a fresh, empty data object.
     */
    public void startNewCalculation(View view) {
        activity.backToMainFragment();
        PriceCalculatorData priceCalculatorData = new PriceCalculatorData();
        PriceCalculationActivity.startActivityForResult(activity, priceCalculatorData);
    }

    public void restartFromTemplate(View view) {
        // template name and id are cleared for the launch and restored afterwards
        activity.backToMainFragment();
        // The selected position is reset to 0, and PriceCalculatorData.remove is called with the
        // context before the calculator is launched.
        priceCalculatorData.setSelectedPostition(0);

        PriceCalculatorData.remove(getContext());
        String templeteName = priceCalculatorData.getTempleteName();
        priceCalculatorData.setTempleteName(null);
        Long templateId = priceCalculatorData.getTemplateId();

        if (templateId != null) {
            // Copied into a primitive so the id is kept while the field itself is set to null.
            long templateIdSaved = priceCalculatorData.getTemplateId();
            priceCalculatorData.setTemplateId(null);
            PriceCalculationActivity.startActivityForResult(
                    activity,
                    priceCalculatorData.getFromBranchModelId(),
                    priceCalculatorData.getToBranchModelId(),
                    priceCalculatorData.getCityFromModel(),
                    priceCalculatorData.getCityToModel(),
                    null,
                    null,
                    null,
                    priceCalculatorData,
                    priceCalculatorData.isTengeOnly(),
                    priceCalculatorData.getTengeRate(),
                    0d);
            priceCalculatorData.setTempleteName(templeteName);
            priceCalculatorData.setTemplateId(templateIdSaved);
        } else {
            // The id is already null in this branch, so only the name is put back after the
            // launch.
            priceCalculatorData.setTemplateId(null);
            PriceCalculationActivity.startActivityForResult(
                    activity,
                    priceCalculatorData.getFromBranchModelId(),
                    priceCalculatorData.getToBranchModelId(),
                    priceCalculatorData.getCityFromModel(),
                    priceCalculatorData.getCityToModel(),
                    null,
                    null,
                    null,
                    priceCalculatorData,
                    priceCalculatorData.isTengeOnly(),
                    priceCalculatorData.getTengeRate(),
                    0d);
            priceCalculatorData.setTempleteName(templeteName);
        }

    }

    /**
     * Returns null if the arguments lack the CODE entry; if the fragment has no arguments at all,
     * getArguments returns null and this throws.
     */
    private String getCargoCode() {
        return getArguments().getString(CODE);
    }


    @Override
    public boolean onBackPressed(Activity activity) {
        // Replaces the second fragment with a new calculator before returning false to the
        // caller's back handling.
        MainActivity.get(activity).setSecondFragment(FragmentCalculator.newInstance());
        return false;
    }

    @Override
    public String getFireBaseScreenName() {
        // The same CALC_SUCCESS name that sendFireabsaseDataEvent sends as its event.
        return FirebaseCustomEventsConstants.CALC_SUCCESS.getEventName();
    }

    private void setFabBackgroundVisible(boolean isVisible) {
        binding.fabBg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void sendFireabsaseDataEvent() {
        HashMap<String, String> eventMap = new HashMap<>();
        // The event carries only the cargo code, under the CODE data key.
        eventMap.put(FirebaseEventDataKeys.CODE.getEventDataName(), getCargoCode());
        FirebaseEventHelper.sendEvent(FirebaseCustomEventsConstants.CALC_SUCCESS.getEventName(), eventMap);
    }
}
