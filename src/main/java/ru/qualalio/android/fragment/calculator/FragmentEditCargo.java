/*
 * Lets the user edit the cargo items of a price calculation, shown in a RecyclerView backed by
 * CargoAdapter. The calculation data arrives as a parcelable argument, and the adapter reports
 * each change of totals through its Listener, which updates the summary views and rechecks the
 * insurance rule. While insurance is FORCE_DISABLED and neither party is from Kazakhstan, a
 * declared value above 100 per unit of weight schedules a delayed dialog and disables the toolbar
 * button. Accepting forces insurance on. Declining caps the declared value, restores the last
 * valid snapshot of the list, or clears the list. Deleting removes the edited cargo or, for the
 * last one, resets the data and finishes the activity.
 */
package ru.qualalio.android.fragment.calculator;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import drawables.DrawableTints;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.EditCargoActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.CargoContentAutoCompleteAdapter;
import ru.qualalio.android.adapter.recyclerview.CargoAdapter;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.DialogSetCargoSizeAlertBinding;
import ru.qualalio.android.databinding.FragmentEditCargoBinding;
import ru.qualalio.android.db.models.CargoContentModel;
import ru.qualalio.android.dialog.insurance.DialogInsurance;
import ru.qualalio.android.dialog.insurance.DialogInsuranceRequired;
import ru.qualalio.android.helper.StringFormatter;

@SuppressLint("NonConstantResourceId")
public class FragmentEditCargo extends BaseFragment {

    public static final String TAG = FragmentEditCargo.class.getSimpleName();

    /**
     * Sent once per view creation to screenEventTracker in onViewCreated.
     */
    private static final String SCREEN_NAME = "Калькулятор: редактирование груза";

    /**
     * Thresholds compare text length in characters and are checked largest first: 13 or more
     * characters give 12, 9 to 12 give 14, and 8 or fewer give 16, so a 10-character total is
     * shown at 14.
     */
    public static final int SMALL_SIZE_TEXT_THRESHOLD = 12;
    public static final int SMALL_TEXT_SIZE = 12;
    public static final int MEDIUM_SIZE_TEXT_THRESHOLD = 8;
    public static final int MEDIUM_TEXT_SIZE = 14;
    public static final int BIG_TEXT_SIZE = 16;

    private FragmentEditCargoBinding binding;
    private EditCargoActivity activity;
    private List<CargoContentModel> models;

    public CargoContentAutoCompleteAdapter cargoContentAutoCompleteAdapter;

    private CargoAdapter cargoAdapter;
    private MenuItem deleteMenuItem;
    private PriceCalculatorData priceCalculatorData;
    /**
     * Copies of the cargo items taken while the value-per-weight ratio was within the limit.
     * Declining the insurance dialog restores this list when the insured value cannot be changed.
     */
    private List rfRfValidList = new ArrayList();
    /**
     * Last total weight reported by updateTotalInfo. It stays 0 until the adapter first reports.
     */
    private double cargoTotalWeight;

    // shows the insurance dialog after a delay
    private Handler rfRfDialogHandler;
    /**
     * Non-null once a dialog has been scheduled, and always set together with rfRfDialogHandler,
     * so it is used to cancel the pending post.
     */
    private Runnable rfRfDialogRunnable;
    /**
     * Returned as the analytics screen name and also passed into CargoAdapter.
     */
    private static final String FIREBASE_SCREEN_NAME = "edit_cargo_with_dimension";

    public FragmentEditCargo() {

    }

    private FragmentEditCargoBinding getBinding() {
        return binding;
    }

    /**
     * Both watchers apply the same length-to-size rule, so long formatted totals shrink instead of
     * overflowing the summary.
     */
    private void initTextWatchers() {
        // calculate dynamic text size for text view
        binding.totalVolume.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setTextSize(float) takes scaled-pixel units.
                if (s.length() > SMALL_SIZE_TEXT_THRESHOLD) {
                    getBinding().totalVolume.setTextSize(SMALL_TEXT_SIZE);
                } else if (s.length() > MEDIUM_SIZE_TEXT_THRESHOLD) {
                    getBinding().totalVolume.setTextSize(MEDIUM_TEXT_SIZE);
                } else {
                    getBinding().totalVolume.setTextSize(BIG_TEXT_SIZE);
                }
            }
        });

        // calculate dynamic text size for text view
        binding.totalWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > SMALL_SIZE_TEXT_THRESHOLD) {
                    getBinding().totalWeight.setTextSize(SMALL_TEXT_SIZE);
                } else if (s.length() > MEDIUM_SIZE_TEXT_THRESHOLD) {
                    getBinding().totalWeight.setTextSize(MEDIUM_TEXT_SIZE);
                } else {
                    getBinding().totalWeight.setTextSize(BIG_TEXT_SIZE);
                }
            }
        });
    }

    /**
     * Acts only when data is present, the insurance state is FORCE_DISABLED and neither sender nor
     * receiver is from Kazakhstan. A zero weight is skipped entirely, so the snapshot and the
     * dialog are never judged against a zero divisor.
     */
    public void checkIfRfRfInsuranceRequired(double currentWeight) {
        if (priceCalculatorData != null && priceCalculatorData.getRfRfInsuranceState() == PriceCalculatorData.RfRfInsuranceState.FORCE_DISABLED && !priceCalculatorData.isSenderFromKazakhstan() && !priceCalculatorData.isReceiverFromKazakhstan()) {
            if (currentWeight != 0) {
                saveValidData(currentWeight);
                showRfRfDelayedDialog(currentWeight);
            }
        }
    }

    /**
     * Replaces the snapshot only when insured value per weight is at most 100; otherwise the older
     * snapshot is kept. For example, value 5000 with weight 60 gives 83.3 and takes a snapshot,
     * while weight 40 gives 125 and keeps the previous one.
     */
    private void saveValidData(double currentWeight) {
        if ((priceCalculatorData.getInsuranceValue() / currentWeight) <= 100) {
            rfRfValidList = new ArrayList<>();
            for (CargoAdapter.Item item : cargoAdapter.getCargoList()) {
                rfRfValidList.add(item.copy());
            }
        }
    }

    /**
     * Returns the adapter's data with the cargo-with-gabarits flag set; a null result passes
     * through unchanged.
     */
    public PriceCalculatorData getPCD() {
        PriceCalculatorData pcdData = cargoAdapter.getPCD();
        if (pcdData != null) pcdData.setCargoWithGabarits(true);
        return pcdData;
    }

    /**
     * An oversize message from the adapter blocks adding another item and is shown instead.
     */
    public void onAddCargoClickInternal(View v) {
        String oversizeError = cargoAdapter.getOversizeErrorMessage();
        if (oversizeError != null) {
            showOversizeDialog(oversizeError);
        } else
            cargoAdapter.addCargo();
    }

    private void scrollCargoListTo(int position) {
        binding.cargoList.scrollToPosition(position);
    }

    /**
     * Each call cancels any pending dialog first, so weight changes within one second restart the
     * delay and only the last one can show the dialog. For example, value 12000 with weight 100
     * gives 120, above 100, so the dialog posts after 1000 ms with the toolbar button disabled
     * until it is answered.
     */
    public void showRfRfDelayedDialog(double currentWeight) {
        if (rfRfDialogRunnable != null) {
            rfRfDialogHandler.removeCallbacks(rfRfDialogRunnable);
            activity.enableToolbarButton(true);
        }

        if ((priceCalculatorData.getInsuranceValue() / currentWeight) > 100) {
            // A Handler built without a Looper binds to the calling thread's looper, so the
            // runnable runs on that thread.
            rfRfDialogHandler = new Handler();
            rfRfDialogRunnable = getRfRfRunnable();
            activity.enableToolbarButton(false);
            rfRfDialogHandler.postDelayed(rfRfDialogRunnable, 1000);
        }
    }

    /**
     * Dismissing the dialog also runs the negative handler. After a positive click has set
     * FORCE_ENABLED, that handler only re-enables the toolbar button.
     */
    public Runnable getRfRfRunnable() {
        return () -> {
            DialogInsurance dialog = new DialogInsuranceRequired(getContext(), new HashSet<>(Arrays.asList(getString(R.string.insurance_dialog_text_denial_reason_declared_price_per_kg))), this::onDialogPositiveClick, this::onDialogNegativeClick);
            dialog.setOnDismissListener((dialogInterface) -> {
                onDialogNegativeClick();
            });
            dialog.showDialog();
        };
    }

    private void onDialogPositiveClick() {
        priceCalculatorData.setInsuranceEnabled(true);
        priceCalculatorData.setRfRfInsuranceState(PriceCalculatorData.RfRfInsuranceState.FORCE_ENABLED);
        activity.enableToolbarButton(true);
    }

    /**
     * Has three outcomes while still FORCE_DISABLED. If insurance may be changed, the value is set
     * to weight times 100, exactly the limit; for example, 40 gives 4000. Otherwise the saved
     * snapshot is restored, or, if there is none, the list is cleared and the activity returns to
     * its first page.
     */
    private void onDialogNegativeClick() {
        if (priceCalculatorData.getRfRfInsuranceState() == PriceCalculatorData.RfRfInsuranceState.FORCE_DISABLED) {
            if (priceCalculatorData.isInsuranceChangeAllowed()) {
                priceCalculatorData.setInsuranceValue(cargoAdapter.getTotalWeight() * 100);
            } else {
                if (rfRfValidList == null || rfRfValidList.isEmpty()) {
                    cargoAdapter.clearCargoList();
                    activity.selectFirstPage();
                } else {
                    cargoAdapter.setCargoList(rfRfValidList);
                    cargoAdapter.notifyDataSetChanged();
                    getBinding().cargoList.invalidate();
                }
            }
        }
        activity.enableToolbarButton(true);
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Existing menu entries are dropped so only this fragment's delete action appears.
        menu.clear();
        // show delete menu item only for an existing cargo
        if (getArguments().getInt("POSITION", -1) >= 0) {
            (deleteMenuItem = menu.add(R.string.delete).setIcon(DrawableTints.tint(activity, R.drawable.zzz_delete, R.color.colorAccent))).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEditCargoBinding.inflate(inflater, container, false);
        // Assumes the host is an EditCargoActivity; any other host fails this cast.
        activity = (EditCargoActivity) getActivity();
        return binding.getRoot();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onDestroyView() {
        // Removes a pending dialog so it cannot fire after the view and activity references are
        // gone.
        if (rfRfDialogHandler != null && rfRfDialogRunnable != null) {
            rfRfDialogHandler.removeCallbacks(rfRfDialogRunnable);
        }
        activity = null;
        if (models != null) {
            models.clear();
            models = null;
        }
        if (cargoContentAutoCompleteAdapter != null) {
            cargoContentAutoCompleteAdapter.clear();
            cargoContentAutoCompleteAdapter = null;
        }
        deleteMenuItem = null;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home falls through without returning; it is never the delete item, so super still
        // handles it.
        if (item.getItemId() == android.R.id.home) {
            activity.onBackPressed();
        }
        if (deleteMenuItem != null && item.equals(deleteMenuItem)) {
            showDeleteWarning();
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With more than one model, the model at POSITION is removed by index (getInt gives a
     * primitive, so List.remove(int) is chosen) and the screen stays open. For example, three
     * models with POSITION 1 leave two. Removing the last one resets defaults and returns the data
     * to the caller.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (priceCalculatorData.getCargoDataModels().size() > 1) priceCalculatorData.getCargoDataModels().remove(getArguments().getInt("POSITION"));
        else {
            priceCalculatorData.getCargoDataModels().clear();
            priceCalculatorData.setDefParams();
            activity.finishWithResult(priceCalculatorData);
        }
    }

    private void showDeleteWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Удалить текущий груз?");
        builder.setPositiveButton("OK", this::onDeleteConfirmed);
        builder.setNegativeButton("Отмена", null);

        AlertDialog dialog = builder.create();
        // The positive button exists only once the dialog is shown, so its accent color is applied
        // in the show listener.
        dialog.setOnShowListener(di -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent)));
        dialog.show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.addCargo.setImageDrawable(DrawableTints.tint(activity, R.drawable.zzz_plus, R.color.white));
        binding.addCargo.setOnClickListener(this::onAddCargoClickInternal);

        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);

        priceCalculatorData = getArguments().getParcelable("PRICE_CALCULATION_MODEL");

        // The scroll callback lets the adapter move the list to a given item.
        cargoAdapter = new CargoAdapter(getContext(), priceCalculatorData, FIREBASE_SCREEN_NAME, this::scrollCargoListTo);

        // Takes the first snapshot from the initial total. With a zero weight the ratio is
        // infinite or NaN, both fail the at-most-100 test, so no snapshot is taken.
        saveValidData(cargoAdapter.getTotalWeight());

        cargoAdapter.setListener(new CargoAdapter.Listener() {
            @Override
            public void updateTotalInfo(double totalVolume, double totalWeight, boolean cargoCorrect) {
                FragmentEditCargo fragmentEditCargo = FragmentEditCargo.this;
                getBinding().totalVolume.setText(StringFormatter.formatVolume(fragmentEditCargo.activity, totalVolume));
                getBinding().totalWeight.setText(StringFormatter.formatWeight(fragmentEditCargo.activity, totalWeight));
                checkIfRfRfInsuranceRequired(totalWeight);
                fragmentEditCargo.cargoTotalWeight = totalWeight;
            }

            @Override
            public void isCargoSizeReachLimit(boolean isReach) {
                getBinding().addCargo.setVisibility(isReach ? View.GONE : View.VISIBLE);
            }

            @Override
            public void notifyCargoListChange() {
                // Keeps the newest item, at the end of the list, in view after any list change.
                getBinding().cargoList.scrollToPosition(cargoAdapter.getItemCount() - 1);
            }

            @Override
            public void notifyCargoOversize(String errorMessage) {
                showOversizeDialog(errorMessage);
            }

            @Override
            public void showBottomTotal(boolean cargoNotEmpty) {
                // INVISIBLE rather than GONE keeps the summary's space in the layout when the list
                // is empty.
                getBinding().summary.setVisibility(cargoNotEmpty ? View.VISIBLE : View.INVISIBLE);
            }
        });


        binding.cargoList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.cargoList.setLayoutManager(layoutManager);
        binding.cargoList.setAdapter(cargoAdapter);

        initTextWatchers();

    }

    /**
     * A negative position hides the delete action; a non-negative one is the index
     * onDeleteConfirmed removes.
     */
    public static Fragment newInstance(PriceCalculatorData priceCalculatorData, int position) {
        Fragment fragment = new FragmentEditCargo();

        Bundle args = new Bundle();
        args.putInt("POSITION", position);
        args.putParcelable("PRICE_CALCULATION_MODEL", priceCalculatorData);
        fragment.setArguments(args);
        return fragment;
    }

    public double getTotalWeight() {
        return this.cargoTotalWeight;
    }

    /**
     * Swaps the calculation's cargo models for the default set from PriceCalculatorData.
     */
    public void updateAdapter() {
        List<CargoDataModel> models = priceCalculatorData.getDefaultCargoData();
        priceCalculatorData.setCargoDataModels(models);
    }

    /**
     * Shows the message in a custom layout whose cancel view is hidden, so only OK dismisses it.
     */
    private void showOversizeDialog(String oversizeError) {
        DialogSetCargoSizeAlertBinding binding = DialogSetCargoSizeAlertBinding.inflate(getLayoutInflater());
        binding.messageTextView.setText(oversizeError);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(binding.getRoot());

        final AlertDialog dialog = builder.create();
        dialog.show();

        binding.cancelTextView.setVisibility(View.GONE);
        binding.cancelTextView.setOnClickListener(v -> dialog.dismiss());

        binding.okTextView.setText(R.string.ok);
        binding.okTextView.setOnClickListener(v -> dialog.dismiss());
    }

}
