/*
 * Lets the user edit one cargo of a price calculation as four fields without dimensions: longest
 * side, total volume, total weight and number of places. The PriceCalculatorData from the
 * arguments seeds the fields in initUi. Text watchers then normalize each entry, recolor its label
 * and underline by range, and toggle an oversize warning that depends on the transport type. While
 * the RfRf insurance state is FORCE_DISABLED and neither party is from Kazakhstan, the weight
 * watcher delays an insurance dialog whenever the insurance value exceeds 100 times the weight,
 * and disables the activity's toolbar button until it resolves. getPCD is the exit point: it
 * validates every field and writes a single CargoDataModel back into the same PriceCalculatorData.
 */
package ru.qualalio.android.fragment.calculator;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.EditCargoActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.CargoContentAutoCompleteAdapter;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.data.models.PriceCalculatorData.RfRfInsuranceState;
import ru.qualalio.android.databinding.DialogSetCargoSizeAlertBinding;
import ru.qualalio.android.databinding.FragmentEditCargosBinding;
import ru.qualalio.android.db.models.CargoContentModel;
import ru.qualalio.android.dialog.insurance.DialogInsurance;
import ru.qualalio.android.dialog.insurance.DialogInsuranceRequired;
import ru.qualalio.android.fragment.calculator.createcargo.CargosPagerAdapter;
import ru.qualalio.android.helper.DecimalDigitsInputFilter;
import ru.qualalio.android.helper.EditTextHelper;
import ru.qualalio.android.helper.KeyboardUtil;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.ServiceUtils;
import ru.qualalio.android.helper.UnderlineColorEditTextHelper;
import ru.qualalio.android.helper.Validator;
import ru.qualalio.android.network.model2.response.ServiceAmount;

import watcher.TextWatcherAdapter;

public class FragmentEditCargos extends BaseFragment {
    public static final String TAG = FragmentEditCargos.class.getSimpleName();

    /**
     * Returned by getFireBaseScreenName, while SCREEN_NAME below is sent through
     * screenEventTracker in initUi.
     */
    private static final String FIREBASE_SCREEN_NAME = "edit_cargo_without_dimension";
    private static final String SCREEN_NAME = "Калькулятор: редактирование груза";

    /**
     * Read from the arguments in parseArguments and mutated in place by the dialog callbacks and
     * getPCD; it is set to null in onDestroyView, so none of those paths may run after that.
     */
    private PriceCalculatorData priceCalculatorData;
    private List<CargoContentModel> models;
    private CargoDataModel cargoDataModel;
    /**
     * Used only by onDialogOkClick; it is set by newInstance or setListener.
     */
    private CargosPagerAdapter.SwitchFragmentListener listener;

    private FragmentEditCargosBinding binding;

    /**
     * Both fields are assigned together in showRfRfDelayedDialog, so a non-null runnable implies a
     * non-null handler; together they hold at most one pending insurance-dialog post.
     */
    private Handler rfRfDialogHandler;
    private Runnable rfRfDialogRunnable;

    public LoadingWheel loadingWheel;
    /**
     * Copied as is into each model built by getCargoDataModels.
     */
    private boolean hardPackage;
    private CargoContentAutoCompleteAdapter cargoContentAutoCompleteAdapter;
    private EditCargoActivity activity;
    /**
     * The last weight whose insurance value was at most 100 times it (see saveValidData), or the
     * weight loaded in initUi; onDialogNegativeClick falls back to it.
     */
    private double previousValidWeight;

    /**
     * A length from 0.1 to 13.4 inclusive counts as in range and gets the accent underline and
     * title label; outside that range the label turns to the warning color, and text that does not
     * parse, such as an empty field, gets the neutral underline.
     */
    private final TextWatcher numericLengthFixTextWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            // When the text is rewritten, setText re-enters this watcher with the new value, so
            // this pass stops rather than coloring the old text.
            if (replaceCommaToPoint(binding.length, s)) {
                return;
            }
            try {
                double doubleValue = Double.parseDouble(s.toString());
                if (!(doubleValue >= 0.1 && doubleValue <= 13.4)) {
                    binding.length.setFloatingLabelTextColor(ContextCompat.getColor(activity, R.color.message_right_bg_color));
                    binding.length.setUnderlineColor(ContextCompat.getColor(activity, R.color.underline_color));
                } else {
                    binding.length.setFloatingLabelTextColor(
                            ContextCompat.getColor(activity, R.color.title));
                    binding.length.setUnderlineColor(
                            ContextCompat.getColor(activity, R.color.colorAccent));
                }
            } catch (NumberFormatException e) {
                binding.length.setFloatingLabelTextColor(
                        ContextCompat.getColor(activity, R.color.title));
                binding.length.setUnderlineColor(
                        ContextCompat.getColor(activity, R.color.underline_color));
            }
        }
    };

    /**
     * Same scheme as the length watcher, except both volume bounds are exclusive, so exactly 0.1
     * or 72 is shown as out of range.
     */
    private final TextWatcher numericVolumeFixTextWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            if (replaceCommaToPoint(binding.volume, s)) {
                return;
            }
            try {
                double doubleValue = Double.parseDouble(s.toString());
                if (!(doubleValue > 0.1 && doubleValue < 72)) {
                    binding.volume.setFloatingLabelTextColor(ContextCompat.getColor(activity, R.color.message_right_bg_color));
                    binding.volume.setUnderlineColor(ContextCompat.getColor(activity, R.color.underline_color));
                } else {
                    binding.volume.setFloatingLabelTextColor(
                            ContextCompat.getColor(activity, R.color.title));
                    binding.volume.setUnderlineColor(
                            ContextCompat.getColor(activity, R.color.colorAccent));
                }
            } catch (NumberFormatException e) {
                binding.volume.setFloatingLabelTextColor(
                        ContextCompat.getColor(activity, R.color.title));
                binding.volume.setUnderlineColor(
                        ContextCompat.getColor(activity, R.color.underline_color));
            }

        }
    };

    /**
     * Same coloring, with weight in range only strictly between 0.1 and 20000; this watcher also
     * drives the delayed insurance dialog.
     */
    private final TextWatcher weightTextWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                                  final int count) {
            if (replaceCommaToPoint(binding.weight, s)) {
                return;
            }

            try {
                double doubleValue = Double.parseDouble(s.toString());
                if (!(doubleValue < 20000 && doubleValue > 0.1)) {
                    binding.weight.setFloatingLabelTextColor(ContextCompat.getColor(activity,
                            R.color.message_right_bg_color));
                    binding.weight.setUnderlineColor(ContextCompat.getColor(activity,
                            R.color.underline_color));
                } else {
                    binding.weight.setFloatingLabelTextColor(
                            ContextCompat.getColor(activity, R.color.title));
                    binding.weight.setUnderlineColor(
                            ContextCompat.getColor(activity, R.color.colorAccent));
                }
                // The dialog check applies only while insurance is forced off and neither sender
                // nor receiver is from Kazakhstan; it also runs for weights shown as out of range.
                if (priceCalculatorData.getRfRfInsuranceState() == RfRfInsuranceState.FORCE_DISABLED && !priceCalculatorData.isSenderFromKazakhstan() && !priceCalculatorData.isReceiverFromKazakhstan()) {
                    showRfRfDelayedDialog(doubleValue);
                }
            } catch (Exception e) {
                if (rfRfDialogRunnable != null) {
                    rfRfDialogHandler.removeCallbacks(rfRfDialogRunnable);
                    activity.enableToolbarButton(true);
                }
                binding.weight.setFloatingLabelTextColor(
                        ContextCompat.getColor(activity, R.color.title));
                binding.weight.setUnderlineColor(
                        ContextCompat.getColor(activity, R.color.underline_color));
            }

        }
    };

    /**
     * Formats with at most two fraction digits and no grouping, and replaces the comma that the
     * default locale may use as separator; for example 1.0 becomes "1", 12.5 becomes "12.5" and
     * 0.01 stays "0.01".
     */
    private String formatDoubleTo2DecimalDigits(double number) {
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(number).replace(',', '.');
    }

    /**
     * An empty count or one below 2 keeps the neutral underline and its current label color; 2 to
     * 50 gets the accent underline and title label; above 50 gets the warning label with the
     * accent underline.
     */
    private final TextWatcher countTextWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            try {
                if (EditTextHelper.isEmpty(binding.count)) {
                    binding.count.setUnderlineColor(ContextCompat.getColor(activity, R.color.underline_color));
                    return;
                } else if (Integer.valueOf(binding.count.getText().toString()) < 2) {
                    binding.count.setUnderlineColor(ContextCompat.getColor(activity, R.color.underline_color));
                    return;
                } else if (Integer.valueOf(binding.count.getText().toString()) > 50) {
                    binding.count.setFloatingLabelTextColor(
                            ContextCompat.getColor(activity, R.color.message_right_bg_color));
                } else {
                    binding.count.setFloatingLabelTextColor(
                            ContextCompat.getColor(activity, R.color.title));
                }
            } catch (NumberFormatException e) {
                binding.count.setUnderlineColor(ContextCompat.getColor(activity, R.color.underline_color));
                return;
            }
            binding.count.setUnderlineColor(ContextCompat.getColor(activity, R.color.colorAccent));
        }

        // Replaces text that parses to zero, such as "0" or "00", with "1" and puts the caret
        // after it; that setText runs onTextChanged again for the new value. Non-numeric text is
        // ignored.
        @Override
        public void afterTextChanged(final Editable s) {
            try {
                final Integer currentValue = Integer.valueOf(binding.count.getText().toString());
                if (currentValue == 0) {
                    binding.count.setText("1");
                    binding.count.setSelection(1);
                }
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Weight, volume and length each get two watchers, a range one and the shared warning one, and
     * they are registered in this order.
     */
    private void initEventHandlers() {
        binding.weight.addTextChangedListener(weightTextWatcher);
        binding.volume.addTextChangedListener(numericVolumeFixTextWatcher);
        binding.length.addTextChangedListener(numericLengthFixTextWatcher);
        binding.count.addTextChangedListener(countTextWatcher);
        binding.weight.addTextChangedListener(nonGabaritTextWatcher);
        binding.volume.addTextChangedListener(nonGabaritTextWatcher);
        binding.length.addTextChangedListener(nonGabaritTextWatcher);
        binding.textMore.setOnClickListener(this::onTextMoreClick);
    }

    /**
     * Rechecks all three numeric fields whenever any one of them changes, since the warning
     * depends on their combination.
     */
    private final TextWatcher nonGabaritTextWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                                  final int count) {
            showOrHideNonGabaritCargoWarning();
        }
    };


    /**
     * Runs before initEventHandlers (see onCreateView), so the setText calls here fill the fields
     * without firing the range, insurance or warning watchers.
     */
    private void initUi() {
        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);

        UnderlineColorEditTextHelper.observeEditText(binding.length);
        UnderlineColorEditTextHelper.observeEditText(binding.volume);
        UnderlineColorEditTextHelper.observeEditText(binding.weight);
        UnderlineColorEditTextHelper.observeEditText(binding.count);

        binding.length.setHint(R.string.max_place_length);
        binding.length.setFloatingLabelText(activity.getString(R.string.max_place_length));
        binding.length.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 3)});

        binding.volume.setHint(R.string.cargos_volume);
        binding.volume.setFloatingLabelText(activity.getString(R.string.cargos_volume));
        binding.volume.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 3)});

        binding.weight.setHint(R.string.cargos_weight);
        binding.weight.setFloatingLabelText(activity.getString(R.string.cargos_weight));
        binding.weight.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(6, 3)});
        showKeyboard(binding.weight);

        binding.count.setHint(R.string.places_count);
        binding.count.setFloatingLabelText(activity.getString(R.string.places_count));
        // Limits the count to three characters, so at most 999 can be typed; verifyMaximumSize
        // rejects anything above 50.
        binding.count.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        // Without arguments, hints and filters are set but the fields stay empty.
        if (priceCalculatorData == null) {
            return;
        }

        List<CargoDataModel> cargoDataModels = priceCalculatorData.getCargoDataModels();

        // A calculation is loaded back only when it holds exactly one cargo without dimensions;
        // otherwise the fields get the defaults of length 0.1, count 1, volume 0.01 and weight 1.
        if (cargoDataModels == null || cargoDataModels.size() != 1 || priceCalculatorData.isCargoWithGabarits()) {
            binding.length.setText(formatDoubleTo2DecimalDigits(0.1));
            binding.count.setText(String.valueOf(1));
            binding.volume.setText(formatDoubleTo2DecimalDigits(0.01));
            binding.weight.setText(formatDoubleTo2DecimalDigits(1.0));
            previousValidWeight = 1.0;
        } else {
            CargoDataModel cargoDataModel = cargoDataModels.get(0);

            // the longest side among length, height and width, at least 0.1
            double length = Math.max(Math.max(cargoDataModel.getLength() == null ? 0.0 : cargoDataModel.getLength(),
                    Math.max(cargoDataModel.getHeight() == null ? 0.0 : cargoDataModel.getHeight(),
                            cargoDataModel.getWidth() == null ? 0.0 : cargoDataModel.getWidth())),
                    0.1);

            binding.length.setText(formatDoubleTo2DecimalDigits(length));
            binding.count.setText(String.valueOf(cargoDataModel.getCount()));
            binding.volume.setText(formatDoubleTo2DecimalDigits(cargoDataModel.getVolume()));
            binding.weight.setText(formatDoubleTo2DecimalDigits(cargoDataModel.getWeight()));
            previousValidWeight = cargoDataModel.getWeight();
        }
        // Puts the caret at the end of the weight text, the field handed to showKeyboard above.
        binding.weight.setSelection(binding.weight.getText().length());
    }

    /**
     * The dialog gets a single reason string. Its positive button leads to onDialogPositiveClick,
     * and both its negative button and its dismiss listener lead to onDialogNegativeClick.
     */
    private void showInsuranceDialog() {
        HashSet<String> s = new HashSet<>();
        s.add(getString(R.string.insurance_dialog_text_denial_reason_declared_price_per_kg));
        DialogInsurance dialogInsuranceRequired = new DialogInsuranceRequired(getContext(), s, () -> onDialogPositiveClick(), () -> {
            onDialogNegativeClick();
        });
        dialogInsuranceRequired.setOnDismissListener(dialog -> {
            onDialogNegativeClick();
        });
        dialogInsuranceRequired.showDialog();
    }

    /**
     * Moving the state to FORCE_ENABLED stops later weight edits from scheduling the dialog, and
     * it turns onDialogNegativeClick into a no-op if a dismissal follows.
     */
    private void onDialogPositiveClick() {
        priceCalculatorData.setInsuranceEnabled(true);
        priceCalculatorData.setRfRfInsuranceState(RfRfInsuranceState.FORCE_ENABLED);
        activity.enableToolbarButton(true);
    }

    private void onDialogNegativeClick() {
        // Acts only while insurance is still forced off, which also covers a dismissal that
        // follows a negative click.
        if (priceCalculatorData.getRfRfInsuranceState() == RfRfInsuranceState.FORCE_DISABLED) {
            if (priceCalculatorData.isInsuranceChangeAllowed()) {
                // Setting the insurance value to exactly 100 times the weight keeps the ratio at
                // 100, which does not trigger the dialog again.
                priceCalculatorData.setInsuranceValue(getWeightValue() * 100);
            } else {
                // Example: insurance 5000 and previousValidWeight 40 give 5000/40 = 125 > 100, so
                // the weight becomes "50"; the weight watcher then finds 5000/50 = 100 and
                // schedules nothing.
                binding.weight.setText(formatDoubleTo2DecimalDigits(getRfRfValidWeightValue(previousValidWeight)));
            }
            activity.enableToolbarButton(true);
        }
    }

    /**
     * Returns the input when the insurance value is at most 100 times it; otherwise it returns the
     * insurance value divided by 100, the smallest weight that meets that ratio.
     */
    private double getRfRfValidWeightValue(double doubleValue) {
        return (priceCalculatorData.getInsuranceValue() / doubleValue) > 100 ? priceCalculatorData.getInsuranceValue() / 100 : doubleValue;
    }

    public static Fragment newInstance(PriceCalculatorData priceCalculatorData,
                                       CargosPagerAdapter.SwitchFragmentListener listener) {
        Bundle bundle = new Bundle();
        // This key must match the one read in parseArguments.
        bundle.putParcelable("PRICE_CALCULATION_MODEL", priceCalculatorData);

        FragmentEditCargos fragmentEditCargos = new FragmentEditCargos();
        fragmentEditCargos.setArguments(bundle);
        // The listener is kept only on this instance, not in the arguments; the pager's adapter
        // gives a fragment recreated by the system its listener again through setListener.
        fragmentEditCargos.listener = listener;
        return fragmentEditCargos;
    }

    public void setListener(CargosPagerAdapter.SwitchFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Click handler for the "more" text, wired in initEventHandlers.
     */
    public void onTextMoreClick(View view) {
        showDialog();
    }


    /**
     * Needs listener to have been set through newInstance or setListener; the index 1 is passed as
     * is.
     */
    public void onDialogOkClick(final AlertDialog dialog, View view) {
        dialog.dismiss();
        listener.switchFragment(1);
    }

    /**
     * Must run before initUi, which reads priceCalculatorData; with no arguments the field stays
     * null.
     */
    private void parseArguments() {
        if (getArguments() == null) {
            return;
        }
        priceCalculatorData = getArguments().getParcelable("PRICE_CALCULATION_MODEL");
    }

    /**
     * Returns true only when the text differed from the form returned by Validator and was
     * replaced. The caret is then moved to the end so typing continues after the new text. A null
     * EditText returns false.
     */
    private boolean replaceCommaToPoint(EditText editText, CharSequence s) {
        if (editText != null) {
            String cleanValue = s.toString();
            String validNumberString = Validator.digitalStringToDoubleFormatOrEmpty(cleanValue);
            if (!validNumberString.equals(cleanValue)) {
                editText.setText(validNumberString);
                editText.setSelection(validNumberString.length());
                return true;
            }
        }
        return false;
    }

    /**
     * Records the weight only when the insurance value is at most 100 times it; for example, with
     * insurance 5000, 60 is stored (ratio about 83) but 40 is not (ratio 125).
     */
    private void saveValidData(double validValue) {
        if (priceCalculatorData.getInsuranceValue() / validValue <= 100) {
            previousValidWeight = validValue;
        }
    }

    /**
     * Cancel only dismisses, while OK dismisses and asks the listener to switch pages through
     * onDialogOkClick; the click listeners go onto the inflated binding's views after show().
     */
    private void showDialog() {
        final DialogSetCargoSizeAlertBinding dialogSetCargoSizeAlertBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.dialog_set_cargo_size_alert, null, false);
        dialogSetCargoSizeAlertBinding.messageTextView.setText(R.string.package_info_68_1);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(dialogSetCargoSizeAlertBinding.getRoot());

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();

        dialogSetCargoSizeAlertBinding.cancelTextView.setOnClickListener(view -> dialog.dismiss());
        dialogSetCargoSizeAlertBinding.okTextView.setOnClickListener(view -> onDialogOkClick(dialog, view));
    }

    /**
     * Any parse failure, such as an empty field, hides the warning. For non-auto transport the
     * warning shows when weight is over 80 or length over 2; for other auto transport, when weight
     * is over 999 or length over 5.
     */
    private void showOrHideNonGabaritCargoWarning() {
        boolean isWarning = false;
        try {

            double length = Double.parseDouble(binding.length.getText().toString());
            double volume = Double.parseDouble(binding.volume.getText().toString());
            double weight = Double.parseDouble(binding.weight.getText().toString());

            if (!priceCalculatorData.isTransportationTypeAuto()) {
                if ((weight > 80) || (length > 2)) {
                    isWarning = true;
                }
            } else if (priceCalculatorData.isTransportationTypeExpress()) {
                if ((weight > 30) || (length > 3) || (volume > 1.5)) {
                    isWarning = true;
                }
                if ((weight > 30 && weight <= 300) && (length <= 3) && (volume <= 1.5)) {
                    binding.textWarning.setText(R.string.inaccurate_calculation);
                } else {
                    binding.textWarning.setText(R.string.edit_cargo_text_warning_express);
                }
            } else {
                if ((weight > 999) || (length > 5)) {
                    isWarning = true;
                }
            }

        } catch (Exception ignored) {
        }
        binding.containerWarning.setVisibility(isWarning ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks length, volume, weight and count, then the upper limits, and stops at the first
     * failure with a toast; only a true result guarantees that getCargoDataModels can parse every
     * field.
     */
    private boolean verifyFields() {
        try {
            if (EditTextHelper.isEmpty(binding.length) || Double.parseDouble(binding.length.getText().toString()) <= 0.0) {
                showToast(R.string.empty_cargo_param);
                EditTextHelper.touchEditText(binding.length);
                return false;
            }
            // A positive value below 0.01 is replaced by "0.01" and still rejected, so the user
            // sees the corrected value before retrying; this setText fires the field's watchers,
            // and for weight it can reschedule the insurance dialog.
            if (Double.parseDouble(binding.length.getText().toString()) < 0.01) {
                binding.length.setText("0.01");
                showToast(R.string.small_length);
                EditTextHelper.touchEditText(binding.length);
                return false;
            }
        } catch (NumberFormatException e) {
            showToast(R.string.empty_length);
            return false;
        }

        try {
            if (EditTextHelper.isEmpty(binding.volume) || Double.parseDouble(binding.volume.getText().toString()) <= 0.0) {
                showToast(R.string.empty_cargo_param);
                EditTextHelper.touchEditText(binding.volume);
                return false;
            }
            if (Double.parseDouble(binding.volume.getText().toString()) < 0.01) {
                binding.volume.setText("0.01");
                showToast(R.string.small_volume);
                EditTextHelper.touchEditText(binding.volume);
                return false;
            }
        } catch (NumberFormatException e) {
            showToast(R.string.empty_volume);
            return false;
        }

        try {
            if (EditTextHelper.isEmpty(binding.weight) || Double.parseDouble(binding.weight.getText().toString()) <= 0.0) {
                showToast(R.string.empty_cargo_param);
                EditTextHelper.touchEditText(binding.weight);
                return false;
            }
            if (Double.parseDouble(binding.weight.getText().toString()) < 0.01) {
                binding.weight.setText("0.01");
                showToast(R.string.small_weight);
                EditTextHelper.touchEditText(binding.weight);
                return false;
            }
        } catch (NumberFormatException e) {
            showToast(R.string.empty_weight);
            return false;
        }

        try {
            if (EditTextHelper.isEmpty(binding.count) || Integer.valueOf(binding.count.getText().toString()) <= 0) {
                showToast(R.string.empty_count);
                EditTextHelper.touchEditText(binding.count);
                return false;
            }
        } catch (NumberFormatException e) {
            //если пуст ввод, то проверяем количество мест
            showToast(R.string.empty_count);
            return false;
        }

        // Reached only after all four fields have parsed, so the parses in verifyMaximumSize
        // cannot throw here.
        if (!verifyMaximumSize()) {
            showToast(R.string.cargo_not_available_oversize);
            return false;
        }

        return true;
    }

    /**
     * Upper limits: length below 13.4, volume below 72, weight up to 20000 inclusive, and count up
     * to 50.
     */
    private boolean verifyMaximumSize() {
        if (Double.parseDouble(binding.length.getText().toString()) >= 13.4) {
            return false;
        }

        if (Double.parseDouble(binding.volume.getText().toString()) >= 72) {
            return false;
        }

        if (Double.parseDouble(binding.weight.getText().toString()) > 20000) {
            return false;
        }

        return Integer.valueOf(binding.count.getText().toString()) <= 50;
    }

    /**
     * Throws NumberFormatException when the text is not a number; onDialogNegativeClick calls it.
     */
    private double getWeightValue() {
        return Double.valueOf(binding.weight.getText().toString());
    }

    /**
     * True when the average weight per place is at most 3; otherwise the checked flag of the
     * SEALING packing service decides, and the result is false if that service is absent. Example:
     * weight 10 over 4 places is 2.5, so true; over 2 places it is 5, so the service decides.
     */
    private boolean verifyPlomb(Double weight, Integer cargoCount) {
        boolean isPlomb = weight / cargoCount <= 3;

        if (!isPlomb) {
            final ServiceAmount plombServiceAmount = ServiceUtils.getServiceAmountByGuid(priceCalculatorData.getPackingServices(), ServiceType.SEALING.getGuid());

            if (plombServiceAmount != null) {
                isPlomb = plombServiceAmount.isChecked();
            }
        }

        return isPlomb;
    }

    /**
     * Parses the fields directly and throws on invalid text, so it should follow a successful
     * verifyFields, as it does in getPCD. Each call builds a fresh model, replaces the
     * cargoDataModel field and returns a one-element list.
     */
    public List<CargoDataModel> getCargoDataModels() {
        Double weight = Double.valueOf(binding.weight.getText().toString());
        Integer cargoCount = Integer.valueOf(binding.count.getText().toString());


        cargoDataModel = new CargoDataModel();

        cargoDataModel.setHardPackage(hardPackage);
        cargoDataModel.setPlomb(verifyPlomb(weight, cargoCount));

        cargoDataModel.setLength(Double.parseDouble(binding.length.getText().toString()));

        cargoDataModel.setWeight(Double.parseDouble(binding.weight.getText().toString()));
        cargoDataModel.setVolume(Double.parseDouble(binding.volume.getText().toString()));
        cargoDataModel.setCount(cargoCount);

        List<CargoDataModel> list = new ArrayList<>();
        list.add(cargoDataModel);
        return list;
    }

    /**
     * Returns the same PriceCalculatorData instance with its cargo list replaced and the
     * dimensions flag cleared, or null once verifyFields has shown its toast.
     */
    public PriceCalculatorData getPCD() {
        if (verifyFields()) {
            List<CargoDataModel> cargoDataModels = getCargoDataModels();

            priceCalculatorData.setCargoDataModels(cargoDataModels);
            priceCalculatorData.setCargoWithGabarits(false);
            return priceCalculatorData;
        }
        return null;
    }

    /**
     * Order matters: the activity is needed by initUi and the watchers, the arguments must be
     * parsed before initUi, and initUi runs before the watchers are attached. One explicit warning
     * check follows because the initial setText calls fired none. The host must be an
     * EditCargoActivity or the cast throws.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        activity = (EditCargoActivity) getActivity();

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_cargos, container, false);
        parseArguments();
        initUi();
        initEventHandlers();
        showOrHideNonGabaritCargoWarning();
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The pending dialog runnable is removed here, so a callback posted less than a second
        // before teardown cannot run with activity and priceCalculatorData set to null.
        if (rfRfDialogRunnable != null) {
            rfRfDialogHandler.removeCallbacks(rfRfDialogRunnable);
        }
        activity = null;
        if (binding.weight != null) {
            binding.weight.removeTextChangedListener(weightTextWatcher);
        }
        if (binding.length != null) {
            binding.length.removeTextChangedListener(numericLengthFixTextWatcher);
        }
        if (binding.volume != null) {
            binding.volume.removeTextChangedListener(numericVolumeFixTextWatcher);
        }
        if (binding.count != null) {
            binding.count.removeTextChangedListener(countTextWatcher);
        }
        // From here on getPCD and the dialog callbacks must not run, since they read
        // priceCalculatorData.
        priceCalculatorData = null;
        if (models != null) {
            models.clear();
            models = null;
        }
        if (cargoContentAutoCompleteAdapter != null) {
            cargoContentAutoCompleteAdapter.clear();
            cargoContentAutoCompleteAdapter = null;
        }
        cargoDataModel = null;

        super.onDestroyView();
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    /**
     * Each call cancels any pending post and re-enables the toolbar, then posts a new one a second
     * later if the insurance value exceeds 100 times the weight, so the dialog appears only after
     * the weight has not changed for a second. With insurance 5000: typing "4" (ratio 1250)
     * schedules it, "40" (125) reschedules it, and "400" (12.5) cancels it. A weight of 0 with a
     * positive insurance value divides to Infinity and schedules it too.
     */
    public void showRfRfDelayedDialog(final double value) {
        saveValidData(value);
        if (rfRfDialogRunnable != null) {
            rfRfDialogHandler.removeCallbacks(rfRfDialogRunnable);
            activity.enableToolbarButton(true);
        }
        if (priceCalculatorData.getInsuranceValue() / value > 100) {
            // A Handler built without a looper argument binds to the calling thread's looper; the
            // watcher calls this on the UI thread, so the dialog is shown there.
            rfRfDialogHandler = new Handler();
            rfRfDialogRunnable = getRfRfRunnable();
            rfRfDialogHandler.postDelayed(rfRfDialogRunnable, 1000L);
            activity.enableToolbarButton(false);
        }

    }

    private Runnable getRfRfRunnable() {
        return () -> showInsuranceDialog();
    }

    private void showKeyboard(View view) {
        KeyboardUtil.showKeyboard(view);
    }

    /**
     * Exposes the fallback weight kept by saveValidData and initUi.
     */
    public double getPreviousValidWeight() {
        return previousValidWeight;
    }
}
