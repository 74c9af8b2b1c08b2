/*
 * Backs a RecyclerView form where the user enters up to five tracking codes and starts a search.
 * The list has three sections: a header of a logo plus a hint shown only while exactly one code
 * exists, one editor row per string in models, and a footer of an add row (while more codes may be
 * added) and a submit row. Editor rows write their text straight into models, and the add and
 * remove actions change models and then re-sync canAdd, headerVisible and the clear buttons. The
 * submit button and the keyboard's done action pass the collected codes to the Listener.
 */
package ru.qualalio.android.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.recyclerview.BaseRecyclerViewAdapter;
import ru.qualalio.android.adapter.recyclerview.BaseViewHolder;
import ru.qualalio.android.db.models.SearchCargoModel;
import ru.qualalio.android.helper.EditTextController;
import ru.qualalio.android.helper.EditTextHelper;
import ru.qualalio.android.helper.EnglishToRussianKeyboardStringConverter;
import ru.qualalio.android.helper.Validator;

public class TrackingCodesAdapter extends BaseRecyclerViewAdapter {
    /**
     * Cap on editor rows; once models reaches this size the add footer row is removed, and it
     * comes back when a removal drops the count below it.
     */
    private static final int MAX_TRACKING_NUMBERS = 5;

    /**
     * Footer view types; getFooterItemViewType maps footer position 0 to TYPE_ADD only while
     * canAdd, and everything else to TYPE_SUBMIT.
     */
    private static final int TYPE_SUBMIT = 0;
    private static final int TYPE_ADD = 1;

    private final RecyclerView recyclerView;
    private final Context context;
    private final float headerTextSize;

    private Listener listener;
    /**
     * One entry per editor row, in row order; editors write their text here on every change, so
     * this list is what submit reads. Removal never empties it, which keeps at least one row.
     */
    private final ArrayList<String> models = new ArrayList<>();
    private List<SearchCargoModel> autoCompleteItems;
    /**
     * canAdd mirrors whether the add footer row is present and headerVisible whether the hint
     * header row is; the notify calls rely on these flags matching what was last reported to the
     * RecyclerView.
     */
    private boolean canAdd = true;
    private boolean headerVisible = true;

    public TrackingCodesAdapter(RecyclerView recyclerView, float headerTextSize, Listener listener) {
        this.context = recyclerView.getContext();
        this.recyclerView = recyclerView;
        this.headerTextSize = headerTextSize;
        this.listener = listener;

        // Seeds one empty code so the form starts with a single editor row.
        models.add("");
    }
    /**
     * Shows the hint header (header position 1) only while there is exactly one code; the flag
     * keeps the same insert or removal from being notified twice.
     */
    private void checkHeaderVisible() {
        if (models.size() == 1) {
            if (!headerVisible) {
                headerVisible = true;
                notifyHeaderItemInserted(1);
            }
        }
        else {
            if (headerVisible) {
                headerVisible = false;
                notifyHeaderItemRemoved(1);
            }
        }
    }
    /**
     * Syncs the clear button on every attached editor row with the current code count: with one
     * code, forced display is off and the button shows only if that code has text, and hides if it
     * is empty and the row sits at content index 0; with several codes, forced display is on so
     * any row can be removed. Rows not attached get the same rule from onBind.
     */
    public void configClearButton(){
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {

                View view = recyclerView.getChildAt(i);

                if (view != null) {

                    RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(view);
                    if (vh != null) {
                        if (vh instanceof TrackingNumberEditorViewHolder) {

                            TrackingNumberEditorViewHolder trackingNumberEditorViewHolder = (TrackingNumberEditorViewHolder) recyclerView.getChildViewHolder(view);


                            if (trackingNumberEditorViewHolder != null && trackingNumberEditorViewHolder.editTextController != null) {
                                if (models.size() == 1) {
                                    trackingNumberEditorViewHolder.editTextController.setForceShowClear(false);

                                    if (models.get(0) != null && models.get(0).length() > 0) {
                                        trackingNumberEditorViewHolder.editTextController.showClearButton();
                                    } else if (trackingNumberEditorViewHolder.getAdapterPosition() - getHeaderItemCount() == 0) {
                                        trackingNumberEditorViewHolder.editTextController.hideClearButton();
                                    }
                                } else {
                                    trackingNumberEditorViewHolder.editTextController.setForceShowClear(true);
                                }
                            }


                        }
                    }
                }
            }
        }
    }
    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The content position indexes models directly; other holder types are ignored.
        if (vh instanceof TrackingNumberEditorViewHolder) {
            ((TrackingNumberEditorViewHolder) vh).onBind(position, models.get(position));
        }
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder vh, int position) {
        if (vh instanceof AddTrackingNumberViewHolder) {
            ((AddTrackingNumberViewHolder) vh).onBind(position, null);
        }
        if (vh instanceof SubmitViewHolder) {
            ((SubmitViewHolder) vh).onBind(position, null);
        }
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The logo row is not a HeaderViewHolder, so only the hint row receives the text size.
        if (vh instanceof HeaderViewHolder) {
            ((HeaderViewHolder) vh).onBind(position, headerTextSize);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Every content row uses the same editor layout, matching the single type returned by
        // getContentItemViewType.
        return new TrackingNumberEditorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tracking_code, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int position) {
        // Any value other than TYPE_ADD produces the submit row.
        if (position == TYPE_ADD) {
            return new AddTrackingNumberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectable_label, parent, false));
        } else {
            return new SubmitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_submit, parent, false));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int position) {
        // header position 0 is the logo, position 1 the hint text
        switch (position) {
            case 1: {
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tracking_code_header, parent, false));
            }
            // Every other header value, including 0, gets an anonymous holder over the logo layout
            // with no binding.
            default: return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logo, parent, false)) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }
    }

    @Override
    public void release() {
        // Empties the code list and drops the listener, so later submit or keyboard actions do
        // nothing. The auto-complete list is cleared in place before being dropped; since
        // setAutoCompleteItems stores the caller's list without copying, the caller's list is
        // emptied too.
        if (models != null) {
            models.clear();
        }
        if (autoCompleteItems != null) {
            autoCompleteItems.clear();
            this.autoCompleteItems = null;
        }
        this.listener = null;
    }

    /**
     * Stores the list by reference and rebinds every row, so each editor gets a new suggestion
     * adapter over it.
     */
    public void setAutoCompleteItems(List<SearchCargoModel> autoCompleteItems) {
        this.autoCompleteItems = autoCompleteItems;
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        return models != null ? models.size() : 0;
    }

    @Override
    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public int getFooterItemCount() {
        // Two footer rows (add, submit) while adding is allowed, otherwise submit alone.
        return canAdd ? 2 : 1;
    }

    @Override
    public int getFooterItemViewType(int position) {
        return canAdd && position == 0 ? TYPE_ADD : TYPE_SUBMIT;
    }

    @Override
    public int getHeaderItemCount() {
        // Logo plus hint while headerVisible, logo alone otherwise.
        return headerVisible ? 2 : 1;
    }

    @Override
    public int getHeaderItemViewType(int position) {
        // The header position doubles as its view type, which onCreateHeaderItemViewHolder
        // switches on.
        return position;
    }

    public List<String> getModels() {
        // Returns the live list, not a copy, so the caller sees edits and removals as they happen.
        return models;
    }

    public class HeaderViewHolder extends BaseViewHolder<Float> {
        @BindView(R.id.label)
        public TextView label;

        public HeaderViewHolder(View itemView) {
            super(itemView, false);
            this.label = (TextView)itemView.findViewById(R.id.label);
        }

        @Override
        public void onBind(int position, Float textSize) {
            super.onBind(position, textSize);
            label.setTextSize(textSize);

            // Sizes the row to a fixed share of the list height, e.g. a 660 px tall RecyclerView
            // gives (int) (660 / 3.3F) = 200 px; the layout params are replaced only when the
            // current height differs.
            if(itemView.getHeight() != getHeaderHeight()){
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHeaderHeight()));
            }

            label.setGravity(Gravity.BOTTOM);
        }

        private int getHeaderHeight(){
            return (int) (recyclerView.getHeight() / 3.3F);
        }
    }

    public class AddTrackingNumberViewHolder extends BaseViewHolder {
        public AddTrackingNumberViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Appends an empty code. When the cap is reached, the content insert is notified with the
         * add footer's removal and the method returns early. In every case the list scrolls to the
         * position just after the content.
         */
        @OnClick(R.id.action)
        public void onClick(View view) {
            // Worked example: going from 4 to 5 codes takes the cap branch, notifying the insert
            // at content index 4 and removing the add row; going from 1 to 2 falls through to the
            // plain insert at index 1, after checkHeaderVisible has already removed the hint
            // header.
            models.add("");
            checkHeaderVisible();
            configClearButton();
            if (models.size() < MAX_TRACKING_NUMBERS) {
                if (!canAdd) {
                    canAdd = true;
                    notifyFooterItemInserted(0);
                    // Scroll target = content count + header count, e.g. 3 codes with the hint
                    // hidden gives 3 + 1 = 4.
                    recyclerView.smoothScrollToPosition(getContentItemCount() + getHeaderItemCount());
                    return;
                }
            } else {
                if (canAdd) {
                    canAdd = false;
                    notifyContentItemInserted(getContentItemCount() - 1);
                    notifyFooterItemRemoved(0);
                    recyclerView.smoothScrollToPosition(getContentItemCount() + getHeaderItemCount());
                    return;
                }
            }
            notifyContentItemInserted(getContentItemCount() - 1);
            recyclerView.smoothScrollToPosition(getContentItemCount() + getHeaderItemCount());

        }
    }

    public class SubmitViewHolder extends BaseViewHolder {
        @BindView(R.id.submit)
        public Button submit;

        public SubmitViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position, Object object) {
            super.onBind(position, object);
            // The button text is reset on every bind.
            this.submit.setText(R.string.search);
        }

        @OnClick(R.id.submit)
        public void onClick(View view) {
            // Collects codes: null or empty entries are skipped, an entry equal to one already in
            // codes is not added again, and each kept entry goes through
            // EnglishToRussianKeyboardStringConverter before being passed on. Without a listener,
            // as after release, the click does nothing.
            if (listener != null) {
                ArrayList<String> codes = new ArrayList<>();
                for (String s : models) {
                    if (s == null || s.length() <= 0) continue;
                    if (!codes.contains(s)) {
                        String resultCode = EnglishToRussianKeyboardStringConverter.convertString(s);
                        codes.add(resultCode);
                    }
                }
                listener.onSearchClicked(codes);
            }
        }
    }

    /**
     * Editor row for one code; each bind builds a fresh EditTextController over trackingIdEditor
     * that writes edits into models and handles the row's remove action.
     */
    public class TrackingNumberEditorViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.trackingIdEditor)
        public View trackingIdEditor;
        @BindView(R.id.editText)
        public AutoCompleteTextView editText;

        /**
         * Fires on the keyboard's done or next action, or on an Enter key event, but only from the
         * last editor row. It sends every entry for which Validator.isValidTrackingCode holds,
         * without the empty-skip, de-duplication or keyboard conversion that the submit button
         * applies. Returning false leaves the event unconsumed, so the default editor action still
         * runs.
         */
        TextView.OnEditorActionListener onEditorActionListener =  (TextView v, int actionId, KeyEvent event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (models.size() - 1 == getContentItemPosition(this)) {
                        ArrayList<String> modelsFiltered = new ArrayList<>();
                        for (String s : models) {
                            if (validateCode(s.trim())) {
                                modelsFiltered.add(s);
                            }
                        }
                        if (listener != null) {
                            ArrayList<String> codes = new ArrayList<>();
                            for (String item : models) {
                                if (Validator.isValidTrackingCode(item)) {
                                    codes.add(item);
                                }
                            }
                            listener.onSearchClicked(codes);
                        }
                    }
                }
                return false;
            };
        private EditTextController editTextController;

        public TrackingNumberEditorViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onViewRecycled() {
            // Releases the controller built in onBind so a recycled row keeps nothing from its
            // previous binding.
            if (editTextController != null) {
                editTextController.destroy();
                editTextController = null;
            }
            super.onViewRecycled();
        }

        @Override
        public void onBind(int position, String model) {
            super.onBind(position, model);
            editTextController = new EditTextController();
            editTextController.attach(trackingIdEditor, "", true, new EditTextController.EditTextControllerListener() {
                @Override
                public void afterTextChanged(String text) {
                    // Content index = adapter position minus header rows; it is negative when the
                    // holder has no adapter position (RecyclerView.NO_POSITION is -1), so a
                    // detached row writes nothing.
                    int position = getAdapterPosition() - getHeaderItemCount();
                    if (position >= 0) {
                        models.set(position, editText.getText() != null && editText.getText().length() > 0 ? editText.getText().toString() : "");
                    }
                }

                @Override
                public void onRemoveEditTextClick() {
                    // Removal needs a valid index and at least two codes, so the last remaining
                    // row is never removed. Afterwards canAdd is re-synced with the cap, then the
                    // header and clear buttons, because dropping to one code brings back the hint
                    // header and switches off forced clear display.
                    int position = getAdapterPosition() - getHeaderItemCount();
                    if (position >= 0 && models.size() > 1) {
                        models.remove(position);
                        // notifyItemRemoved takes the full adapter position, header rows included,
                        // unlike the section-relative notify helpers.
                        notifyItemRemoved(getAdapterPosition());
                        if (models.size() < MAX_TRACKING_NUMBERS) {
                            if (!canAdd) {
                                canAdd = true;
                                notifyFooterItemInserted(0);
                            }
                        } else {
                            if (canAdd) {
                               canAdd = false;
                               notifyFooterItemRemoved(0);
                            }
                        }
                        checkHeaderVisible();
                        configClearButton();
                    }
                }
            });
            // With a single code, the attached rows are re-synced at once.
            if(models.size() == 1){
                configClearButton();
            }

            // Suggestions appear from the first typed character; without auto-complete items the
            // editor keeps whatever adapter it already had.
            if (autoCompleteItems != null) {
                SearchCargosAutoCompleteAdapter adapter = new SearchCargosAutoCompleteAdapter(context, R.layout.item_filter_spinner, autoCompleteItems);
                editText.setThreshold(1);
                editText.setAdapter(adapter);
            }

            editText.setHint(R.string.trackingNumberHint);
            editText.setOnEditorActionListener(onEditorActionListener);
            // Focusing or tapping an empty editor opens the full suggestion list if it is not
            // already showing.
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (editText.getText().toString().isEmpty() && hasFocus && !editText.isPopupShowing()) {
                    editText.showDropDown();
                }
            });
            editText.setOnClickListener(this::onAutoCompleteClick);

            // Filters run in array order on each edit: the cargo-code filter, then upper-casing,
            // then a 30-character cap.
            editText.setFilters(new InputFilter[] {
                    EditTextHelper.getCargoCodeFilter(),
                    new InputFilter.AllCaps(),
                    new InputFilter.LengthFilter(30)
            });
            // Passing false sets the stored code without starting auto-complete filtering, so
            // rebinding does not pop up suggestions.
            editText.setText(model, false);

            // Same clear-button rule as configClearButton, applied to this row as it binds.
            if(models.size()==1){
                editTextController.setForceShowClear(false);

                if(models.get(0) != null && models.get(0).length() > 0){
                    editTextController.showClearButton();
                }
                else if(getAdapterPosition() - getHeaderItemCount()==0){
                    editTextController.hideClearButton();
                }
            }
            else{
                editTextController.setForceShowClear(true);
            }


        }

        public void onAutoCompleteClick(View view) {
            if (editText.getText().toString().isEmpty() && !editText.isPopupShowing()) {
                editText.showDropDown();
            }
        }

        private boolean validateCode(String code) {
            return Validator.isValidTrackingCode(code);
        }
    }

    /**
     * Receives the codes gathered by the submit button or by the editor action on the last row.
     */
    public interface Listener {
        void onSearchClicked(ArrayList<String> codes);
    }
}
