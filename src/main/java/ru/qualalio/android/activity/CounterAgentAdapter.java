/*
 * Shows counter-agent history entries in a RecyclerView, each as its INN and phone, and reports
 * the tapped entry to a callback. setData replaces the whole list and the search text together.
 * While rows bind, any field that starts with that text has the matching prefix set in bold.
 */
package ru.qualalio.android.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.databinding.ItemChooseCounterAgentBinding;
import ru.qualalio.android.network.model.response.CounterAgentHistoryItem;

@Deprecated
public class CounterAgentAdapter extends RecyclerView.Adapter<CounterAgentAdapter.ViewHolder> {

	private LayoutInflater mLayoutInflater;
	private OnCounterAgentClickListener mCallback;
	/**
	 * Starts null, so setData must supply a list before the RecyclerView asks for the item count.
	 */
	private List<CounterAgentHistoryItem> mList;
	private String mCoincidencesPart;

	public class ViewHolder extends RecyclerView.ViewHolder {
		private ItemChooseCounterAgentBinding mBinding;

		public ViewHolder(ItemChooseCounterAgentBinding binding) {
			super(binding.getRoot());
			this.mBinding = binding;
		}

	}

	public interface OnCounterAgentClickListener {
		void onCounterAgentClick(CounterAgentHistoryItem item);
	}

	public CounterAgentAdapter(Context context, OnCounterAgentClickListener callback) {
		this.mLayoutInflater = LayoutInflater.from(context);
		this.mCallback = callback;
	}


    /**
     * The match is case-sensitive and must sit at the start of the text. For example, search "77"
     * against "7701" bolds chars 0 to 2. A null search text leaves the whole string plain.
     */
    private Spannable getSpannableText(String text) {
	    SpannableString spannable = new SpannableString(text);
	    if (mCoincidencesPart != null && text.startsWith(mCoincidencesPart)) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, mCoincidencesPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
	    return spannable;
    }

	public void setData(List<CounterAgentHistoryItem> list, String coincidencesPart) {
		this.mList = list;
		this.mCoincidencesPart = coincidencesPart;
		// A full refresh redraws every row, so old bold prefixes are recomputed against the new
		// text.
		notifyDataSetChanged();
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ItemChooseCounterAgentBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_choose_counter_agent, parent, false, null);

		final ViewHolder holder = new ViewHolder(binding);
		// The listener is attached once per holder and looks up the position at click time, so a
		// recycled holder reports its current item.
		binding.getRoot().setOnClickListener(v -> onItemClick(holder, v));
		return holder;
	}

	void onItemClick(ViewHolder holder, View v) {
		// getAdapterPosition is -1 if the holder was removed but still clicked, so such a click is
		// ignored.
		int position = holder.getAdapterPosition();
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		mCallback.onCounterAgentClick(mList.get(position));
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}


	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		CounterAgentHistoryItem item = mList.get(position);
        ItemChooseCounterAgentBinding binding = holder.mBinding;
        binding.firstField.setText(getSpannableText(item.getInn()));
        binding.secondField.setText(getSpannableText(item.getPhone()));
	}
}
