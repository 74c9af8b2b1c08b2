/*
 * Backs a RecyclerView list of cargo places, where each row edits the length, width, height,
 * weight and count of one place and checks them against limits that depend on the transport type
 * held in PriceCalculatorData. The constructor wraps each CargoDataModel of that
 * PriceCalculatorData in an Item. Each CargoHolder's text watchers write parsed values into the
 * Item's model, recompute its volume and its empty and oversize flags, and push totals to the
 * Listener. getPCD later gathers the models back into the same PriceCalculatorData. cargoList is
 * shared by the adapter, the holders and every Item, whose total-based checks sum over all places.
 * setListener must be called before addCargo or any edit, because those paths call the listener
 * without a null check.
 */
package ru.qualalio.android.adapter.recyclerview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import ru.qualalio.android.App;
import ru.qualalio.android.R;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.ItemCargoPlaceBinding;
import ru.qualalio.android.helper.DecimalDigitsInputFilter;
import ru.qualalio.android.helper.EditTextHelper;
import ru.qualalio.android.helper.StringFormatter;
import ru.qualalio.android.helper.Validator;
import ru.qualalio.android.helper.sweet.SweetTextWatcher;

/**
 * Keeps at most one row expanded at a time, and reports reaching 20 places through
 * Listener.isCargoSizeReachLimit.
 */
public class CargoAdapter extends RecyclerView.Adapter<CargoAdapter.CargoHolder> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * The single source of rows: positions, ids, totals and the per-item total checks are all read
     * from this list.
     */
    private List<Item> cargoList;
    /**
     * Its transport type selects every size limit, and getPCD writes the collected models back
     * into it.
     */
    private PriceCalculatorData priceCalculatorData;
    private Listener listener;
    private CargoClickedCallback cargoClickedCallback;
    /**
     * Passed as the first argument of every App.toast call made here.
     */
    private final String fireBaseScreenName;

    public CargoAdapter(Context context, PriceCalculatorData priceCalculatorData,
                        final String fireBaseScreenName, CargoClickedCallback cargoClickedCallback) {
        Log.d("myLog", "CargoAdapter");

        this.context = context;
        this.fireBaseScreenName = fireBaseScreenName;
        this.inflater = LayoutInflater.from(context);
        this.priceCalculatorData = priceCalculatorData;
        this.cargoList = new ArrayList<>();
        this.cargoClickedCallback = cargoClickedCallback;

        // Runs after cargoList is created, because fillCargoList appends to it.
        fillCargoList();
    }

    /**
     * Swaps the list reference without notifying RecyclerView, so callers must trigger a refresh
     * themselves.
     */
    public void setCargoList(List<Item> cargoList) {
        this.cargoList = cargoList;
    }

    /**
     * Blocks adding while any place is incomplete: the first empty one is expanded, the others are
     * collapsed and a warning is toasted.
     */
    public void addCargo() {
        for (int i = 0; i < cargoList.size(); i++) {
            Item item = cargoList.get(i);

            if (item.isEmpty()) {
                item.setExpanded(true);
                collapseAllItemsExceptOne(i);
                App.toast(fireBaseScreenName, context.getString(R.string.cargo_warning));
                return;
            }
        }

        Item item = new Item(new CargoDataModel());
        item.setExpanded(true);

        cargoList.add(item);
        // getItemCount already includes the new item, so size minus one is its position.
        notifyItemInserted(getItemCount() - 1);
        collapseAllItemsExceptOne(getItemCount() - 1);
        listener.notifyCargoListChange();

        // Uses an exact match with 20, so the limit is reported only on the add that brings the
        // size to 20.
        if (getItemCount() == 20) {
            listener.isCargoSizeReachLimit(true);
        }
    }

    /**
     * Rebuilds rows from the models that priceCalculatorData holds now, which after a successful
     * getPCD are the last collected ones, so clearing does not always leave the list empty.
     */
    public void clearCargoList() {
        cargoList.clear();
        fillCargoList();

        notifyDataSetChanged();
    }

    /**
     * Returns the first item's message in list order, or null if no item is flagged. The flag is
     * the stored isOversize value, which checkStateAllFields sets, not a fresh check. That item is
     * expanded so the user sees the bad field.
     */
    public String getOversizeErrorMessage() {
        String oversizeErrorString = null;

        for (int i = 0; i < cargoList.size(); i++) {
            Item item = cargoList.get(i);

            if (item.isOversize()) {
                item.setExpanded(true);
                collapseAllItemsExceptOne(i);

                oversizeErrorString = item.getOversizeErrorString();
                break;
            }
        }

        return oversizeErrorString;
    }

    /**
     * @return null если габариты груза не заполнены или негабарит
     */
    public PriceCalculatorData getPCD() {
        // When an oversize message is reported to the listener, the method returns before any
        // empty-item check runs.
        String oversizeErrorMessage = getOversizeErrorMessage();

        if (oversizeErrorMessage != null && listener != null) {
            listener.notifyCargoOversize(oversizeErrorMessage);
            return null;
        } else {
            List<CargoDataModel> list = new ArrayList<>();
            boolean isEmpty = false;

            // Stops at the first empty place, so a partly built list is discarded and nothing is
            // written back to priceCalculatorData.
            for (Item item : cargoList) {
                if (item.isEmpty()) {
                    item.setExpanded(true);
                    // indexOf matches by equals, which Item does not override, so this finds this
                    // exact instance.
                    collapseAllItemsExceptOne(cargoList.indexOf(item));
                    isEmpty = true;
                    break;
                } else {
                    list.add(item.getCargoDataModel());
                }
            }

            if (!isEmpty) {
                priceCalculatorData.setCargoDataModels(list);
                return priceCalculatorData;
            } else {
                App.toast(fireBaseScreenName, context.getString(R.string.cargo_warning));
                return null;
            }
        }
    }

    /**
     * @return общий обьем всех вещей
     */
    public double getTotalVolume() {
        // Sums volume times count over filled places only. For example, places with volume 0.5 and
        // count 2 and volume 0.2 and count 3 give 1.6.
        double result = 0;

        for (Item item : cargoList) {
            if (!item.isEmpty()) {
                result += (item.getCargoDataModel().getVolume() * item.getCargoDataModel().getCount());
            }
        }

        return result;
    }

    /**
     * @return общий вес всех вещей
     */
    public double getTotalWeight() {
        // Same rule as getTotalVolume, using weight. For example, weights 10 and 25 with counts 3
        // and 2 give 80.
        double result = 0;

        for (Item item : cargoList) {
            if (!item.isEmpty()) {
                result += (item.getCargoDataModel().getWeight() * item.getCargoDataModel().getCount());
            }
        }

        return result;
    }

    @NonNull
    @Override
    public CargoHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Inflates with attachToParent false, because RecyclerView attaches the row itself.
        ItemCargoPlaceBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.item_cargo_place, parent, false, null);

        return new CargoHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CargoHolder holder, int position) {
        // Holders bind straight from cargoList, so the list and the adapter notifications must
        // stay in step.
        holder.bindItem(cargoList.get(position), cargoClickedCallback);
    }

    /**
     * Notifies only the rows whose state actually changes, so the rebind cost is limited to rows
     * that were open.
     */
    private void collapseAllItemsExceptOne(int position) {
        for (int j = 0; j < cargoList.size(); j++) {
            if (j != position) {
                if (cargoList.get(j).isExpanded()) {
                    cargoList.get(j).setExpanded(false);
                    notifyItemChanged(j);
                }
            }
        }
    }

    /**
     * The limits are 2.45 for auto and 0.80 for every other transport type. getOversizeErrorString
     * quotes these values, so the messages change with them.
     */
    private double getMaxHeight() {
        return priceCalculatorData.isTransportationTypeAuto() ? 2.45 : 0.80;
    }

    /**
     * The limits are 13.4 for auto and 2 otherwise.
     */
    private double getMaxLength() {
        return priceCalculatorData.isTransportationTypeAuto() ? 13.4 : 2;
    }

    /**
     * The limits are 20000 for auto and 80 otherwise. The text in getMaxWeightString repeats both
     * numbers and must be kept in step with them.
     */
    private double getMaxWeight() {
        return priceCalculatorData.isTransportationTypeAuto() ? 20000 : 80;
    }

    private String getMaxWeightString() {
        return priceCalculatorData.isTransportationTypeAuto() ? "Значение поля \"Вес\" должно быть меньше или равно 20 000" :
                "Значение поля \"Вес\" должно быть меньше или равно 80";
    }

    /**
     * The limits are 2.42 for auto and 1 otherwise.
     */
    private double getMaxWidth() {
        return priceCalculatorData.isTransportationTypeAuto() ? 2.42 : 1;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public List<Item> getCargoList() {
        return cargoList;
    }

    @Override
    public int getItemCount() {
        return cargoList.size();
    }

    @Override
    public long getItemId(int position) {
        // Comes from the clock value stored when the Item was constructed.
        return cargoList.get(position).getId();
    }

    /**
     * showBottomTotal gets whether any place is filled. updateTotalInfo gets the summed volume and
     * weight, plus whether any place is oversize. isCargoSizeReachLimit gets whether the list
     * holds exactly 20 places.
     */
    public interface Listener {
        void showBottomTotal(boolean show);

        void notifyCargoListChange();

        void updateTotalInfo(double result, double totalWeight, boolean dialogShow);

        void notifyCargoOversize(String message);

        void isCargoSizeReachLimit(boolean reach);
    }

    public interface CargoClickedCallback {
        void onCargoItemClicked(int position);
    }

    /**
     * Only the last model's row starts expanded. With no models, no rows are created.
     */
    private void fillCargoList() {
        List<CargoDataModel> cargoDataModels = priceCalculatorData.getCargoDataModels();

        for (int i = 0; i < cargoDataModels.size(); i++) {
            Item item = new Item(cargoDataModels.get(i));

            if (i == cargoDataModels.size() - 1) {
                item.setExpanded(true);
            }

            cargoList.add(item);
        }
    }

    /**
     * Reused for many Items: the field item always points at the last bound one, and the watchers
     * read and write through it.
     */
    public class CargoHolder extends RecyclerView.ViewHolder {

        /**
         * Caps the length, width and height fields at five characters in total, on top of the
         * digit filter.
         */
        private static final int MAX_LENGTH_DIMENS_EDITTEXT = 5;

        private ItemCargoPlaceBinding binding;
        private Item item;

        /**
         * On each change: normalize the text, store the parsed number in the model, recolor the
         * field, recompute volume and then the item's flags and totals. The value is read from
         * item rather than from s.
         */
        private final TextWatcher lengthWatcher = new SweetTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // May call setText, which runs this watcher again with the normalized text. In
                // that second run the text no longer changes, so the recursion stops.
                correctionEntered(s, binding.length);

                double value = Validator.getDouble(item.getLength());
                item.getCargoDataModel().setLength(value);

                changeHintAndUnderLineColor(binding.length, item.isEmptyLength(), item.isOversizeLength());

                calculateVolume();
                checkStateAllFields();
            }
        };

        private final TextWatcher widthWatcher = new SweetTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                correctionEntered(s, binding.width);

                double value = Validator.getDouble(item.getWidth());
                item.getCargoDataModel().setWidth(value);

                changeHintAndUnderLineColor(binding.width, item.isEmptyWidth(), item.isOversizeWidth());

                calculateVolume();
                checkStateAllFields();
            }
        };

        private final TextWatcher heightWatcher = new SweetTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                correctionEntered(s, binding.height);

                double value = Validator.getDouble(item.getHeight());
                item.getCargoDataModel().setHeight(value);

                changeHintAndUnderLineColor(binding.height, item.isEmptyHeight(), item.isOversizeHeight());

                calculateVolume();
                checkStateAllFields();
            }
        };

        private final TextWatcher weightWatcher = new SweetTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Weight lives in a text-input layout with a separate underline view, so its hint
                // and underline are colored here instead of through changeHintAndUnderLineColor.
                correctionEntered(s, binding.itemCargoPlaceWeight);

                double value = Validator.getDouble(item.getWeight());
                item.getCargoDataModel().setWeight(value);

                changeWightHintColor();

                int color = !item.isEmptyWeight() && !item.isOversizeWeight() ? R.color.colorAccent : R.color.underline_color;
                binding.itemCargoPlaceWeightUnderline.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(color));

                // Recomputed here as well, so the weight watcher does the same work as the three
                // dimension watchers.
                calculateVolume();
                checkStateAllFields();
            }
        };

        /**
         * Count is an integer. A lone "0" is cleared, so a count can never start at zero.
         */
        private final TextWatcher placesWatcher = new SweetTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String editTextText = s.toString();

                if (editTextText.length() == 1 && editTextText.equals("0")) {
                    binding.places.setText(null);
                }

                int intValue = 0;

                try {
                    // If parsing fails, for example on null or an empty string, the count stays 0.
                    // A count of 0 makes isEmptyPlaces true.
                    intValue = Integer.parseInt(item.getPlaces());
                } catch (Exception ignored) {
                }

                item.getCargoDataModel().setCount(intValue);

                // While the count is empty, the floating label shows the places text. Once the
                // count is filled, the label is blanked and the separate hint view is shown
                // instead.
                if (item.isEmptyPlaces()) {
                    binding.equalsPlacesHint.setVisibility(View.GONE);
                    binding.places.setFloatingLabelText(context.getString(R.string.equals_places));
                } else {
                    binding.places.setFloatingLabelText("");
                    binding.equalsPlacesHint.setVisibility(View.VISIBLE);
                }

                checkStateAllFields();
            }
        };

        public CargoHolder(ItemCargoPlaceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Passes 3 integer and 3 fractional digits to the decimal filter. Weight at 383 allows
            // 6 integer digits and has no length cap.
            binding.length.setFilters(createDecimalFilter(3, 3, MAX_LENGTH_DIMENS_EDITTEXT));
            binding.width.setFilters(createDecimalFilter(3, 3, MAX_LENGTH_DIMENS_EDITTEXT));
            binding.height.setFilters(createDecimalFilter(3, 3, MAX_LENGTH_DIMENS_EDITTEXT));
            binding.itemCargoPlaceWeight.setFilters(createDecimalFilter(6, 3, null));

            EditTextHelper.setFocusChangeListenerForEllipsize(binding.itemCargoPlaceWeight, true);
        }

        /**
         * position is taken once, when the row is bound, and both click handlers below keep that
         * value until the row is bound again.
         */
        public void bindItem(Item currentItem, CargoClickedCallback cargoClickedCallback) {
            item = currentItem;
            int position = cargoList.indexOf(currentItem);

            binding.placeNumber.setText(String.format(context.getString(R.string.cargo_place_title), position + 1));
            // A lone place has no title bar, so it cannot be collapsed. It is also forced open
            // just below.
            binding.titleContainer.setVisibility(getItemCount() == 1 ? View.GONE : View.VISIBLE);

            if (getItemCount() == 1) {
                item.setExpanded(true);
            }

            // The divider is hidden on the last row only.
            binding.bottomDivider.setVisibility((position + 1) == getItemCount() ? View.GONE : View.VISIBLE);

            binding.titleContainer.setOnClickListener(view -> {
                item.setExpanded(!item.isExpanded);

                if (cargoClickedCallback != null) {
                    // The callback receives getAdapterPosition() at click time, while the collapse
                    // uses the position captured at bind time.
                    cargoClickedCallback.onCargoItemClicked(getAdapterPosition());
                }

                if (item.isExpanded()) {
                    collapseAllItemsExceptOne(position);
                }
            });

            binding.volumeUnderline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // The last remaining place is never removed. The limit flag and totals are still
            // refreshed on every press.
            binding.deletePlaceButton.setOnClickListener(v -> {
                if (cargoList.size() != 1) {
                    cargoList.remove(position);
                    notifyItemRemoved(position);
                    notifyDataSetChanged();
                }

                listener.isCargoSizeReachLimit(getItemCount() == 20);

                if (cargoList.size() == 1) {
                    notifyDataSetChanged();
                }

                checkStateAllFields();
            });

            // Removing the same watcher instance before adding it again keeps one copy per field
            // after a holder is reused for another Item.
            binding.length.removeTextChangedListener(lengthWatcher);
            binding.length.addTextChangedListener(lengthWatcher);

            binding.width.removeTextChangedListener(widthWatcher);
            binding.width.addTextChangedListener(widthWatcher);
            changeWightHintColor();

            binding.height.removeTextChangedListener(heightWatcher);
            binding.height.addTextChangedListener(heightWatcher);

            binding.itemCargoPlaceWeight.removeTextChangedListener(weightWatcher);
            binding.itemCargoPlaceWeight.addTextChangedListener(weightWatcher);

            binding.places.removeTextChangedListener(placesWatcher);
            binding.places.addTextChangedListener(placesWatcher);

            // With dimensions enabled, the text fields are refilled from the model. Without them,
            // only the bottom total's visibility is updated.
            if (priceCalculatorData.isCargoWithGabarits()) {
                fillingFieldsOfCargoItems();
            } else {
                showTotalInfo();
            }

            // Binding is set last, after the item's strings are filled from the model.
            binding.setItem(currentItem);
        }

        /**
         * Volume is length times width times height. Products above 0.01 are rounded half-up to
         * two decimals, then trailing zeros and a bare dot are trimmed. Products from above 0 up
         * to 0.01 are raised to 0.01. Zero, negative or unparsable input clears only the displayed
         * volume.
         */
        private void calculateVolume() {
            try {
                double itemL = Double.parseDouble(item.getLength());
                double itemW = Double.parseDouble(item.getWidth());
                double itemH = Double.parseDouble(item.getHeight());
                double resultVolume = itemL * itemW * itemH;

                String toSet;

                if (resultVolume > 0) {
                    if (resultVolume > 0.01) {
                        // new BigDecimal(double) keeps the binary value, and setScale(2, HALF_UP)
                        // then rounds it. For example, 2 × 1 × 0.5 gives "1.00".
                        toSet = String.valueOf(new BigDecimal(resultVolume).setScale(2, RoundingMode.HALF_UP));

                        // The loop runs only while a dot remains, so integer digits are never
                        // stripped. "1.00" becomes "1.0", then "1.", then "1", and "0.20" becomes
                        // "0.2".
                        while (toSet.contains(".")) {
                            if (toSet.endsWith("0") || toSet.endsWith(".")) {
                                toSet = toSet.substring(0, toSet.length() - 1);
                            } else {
                                break;
                            }
                        }

                        item.setVolume(toSet);
                        item.getCargoDataModel().setVolume(Double.parseDouble(toSet));
                    } else {
                        // Tiny places still count, so 0.1 × 0.1 × 0.5 = 0.005 is stored as 0.01 in
                        // both the item and the model.
                        item.setVolume(Double.toString(0.01));
                        item.getCargoDataModel().setVolume(0.01);
                    }
                } else {
                    item.setVolume(null);
                }
            } catch (Exception e) {
                item.setVolume(null);
            }
        }

        /**
         * Out-of-limit values turn the label message_right_bg_color. The underline gets the accent
         * color only when the value is both filled and within its limit.
         */
        private void changeHintAndUnderLineColor(MaterialEditText editText, boolean empty, boolean oversizeField) {
            int hintColor = oversizeField ? R.color.message_right_bg_color : R.color.title;
            editText.setFloatingLabelTextColor(ContextCompat.getColor(context, hintColor));

            int underLineColor = empty || oversizeField ? R.color.underline_color : R.color.colorAccent;
            editText.setUnderlineColor(ContextCompat.getColor(context, underLineColor));
        }

        private void changeWightHintColor() {
            int colorResource = item.isOversizeWeight() ? R.color.message_right_bg_color : R.color.cargo_hint_color;

            binding.itemCargoPlaceWeightTextLayout.setDefaultHintTextColor(
                    ContextCompat.getColorStateList(binding.getRoot().getContext(), colorResource));
        }

        /**
         * A place is empty if any of its five values parses to zero. Oversize combines the
         * per-field limits with the list-wide totals. The totals are then refreshed for the whole
         * list.
         */
        private void checkStateAllFields() {
            item.setEmpty(item.isEmptyLength() || item.isEmptyWidth() || item.isEmptyHeight() ||
                    item.isEmptyWeight() || item.isEmptyPlaces());
            // The flag is stored on both the Item and its model, and only for the item being
            // edited, so other places keep the flags from their own last edit.
            item.setOversize(isVGHNotSuitForAutoOrAvia());
            item.getCargoDataModel().setOversize(isVGHNotSuitForAutoOrAvia());

            fillCargoSummary();
            fillTotalInfo();
            showTotalInfo();
        }

        private void correctionEntered(CharSequence charSequence, EditText editText) {
            String strFromField = charSequence.toString();
            String correctionEnter = Validator.digitalStringToDoubleFormatOrEmpty(strFromField);

            // The text is replaced only when normalization changed it, and the cursor is moved to
            // the end so typing continues naturally.
            if (!strFromField.equals(correctionEnter)) {
                editText.setText(correctionEnter);
                editText.setSelection(correctionEnter.length());
            }
        }

        private InputFilter[] createDecimalFilter(int integerCount, int fractionalCount, Integer length) {
            DecimalDigitsInputFilter digitsInputFilter = new DecimalDigitsInputFilter(integerCount, fractionalCount);

            if (length != null) {
                return new InputFilter[]{digitsInputFilter, new InputFilter.LengthFilter(length)};
            } else {
                return new InputFilter[]{digitsInputFilter};
            }
        }

        private void fillCargoSummary() {
            if (!item.isEmpty()) {
                // The summary is filled only when every field is present. Otherwise a prompt to
                // continue input is shown.
                item.setCargoSummary(String.format(context.getString(R.string.cargo_summary),
                        item.getLength(), item.getWidth(), item.getHeight(), item.getWeight()));
            } else {
                item.setCargoSummary(context.getString(R.string.cargo_continue_input));
            }
        }

        private void fillingFieldsOfCargoItems() {
            item.setLength(item.getCargoDataModel().getFormattedLength());
            item.setWidth(item.getCargoDataModel().getFormattedWidth());
            item.setHeight(item.getCargoDataModel().getFormattedHeight());
            item.setWeight(item.getCargoDataModel().getFormattedWeight());
            // String.valueOf turns a count of 0 into "0". The places watcher clears that text if
            // it arrives in the field.
            item.setPlaces(String.valueOf(item.getCargoDataModel().getCount()));
        }

        /**
         * Any one per-field limit, or either list-wide total check, is enough to mark the place
         * oversize.
         */
        private boolean isVGHNotSuitForAutoOrAvia() {
            return item.isOversizeLength() ||
                    item.isOversizeWidth() ||
                    item.isOversizeHeight() ||
                    item.isOversizeWeight() ||
                    item.isOversizeTotalVolume() ||
                    item.isOversizeTotalWeight();
        }
    }

    /**
     * Holds the raw text of each field for data binding, alongside the parsed CargoDataModel.
     * Setters notify their BR property so bound views refresh.
     */
    public class Item extends BaseObservable {

        private String length;
        private String width;
        private String height;
        private String weight;
        private String volume;
        private String places;

        private String cargoSummary;

        /**
         * Starts true, so a new place counts as incomplete until checkStateAllFields finds all
         * five values present.
         */
        private boolean isEmpty = true;
        private boolean isExpanded;
        private boolean isFocusPlaces;

        private boolean isOversize;

        /**
         * Taken from the clock when the Item is constructed, so Items created within the same
         * millisecond share an id.
         */
        private final long id = System.currentTimeMillis();

        private CargoDataModel cargoDataModel;

        public Item(CargoDataModel cargoDataModel) {
            this.cargoDataModel = cargoDataModel;
        }

        /**
         * Rebuilds the model through its full constructor and copies each text field and flag. The
         * copy gets its own id from the clock.
         */
        public Item copy() {
            Item item;
            item = new Item(new CargoDataModel(cargoDataModel.getWidth(), cargoDataModel.getHeight(), cargoDataModel.getLength(),
                    cargoDataModel.getWeight(), cargoDataModel.getVolume(), cargoDataModel.getNominationCargo(),
                    cargoDataModel.getNominationCargoCode(), cargoDataModel.getCount(), cargoDataModel.isStrapping(),
                    cargoDataModel.isHardPackage(), cargoDataModel.isPlomb(), cargoDataModel.isCartbox(),
                    cargoDataModel.isInsideTare(), cargoDataModel.isOversize()));

            item.setWeight(weight);
            item.setCargoSummary(cargoSummary);
            item.setEmpty(isEmpty);
            item.setOversize(isOversize);
            item.setExpanded(isExpanded);
            item.setFocusPlaces(isFocusPlaces);
            item.setHeight(height);
            item.setLength(length);
            item.setPlaces(places);
            item.setVolume(volume);
            item.setWidth(width);

            return item;
        }

        public void setCargoSummary(String cargoSummary) {
            this.cargoSummary = cargoSummary;
            notifyPropertyChanged(ru.qualalio.android.BR.cargoSummary);
        }

        public void setEmpty(boolean empty) {
            isEmpty = empty;
            notifyPropertyChanged(ru.qualalio.android.BR.empty);
        }

        public void setExpanded(boolean expanded) {
            isExpanded = expanded;
            notifyPropertyChanged(ru.qualalio.android.BR.expanded);
        }

        public void setFocusPlaces(boolean focusPlaces) {
            isFocusPlaces = focusPlaces;
            notifyPropertyChanged(ru.qualalio.android.BR.focusPlaces);
        }

        public void setHeight(String height) {
            this.height = height;
            notifyPropertyChanged(ru.qualalio.android.BR.height);
        }

        public void setLength(String length) {
            this.length = length;
            notifyPropertyChanged(ru.qualalio.android.BR.length);
        }

        public void setOversize(boolean oversize) {
            isOversize = oversize;
            notifyPropertyChanged(ru.qualalio.android.BR.oversize);
        }

        public void setPlaces(String places) {
            this.places = places;
            notifyPropertyChanged(ru.qualalio.android.BR.places);
        }

        public void setVolume(String volume) {
            this.volume = volume;
            notifyPropertyChanged(ru.qualalio.android.BR.volume);
        }

        public void setWeight(String weight) {
            this.weight = weight;
            notifyPropertyChanged(ru.qualalio.android.BR.weight);
        }

        public void setWidth(String width) {
            this.width = width;
            notifyPropertyChanged(ru.qualalio.android.BR.width);
        }

        public CargoDataModel getCargoDataModel() {
            return cargoDataModel;
        }

        public String getCargoSummary() {
            return cargoSummary;
        }

        public String getHeight() {
            return height;
        }

        public long getId() {
            return id;
        }

        public String getLength() {
            return length;
        }

        public String getPlaces() {
            return places;
        }

        public String getVolume() {
            return volume;
        }

        public String getWeight() {
            return weight;
        }

        public String getWidth() {
            return width;
        }

        public boolean isEmpty() {
            return isEmpty;
        }

        public boolean isEmptyHeight() {
            // A value counts as empty exactly when Validator.getDouble returns zero for it.
            return Validator.getDouble(height) == 0;
        }

        public boolean isEmptyLength() {
            return Validator.getDouble(length) == 0;
        }

        public boolean isEmptyPlaces() {
            return Validator.getDouble(places) == 0;
        }

        public boolean isEmptyVolume() {
            return Validator.getDouble(volume) == 0;
        }

        public boolean isEmptyWeight() {
            return Validator.getDouble(weight) == 0;
        }

        public boolean isEmptyWidth() {
            return Validator.getDouble(width) == 0;
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        public boolean isFocusPlaces() {
            return isFocusPlaces;
        }

        public boolean isOversize() {
            return isOversize;
        }

        public boolean isOversizeExpressHeight() {
            return Validator.getDouble(height) > 0.8;
        }

        public boolean isOversizeExpressLength() {
            return Validator.getDouble(length) > 3;
        }

        /**
         * Sums weight times count over every filled place in the list, not only this one. For
         * example, 4 places of 80 total 320, which is over 300.
         */
        public boolean isOversizeExpressTotalWeight() {
            double result = 0;

            for (Item item : cargoList) {
                if (!item.isEmpty()) {
                    result += ((item.getCargoDataModel().getWeight()) * item.getCargoDataModel().getCount());
                }
            }

            return result > 300;
        }

        public boolean isOversizeExpressWeight() {
            return Validator.getDouble(weight) > 30;
        }

        public boolean isOversizeExpressWidth() {
            return Validator.getDouble(width) > 2.42;
        }

        public boolean isOversizeHeight() {
            return Validator.getDouble(height) > getMaxHeight();
        }

        public boolean isOversizeLength() {
            return Validator.getDouble(length) > getMaxLength();
        }

        public boolean isOversizeTotalWeight() {

            // Express uses the 300 total. Auto never fails on total weight. Every other type fails
            // once the total exceeds 80.
            if (priceCalculatorData.isTransportationTypeExpress()) {
                return isOversizeExpressTotalWeight();
            } else {
                return !priceCalculatorData.isTransportationTypeAuto() && getTotalWeight() > 80;
            }
        }

        /**
         * Applies only to transport types other than express and auto: under 32 in total weight
         * and over 0.21 in total volume is oversize. For example, a total of 20 in weight with 0.3
         * in volume fails this check.
         */
        public boolean isOversizeTotalVolume() {
            return !priceCalculatorData.isTransportationTypeExpress()
                    && !priceCalculatorData.isTransportationTypeAuto()
                    && getTotalWeight() < 32 && getTotalVolume() > 0.21;
        }

        public boolean isOversizeWeight() {
            return Validator.getDouble(weight) > getMaxWeight();
        }

        public boolean isOversizeWidth() {
            return Validator.getDouble(width) > getMaxWidth();
        }

        /**
         * Checks the fields in a fixed order and reports only the first limit broken, or returns
         * null when none is.
         */
        public String getOversizeErrorString() {
            String errorMessage = null;

            if ((isOversizeLength())) {
                String formattedLength = StringFormatter.getQuotedString(CargoAdapter.this.context, R.string.length);

                errorMessage = CargoAdapter.this.context.getString(R.string.cargo_oversize_message,
                        formattedLength, getMaxLength());
            } else if (isOversizeWidth()) {
                String formattedWidth = StringFormatter.getQuotedString(CargoAdapter.this.context, R.string.width);

                errorMessage = CargoAdapter.this.context.getString(R.string.cargo_oversize_message,
                        formattedWidth, getMaxWidth());
            } else if (isOversizeHeight()) {
                String formattedHeight = StringFormatter.getQuotedString(CargoAdapter.this.context, R.string.height);

                errorMessage = CargoAdapter.this.context.getString(R.string.cargo_oversize_message,
                        formattedHeight, getMaxHeight());
            } else if (isOversizeWeight()) {
                errorMessage = getMaxWeightString();
            } else if (isOversizeTotalVolume()) {
                String formattedVolume = StringFormatter.getQuotedString(CargoAdapter.this.context, R.string.cargos_volume);

                // The 0.21 here repeats the threshold in isOversizeTotalVolume, and the two must
                // change together.
                errorMessage = CargoAdapter.this.context.getString(R.string.cargo_oversize_message_for_avia,
                        formattedVolume, 0.21);
            } else if (isOversizeTotalWeight()) {
                String formattedWeight = StringFormatter.getQuotedString(CargoAdapter.this.context, R.string.cargos_weight);
                int oversizeMessageRes = priceCalculatorData.isTransportationTypeExpress() ?
                        R.string.cargo_oversize_message_for_express : R.string.cargo_oversize_message_for_avia;

                errorMessage = CargoAdapter.this.context.getString(oversizeMessageRes,
                        formattedWeight, priceCalculatorData.isTransportationTypeExpress() ? 300.0 : 80.0);
            }

            return errorMessage;
        }

        /**
         * Replaces the model without any property notification, so bound views are not refreshed
         * by this call.
         */
        public void setCargoDataModel(CargoDataModel cargoDataModel) {
            this.cargoDataModel = cargoDataModel;
        }
    }

    /**
     * The flag is set when any place's stored oversize flag is true. Totals go to the listener
     * only if one is set, but showTotalInfo then calls it without that check.
     */
    private void fillTotalInfo() {
        boolean dialogIsShow = false;

        for (Item item : cargoList) {
            if (item.isOversize()) {
                dialogIsShow = true;
            }
        }

        if (listener != null) {
            listener.updateTotalInfo(getTotalVolume(), getTotalWeight(), dialogIsShow);
        }

        showTotalInfo();
    }

    /**
     * The bottom total is shown as soon as one place is filled and hidden when every place is
     * empty, including when the list has no places.
     */
    private void showTotalInfo() {
        boolean empty = true;

        for (Item item : cargoList) {
            if (!item.isEmpty()) {
                empty = false;
                break;
            }
        }

        listener.showBottomTotal(!empty);
    }
}
