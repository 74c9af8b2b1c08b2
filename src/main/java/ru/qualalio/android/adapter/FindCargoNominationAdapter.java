/*
 * Shows a list of cargo names in a RecyclerView and bolds, in each name, the first
 * case-insensitive match of the search fragment given with the list. setCargoNameList replaces the
 * data and the fragment together and redraws all rows, while clearCargoNameList empties the
 * current list. A click on a row is resolved to the CargoName at the holder's current adapter
 * position and passed to the Listener, if one was given.
 */
package ru.qualalio.android.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.databinding.ItemFindCargoNominationBinding;
import ru.qualalio.android.network.model2.response.CargoName;

public class FindCargoNominationAdapter extends RecyclerView.Adapter<FindCargoNominationAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so clearCargoNameList empties the very list passed to
     * setCargoNameList; a null list shows zero rows.
     */
    private List<CargoName> cargoNameList;
    private Listener listener;
    /**
     * Fragment to highlight; null turns bolding off, and it changes only together with the list in
     * setCargoNameList.
     */
    private String coincidencesPart;

    public FindCargoNominationAdapter(Listener listener) {
        this.cargoNameList = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Поиск части строки и выделение этой части жирным
     */
    private Spannable getSpannableText(String text) {
        Spannable spannable = new SpannableString(text);

        if (coincidencesPart == null) return spannable;

        // Both strings are lowercased so the match ignores case, and only the first hit is bolded:
        // for "Cement bags" and "BAG" the index is 7 and the span covers 7 to 10.
        int startIndex = text.toLowerCase().indexOf(coincidencesPart.toLowerCase());
        if (startIndex != -1) {
            int boldLength = coincidencesPart.length();
            spannable.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + boldLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    public void handleRowClick(ViewHolder holder, View view) {
        // The position is read when the click happens, so a recycled holder reports the item it
        // shows now.
        CargoName cargoName = cargoNameList.get(holder.getAdapterPosition());
        if (listener != null) {
            listener.onClick(cargoName);
        }
    }

    public void clearCargoNameList() {
        if (cargoNameList != null) cargoNameList.clear();
        notifyDataSetChanged();
    }

    public void setCargoNameList(List<CargoName> cargoNameList, String coincidencesPart) {
        this.cargoNameList = cargoNameList;
        this.coincidencesPart = coincidencesPart;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CargoName cargoName = cargoNameList.get(position);

        holder.binding.textView.setText(getSpannableText(cargoName.getName()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFindCargoNominationBinding binding = ItemFindCargoNominationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        ViewHolder holder = new ViewHolder(binding.getRoot());
        // The listener is attached once per created holder, not on every bind.
        binding.getRoot().setOnClickListener(v -> handleRowClick(holder, v));

        return holder;
    }

    @Override
    public int getItemCount() {
        return cargoNameList == null ? 0 : cargoNameList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemFindCargoNominationBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = (ItemFindCargoNominationBinding) DataBindingUtil.bind(itemView);
        }
    }

    public interface Listener {
        void onClick(CargoName item);
    }
}
