/*
 * Backs a list of editable tracking-number rows followed by one footer whose height the caller
 * sets. Each row keeps its text in the shared models list. A per-row format watcher either groups
 * digits or accepts free text, depending on the first character typed, and its callback writes
 * each formatted value back to models. Rows are added through addInput and removed from a row's
 * remove button, and each change notifies the first row so its hint and remove button stay right.
 * On the keyboard's Done or Enter, the non-empty codes are converted and handed to the listener as
 * a search request.
 */
package ru.qualalio.android.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

import drawables.DrawableTints;
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser;
import ru.qualalio.android.R;
import ru.qualalio.android.adapter.recyclerview.BaseRecyclerViewAdapter;
import ru.qualalio.android.adapter.recyclerview.BaseViewHolder;
import ru.qualalio.android.db.models.SearchCargoModel;
import ru.qualalio.android.helper.EditTextHelper;
import ru.qualalio.android.helper.EnglishToRussianKeyboardStringConverter;
import ru.tinkoff.decoro.MaskDescriptor;
import ru.tinkoff.decoro.slots.Slot;
import ru.tinkoff.decoro.watchers.DescriptorFormatWatcher;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ui.scroll.StubViewFactory;

/**
 * Holds up to MAX_TRACKING_NUMBERS editable tracking-number rows plus one footer and no header
 * rows; every row has its own mask descriptor and format watcher.
 */
public class SearchCargosAdapter extends BaseRecyclerViewAdapter {
    /**
     * At five rows, addInput returns without adding, and a remove tap calls showFab before the row
     * goes.
     */
    private static final int MAX_TRACKING_NUMBERS = 5;

    /**
     * Holds one string per row, indexed by content position. It starts with a single empty string,
     * so a new adapter shows one blank row.
     */
    private final List<String> models = new ArrayList<>();
    /**
     * Stays null until setAutoCompleteItems is called. Each bind then builds a fresh suggestion
     * adapter from this list.
     */
    private List<SearchCargoModel> autoCompleteItems;

    /**
     * When true, binding the last row focuses it and opens the keyboard. setModels clears it so
     * restored rows stay closed, and addInput sets it again.
     */
    private boolean needRequestKeyboard = true;
    /**
     * While false, bind puts the cursor at the end of the restored text.
     */
    private boolean isDigitsTrackingNumber = false;

    /**
     * Applied to the footer row both when it is created and on every bind, so a later
     * setFooterHeight takes effect after the footer is rebound.
     */
    private int footerHeight;
    private final Listener listener;


    public SearchCargosAdapter(Listener listener) {
        this.listener = listener;
        models.add("");

    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        // Builds a vertical stub whose height is the ab_size dimension, converted to whole pixels.
        return StubViewFactory.createVerticalStubViewHolder(parent.getContext(),
                (int) parent.getContext().getResources().getDimension(R.dimen.ab_size));
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TrackingNumberEditorViewHolder) {
            ((TrackingNumberEditorViewHolder) holder).onBind(position, models.get(position));
        }
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).onBind(position, null);
        }
    }

    /**
     * Treats null and the empty string as no code. Any other text, even a single space, counts.
     */
    private boolean validateCode(@Nullable String code) {
        return code != null && code.length() > 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView can attach the row itself.
        return new TrackingNumberEditorViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_shipments_code, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        return new FooterViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_shadow, parent, false));
    }

    @Override
    public int getHeaderItemCount() {
        return 0;
    }

    @Override
    public int getContentItemCount() {
        return models.size();
    }

    @Override
    public int getFooterItemCount() {
        return 1;
    }

    @Override
    public int getHeaderItemViewType(int position) {
        // Gives every header position its own view type.
        return position;
    }

    @Override
    public int getContentItemViewType(int position) {
        return 0;
    }

    @NonNull
    private ArrayList<String> getValidateCodes() {
        ArrayList<String> codes = new ArrayList<>();
        for (String code : models) {
            if (validateCode(code) && !codes.contains(code)) {
                codes.add(EnglishToRussianKeyboardStringConverter.convertString(code));
            }
        }
        return codes;
    }

    /**
     * Returns the live backing list rather than a copy, so the caller sees later edits.
     */
    public List<String> getModels() {
        return models;
    }

    /**
     * Builds the search list on each call, so it reflects whatever onTextFormatted last wrote into
     * models.
     */
    public void requestSearch() {
        listener.onRequestSearch(getValidateCodes());
    }

    @Override
    public void release() {
        if (models != null) {
            models.clear();
        }
    }

    /**
     * Replaces the rows wholesale and rebinds everything without opening the keyboard. An empty
     * list leaves no editable rows, only the footer.
     */
    public void setModels(@NonNull List<String> models) {
        needRequestKeyboard = false;
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * Appends a blank row at the end, notifies the insertion at its index, and then lets the
     * listener know.
     */
    public void addInput() {
        if (isTrackingItemCountMax()) {
            return;
        }
        models.add("");
        needRequestKeyboard = true;
        notifyItemInserted(models.size() - 1);
        // Example: going from one row to two rebinds row 0, and showRemoveButton makes its remove
        // button visible again after it was hidden as the only row.
        if (models.size() > 1) {

            notifyItemChanged(0);
        }
        if (listener != null) {
            listener.itemAdded();
        }
    }

    public boolean isTrackingItemCountMax() {
        // Uses >= so the cap also holds if setModels loaded more than five rows.
        return models.size() >= MAX_TRACKING_NUMBERS;
    }

    /**
     * Rebinds every row so each one picks up a new suggestion adapter built from these items.
     */
    public void setAutoCompleteItems(List<SearchCargoModel> items) {
        autoCompleteItems = items;
        notifyDataSetChanged();
    }

    public void setFooterHeight(int height) {
        footerHeight = height;
        notifyFooterItemChanged(0);
    }

    /**
     * Callbacks to the host screen: a search request with the converted codes, a row added or
     * removed, and showFab when a row is removed at the five-row cap.
     */
    public interface Listener {

        void onRequestSearch(ArrayList<String> models);

        void showFab();

        void itemAdded();


        void itemRemoved();

    }

    /**
     * Takes its height from the outer adapter's footerHeight and sets it on the row's layout
     * params at creation and on every bind.
     */
    public class FooterViewHolder extends BaseViewHolder<String> {

        public FooterViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight));
        }

        @SuppressWarnings({"UnusedParameters", "RedundantSuppression"})
        @Override
        public void onBind(int position, String item) {
            super.onBind(position, item);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight));
        }

    }

    /**
     * One editable code row. Its mask descriptor and watcher are created once per holder and
     * reinstalled on every bind, and the watcher callback maps the row back to its index in models
     * through getContentItemPosition.
     */
    public class TrackingNumberEditorViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.editText)
        public MaterialAutoCompleteTextView editText;
        @BindView(R.id.remove)
        public ImageView remove;
        public MaskDescriptor maskDescriptor;
        public DescriptorFormatWatcher descriptorFormatWatcher;

        /**
         * Created once per holder, so every bind installs the same listener instance, and
         * onViewRecycled removes it again.
         */
        private TextView.OnEditorActionListener onEditorActionListener =
                (v, actionId, event) -> onEditorAction(v, actionId, event);

        /**
         * Starts with an empty, unterminated mask. The digit mask is only applied in onBind.
         */
        public TrackingNumberEditorViewHolder(View itemView) {
            super(itemView, false);
            maskDescriptor = MaskDescriptor.emptyMask();
            maskDescriptor.setTerminated(false);
            descriptorFormatWatcher = new DescriptorFormatWatcher(maskDescriptor);
        }

        @OnClick
        public void onRemoveClick() {
            // The check runs before the row is cleared or removed, so showFab fires only when the
            // list was full at the time of the tap.
            if (models.size() == MAX_TRACKING_NUMBERS) {
                listener.showFab();
            }
            // Example: tapping remove on a focused row holding "AB12" only clears the text. A
            // second tap, with the field now empty, removes the row.
            if (editText.hasFocus() && !editText.getText().toString().equals("")) {
                editText.setText("");
            } else {
                removeHolder();
            }
        }

        @Override
        public void onViewRecycled() {
            // The watcher and the action listener are detached here to keep a recycled view from
            // acting on its old row.
            if (editText != null) {

                editText.removeTextChangedListener(descriptorFormatWatcher);
                editText.setOnEditorActionListener(null);
            }
            super.onViewRecycled();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBind(int position, String item) {
            // Sets the hint, remove-button visibility and tint, and focus first. It then installs
            // the watcher and mask, and only after that sets the text, filters and listeners.
            super.onBind(position, item);
            Context context = itemView.getContext();
            showRemoveButton();
            // The first row gets the primary hint. It hides its remove button when it is the only
            // row, because showRemoveButton above made the button visible for every row.
            if (position == 0) {
                editText.setHint(R.string.shipment_number);
                String s = context.getResources().getString(R.string.shipment_number);
                editText.setFloatingLabelText(s);
                if (getContentItemCount() == 1) {
                    hideRemoveButton();
                }

            } else {
                editText.setHint(R.string.another_shipment_number);
                String s2 = context.getResources().getString(R.string.another_shipment_number);
                editText.setFloatingLabelText(s2);

            }
            // Only the last row is tinted with the accent color and may take focus. The keyboard
            // opens 300 ms later, on the field's own handler, and only while needRequestKeyboard
            // is set.
            if (position == getContentItemCount() - 1) {
                remove.setImageDrawable(DrawableTints.getTintedDrawable(context, R.drawable.zzz_close, R.color.colorAccent));
                if (needRequestKeyboard) {
                    editText.requestFocus();
                    editText.postDelayed(() -> {
                        showSoftInput(context);
                    }, 300);
                }

            } else {
                remove.setImageDrawable(DrawableTints.getTintedDrawable(context, R.drawable.zzz_close, R.color.dark_gray));
                editText.clearFocus();
            }

            // Reinstalls this row's watcher on its field and resets the mask to three digit
            // groups of four ("____ ____ ____") before any text is set.
            descriptorFormatWatcher.installOn(editText);

            Slot[] slots = new UnderscoreDigitSlotsParser().parseSlots("____ ____ ____");
            maskDescriptor.setSlots(slots);
            maskDescriptor.setTerminated(true);

            // Picks the mask only when the field goes from empty to non-empty, so the mask chosen
            // for the first character holds until the field is emptied again.
            descriptorFormatWatcher.setCallback(new ru.tinkoff.decoro.FormattedTextChangeListener() {
                @Override
                public boolean beforeFormatting(String oldValue, String newValue) {
                    if (oldValue.length() == 0 && newValue.length() != 0) {
                        // Example: typing "1" keeps the three groups of four digits, while typing
                        // "R" switches to a single any-character unterminated mask, so free text
                        // is not cut off at twelve digits.
                        if (!Character.isDigit(newValue.toCharArray()[0])) {
                            // a non-digit first character switches to an unrestricted mask
                            maskDescriptor = MaskDescriptor.ofSlots(new Slot[]{ru.tinkoff.decoro.slots.PredefinedSlots.any()});
                            maskDescriptor.setTerminated(false);

                            // Reads the fields back through the holder because the branch above
                            // replaced maskDescriptor with a new object.
                            TrackingNumberEditorViewHolder holder = TrackingNumberEditorViewHolder.this;

                            final DescriptorFormatWatcher descriptorFormatWatcher = holder.descriptorFormatWatcher;
                            final MaskDescriptor maskDescriptor = holder.maskDescriptor;

                            // Seeds the chosen mask with the field's current text before the
                            // watcher switches to it.
                            maskDescriptor.setInitialValue(holder.editText.getText().toString());
                            descriptorFormatWatcher.changeMask(maskDescriptor);
                        } else {
                            // Rebuilds the digit mask in place, because an earlier non-digit entry
                            // may have left the any-character mask on this holder.
                            Slot[] slots = new UnderscoreDigitSlotsParser().parseSlots("____ ____ ____");
                            maskDescriptor.setSlots(slots);
                            maskDescriptor.setTerminated(true);

                            TrackingNumberEditorViewHolder holder = TrackingNumberEditorViewHolder.this;

                            final DescriptorFormatWatcher descriptorFormatWatcher = holder.descriptorFormatWatcher;
                            final MaskDescriptor maskDescriptor = holder.maskDescriptor;

                            maskDescriptor.setInitialValue(holder.editText.getText().toString());
                            descriptorFormatWatcher.changeMask(maskDescriptor);
                        }
                    }
                    // Always returns false, whichever mask is chosen.
                    return false;
                }

                @Override
                public void onTextFormatted(FormatWatcher result, String newValue) {
                    // Stores the field's full text at this row's content index, or "" when the
                    // formatted value is empty, so models tracks what the user sees.
                    models.set(getOuterAdapter().getContentItemPosition(TrackingNumberEditorViewHolder.this), editText.getText() != null && newValue.length() > 0
                            ? editText.getText().toString()
                            : "");

                }
            });

            // Setting the text runs through the watcher just installed, so a stored value that
            // starts with a letter switches this row to the free-text mask.
            editText.setText(item);
            if (!isDigitsTrackingNumber) {
                editText.setSelection(item.length());
            }

            // Closes any suggestion popup that setting the text may have opened.
            editText.dismissDropDown();

            // Limits input through the cargo-code filter, upper-cases it, and caps the length at
            // 30 characters.
            InputFilter[] inputFilters = new InputFilter[]{EditTextHelper.getCargoCodeFilter(),
                    new InputFilter.AllCaps(), new InputFilter.LengthFilter(30)};
            editText.setFilters(inputFilters);

            editText.setOnEditorActionListener(onEditorActionListener);
            // Moves the accent tint to whichever row has focus, and opens the suggestions when a
            // field gains focus while empty.
            editText.setOnFocusChangeListener((view, hasFocus) -> {
                int color = hasFocus ? R.color.colorAccent : R.color.dark_gray;
                remove.setImageDrawable(DrawableTints.getTintedDrawable(context, R.drawable.zzz_close, color));

                if (editText.getText().toString().isEmpty()) {
                    if (!editText.isPopupShowing()) {
                        editText.showDropDown();
                    }
                }
            });


            // A tap on an empty field opens the suggestions too, unless the popup is already
            // showing.
            editText.setOnClickListener((v) -> {
                if (editText.getText().toString().isEmpty()) {
                    if (!editText.isPopupShowing()) {
                        editText.showDropDown();
                    }
                }

            });
            // Without autocomplete items, the row keeps whatever adapter the field already had.
            if (autoCompleteItems != null) {
                SearchCargosAutoCompleteAdapter autoCompleteAdapter = new SearchCargosAutoCompleteAdapter(context,
                        R.layout.item_filter_spinner,
                        autoCompleteItems);
                // A threshold of 1 lets suggestions appear from the first typed character.
                editText.setThreshold(1);
                editText.setAdapter(autoCompleteAdapter);
            }

        }

        private void hideRemoveButton() {
            remove.setVisibility(View.GONE);
        }

        private void showRemoveButton() {
            remove.setVisibility(View.VISIBLE);
        }

        /**
         * Uses the holder's adapter position as the index into models. It does nothing while that
         * position is NO_POSITION, for example during a removal animation.
         */
        private void removeHolder() {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                models.remove(position);
                notifyItemRemoved(position);
                if (listener != null) {
                    listener.itemRemoved();
                }
                // Example: removing row 0 of three rebinds the new row 0 so it takes the first-row
                // hint, and going down to one row rebinds it so its remove button is hidden.
                if (getContentItemCount() == 1 || position == 0) {
                    notifyItemChanged(0);
                }

            }
        }

        /**
         * Starts a search on the Done action or an Enter key event. It returns false so the field
         * still runs its default handling of the action.
         */
        boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            final SearchCargosAdapter adapter = getOuterAdapter();
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (listener != null) {
                    adapter.requestSearch();
                }
            }
            return false;
        }

        final SearchCargosAdapter getOuterAdapter() {
            return SearchCargosAdapter.this;
        }

        /**
         * Asks for the keyboard implicitly on this row's field, and does nothing if the input
         * service is unavailable.
         */
        private void showSoftInput(Context context) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }

    }


}
