/*
 * Feeds a list of counterparties into a header/footer RecyclerView adapter. A single fixed header
 * row offers creating a new receiver, and one content row follows for each CounterPart, with no
 * footer. Both kinds of row send taps to the same CounterpartyListInterface, which is read at bind
 * time. The header calls onNewCounterpartyClicked, and each content row calls
 * onCounterpartySelected with its own CounterPart.
 */
package ru.qualalio.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.recyclerview.BaseViewHolder;
import ru.qualalio.android.adapter.recyclerview.HeaderFooterRecyclerViewAdapter;
import ru.qualalio.android.network.model2.response.CounterPart;

public class CounterpartyListAdapter extends HeaderFooterRecyclerViewAdapter {

    /**
     * Starts empty so that the content count is 0 before any data arrives; setCounterParts
     * replaces the whole list.
     */
    private List<CounterPart> counterParts = new ArrayList<>();
    /**
     * Public, and also settable through setCounterpartInterface; it must be set before rows are
     * bound, or no tap listeners get attached.
     */
    public CounterpartyListInterface counterpartInterface;


    @Override
    public void onBindContentItemViewHolder(BaseViewHolder holder, int position) {
        // position indexes counterParts directly, so it must be relative to the content section
        // and must not count the header row.
        CounterPartViewHolder counterPartViewHolder = (CounterPartViewHolder) holder;
        counterPartViewHolder.fill(counterParts.get(position), counterpartInterface);
    }

    @Override
    public void onBindFooterItemViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public void onBindHeaderItemViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because onCreateHeaderItemViewHolder only builds NewCounterPartViewHolder
        // instances.
        NewCounterPartViewHolder newCounterPartViewHolder = (NewCounterPartViewHolder) holder;
        newCounterPartViewHolder.setInterface(counterpartInterface);
        newCounterPartViewHolder.setTextForNewCounerpart(R.string.new_receiver);
    }

    @Override
    public BaseViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_counter_agent, parent,
                        false);
        return new CounterPartViewHolder(itemView);
    }

    @Override
    public BaseViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        // No footer view is built here; getFooterItemCount reports zero footer rows.
        return null;
    }

    @Override
    public BaseViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_counterpart, parent,
                        false);
        return new NewCounterPartViewHolder(itemView);
    }

    @Override
    public int getContentItemCount() {
        return counterParts.size();
    }


    @Override
    public int getFooterItemCount() {
        return 0;
    }

    @Override
    public int getHeaderItemCount() {
        // Exactly one header row, the new-receiver entry.
        return 1;
    }

    public void setCounterParts(List<CounterPart> counterParts) {
        // Keeps the caller's list object itself, not a copy, and calls no notify method, so the
        // caller must refresh the adapter; a null list would fail in getContentItemCount.
        this.counterParts = counterParts;
    }

    public void setCounterpartInterface(CounterpartyListInterface counterpartInterface) {
        this.counterpartInterface = counterpartInterface;
    }

    public class CounterPartViewHolder extends BaseViewHolder {
        public View root;
        public ImageView ico;
        public TextView name;
        public TextView firstField;
        public TextView secondField;
        public TextView thirdField;

        public CounterPartViewHolder(View v) {
            super(v);
            root = v;
            ico = v.findViewById(R.id.image);
            name = v.findViewById(R.id.item_name);
            firstField = v.findViewById(R.id.first_field);
            secondField = v.findViewById(R.id.second_field);
            thirdField = v.findViewById(R.id.third_field);
        }

        /**
         * Only attaches the tap listener, which captures this row's CounterPart; with a null
         * interface no listener is set.
         */
        public void fill(CounterPart counterPart, CounterpartyListInterface counterpartInterface) {

            if (counterpartInterface != null) {
                root.setOnClickListener(view -> counterpartInterface.onCounterpartySelected(counterPart));
            }
        }
    }

    public class NewCounterPartViewHolder extends BaseViewHolder {

        public View root;
        public TextView new_counter_text;

        public NewCounterPartViewHolder(View v) {
            super(v);
            root = v;
            new_counter_text = root.findViewById(R.id.new_counter_text);
        }

        public void setInterface(CounterpartyListInterface counterpartInterface) {
            if (counterpartInterface != null) {
                // The listener ignores which view was tapped and reports only a request for a new
                // counterparty.
                root.setOnClickListener(view -> counterpartInterface.onNewCounterpartyClicked());
            }
        }

        public void setTextForNewCounerpart(int res) {
            // res is a string resource id, passed straight to TextView.setText(int).
            new_counter_text.setText(res);
        }
    }

    public interface CounterpartyListInterface {
        void onCounterpartySelected(CounterPart counterPart);

        void onNewCounterpartyClicked();
    }
}
