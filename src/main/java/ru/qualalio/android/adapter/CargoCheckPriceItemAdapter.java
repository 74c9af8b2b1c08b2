/*
 * Shows cargo price items in a RecyclerView, one data-bound row per model with a title and a
 * formatted price. onCreateViewHolder inflates the row through data binding, and the holder
 * fetches that binding again from the root view. onBindViewHolder hands the model at the position
 * to the holder. The holder formats the price with the adapter's Context, and the list passed to
 * the constructor sets the item count.
 */
package ru.qualalio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.data.models.CargoCheckPriceItemModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.ItemCargoCheckPriceBinding;
import ru.qualalio.android.helper.PriceHelper;

public class CargoCheckPriceItemAdapter extends RecyclerView.Adapter<CargoCheckPriceItemAdapter.ViewHolder> {

    private Context context;
    private List<CargoCheckPriceItemModel> data = Collections.emptyList();

    public CargoCheckPriceItemAdapter(Context context, PriceCalculatorData priceCalculatorData, List<CargoCheckPriceItemModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.setData(data.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCargoCheckPriceBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_cargo_check_price, parent, false, null);
        return new ViewHolder(dataBinding.getRoot());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemCargoCheckPriceBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind returns the binding attached to this view when it was inflated,
            // which gives typed access to title and price.
            binding = DataBindingUtil.bind(itemView);
        }

        public void setData(CargoCheckPriceItemModel data) {
            binding.title.setText(data.getTitle());
            // Reads the outer adapter's context, which is why the holder is an inner class and not
            // a static one.
            binding.price.setText(PriceHelper.getPriceWithCurrencySymbolSpaced(context, data.getPrice()));
        }
    }
}
