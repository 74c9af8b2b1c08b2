/*
 * RecyclerView adapter that collapses a list of cargo items into a single totals row (weight,
 * volume, places) and binds it to the calculator cargo layout. The constructor sums the incoming
 * list. setData or setModels can later replace the rows wholesale, and each model is then shown as
 * it is. Taps on a row's clickable view are routed to the Listener together with the model and its
 * current adapter position.
 */
package ru.qualalio.android.fragment.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.databinding.ItemCalculatorCargoBinding;
import ru.qualalio.android.helper.StringFormatter;

public class CalculatorCargosAdapter extends RecyclerView.Adapter<CalculatorCargosAdapter.ShipmentParamViewHolder> {
    private final Context context;
    private Listener mListener;
    private final LayoutInflater mLayoutInflater;
    public List<CargoDataModel> models;

    public interface Listener {
        void onClick(CargoDataModel carModel, int position);
    }

    public class ShipmentParamViewHolder extends RecyclerView.ViewHolder {
        private final ItemCalculatorCargoBinding binding;

        public ShipmentParamViewHolder(ItemCalculatorCargoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * With isRates true, each item's volume and weight are multiplied by its count; otherwise they
     * are summed as given. Example: items (count 2, volume 0.5, weight 10) and (count 3, volume
     * 1.0, weight 4) give volume 4.0 and weight 32 with isRates, and 1.5 and 14 without; count is
     * 5 either way.
     */
    public CalculatorCargosAdapter(LayoutInflater layoutInflater, List<CargoDataModel> models, boolean isRates) {
        this.mLayoutInflater = layoutInflater;
        double allWeight = 0.0d;
        int allQuantity = 0;
        double allVolume = 0;
        List<CargoDataModel> modelsTemp = models;
        for (CargoDataModel p : modelsTemp) {
            if (isRates) {
                allVolume += p.getCount() * p.getVolume();
                allWeight += p.getWeight() * p.getCount();
            } else {
                allVolume += p.getVolume();
                allWeight += p.getWeight();
            }
            allQuantity += p.getCount();
        }
        // The parameter is reassigned, so the caller's list is not kept; the adapter starts with
        // exactly one summary row, even for an empty input, where all totals are zero.
        models = new ArrayList<>();
        CargoDataModel p2 = new CargoDataModel();
        p2.setWeight(allWeight);
        p2.setVolume(allVolume);
        p2.setCount(allQuantity);
        models.add(p2);
        this.models = models;
        this.context = layoutInflater.getContext();
    }

    /**
     * Unlike setModels, this also notifies the RecyclerView so that visible rows rebind.
     */
    public void setData(List<CargoDataModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ShipmentParamViewHolder holder, int position) {
        if (position != -1) {
            CargoDataModel m = this.models.get(position);
            holder.binding.weight.setText(StringFormatter.formatWeight(this.context, m.getWeight().doubleValue()));
            holder.binding.volume.setText(StringFormatter.formatVolume(this.context, m.getVolume()));
            holder.binding.count.setText(StringFormatter.formatPlaces(this.context, m.getCount()));
            // 0 and 8 are View.VISIBLE and View.GONE: every row but the last gets a divider, so a
            // lone summary row has none.
            holder.binding.divider.setVisibility(position < this.models.size() - 1 ? 0 : 8);
        }
    }

    @Override
    public ShipmentParamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ShipmentParamViewHolder holder = new ShipmentParamViewHolder((ItemCalculatorCargoBinding) androidx.databinding.DataBindingUtil.inflate(this.mLayoutInflater, R.layout.item_calculator_cargo, parent, false, null));
        holder.binding.clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, returned while the holder is being removed or
                // the data is stale; such taps are ignored.
                if (position != -1) {
                    CargoDataModel model = CalculatorCargosAdapter.this.models.get(position);
                    // setListener must have been called before the first tap, or this dereferences
                    // null.
                    CalculatorCargosAdapter.this.mListener.onClick(model, position);
                }
            }
        });
        return holder;
    }

    // The click handler set on each holder above, for callers outside.
    public static void onItemClick(CalculatorCargosAdapter adapter, ShipmentParamViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (position != -1) {
            adapter.mListener.onClick(adapter.models.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return this.models.size();
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Swaps the rows without notifying the RecyclerView; the view only picks them up on the next
     * rebind or on a notify call from the caller.
     */
    public void setModels(List<CargoDataModel> models) {
        this.models = models;
    }
}
