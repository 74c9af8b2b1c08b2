/*
 * Same summing and display as CalculatorCargosAdapter: the constructor folds the cargo list into
 * one totals row and binds weight, volume and places into the calculator cargo layout. Here each
 * row's action button is created disabled and tinted, and no click handler is attached, so the row
 * is read-only.
 */
package ru.qualalio.android.fragment.calculator;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.databinding.ItemCalculatorCargoBinding;
import ru.qualalio.android.helper.StringFormatter;

public class CalculatorCargosFullAdapter extends RecyclerView.Adapter<CalculatorCargosFullAdapter.ShipmentParamViewHolder> {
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
     * Totals follow the isRates rule: with it, volume and weight are scaled by each item's count;
     * without it, they are summed directly. Count is summed in both cases.
     */
    public CalculatorCargosFullAdapter(LayoutInflater layoutInflater, List<CargoDataModel> models, boolean isRates) {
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
        // Only the single aggregate row is stored; the passed list itself is dropped, and an empty
        // input still yields one row of zeros.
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
     * Replaces all rows and triggers a full rebind.
     */
    public void setData(List<CargoDataModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ShipmentParamViewHolder holder, int position) {
        if (position != -1) {
            CargoDataModel m = this.models.get(position);
            holder.binding.volume.setText(StringFormatter.formatVolume(this.context, m.getVolume()));
            holder.binding.weight.setText(StringFormatter.formatWeight(this.context, m.getWeight().doubleValue()));
            holder.binding.count.setText(StringFormatter.formatPlaces(this.context, m.getCount()));
            // The divider is shown (VISIBLE, 0) on all rows except the last and hidden (GONE, 8)
            // there.
            holder.binding.divider.setVisibility(position < this.models.size() - 1 ? 0 : 8);
        }
    }

    @Override
    public ShipmentParamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShipmentParamViewHolder holder = new ShipmentParamViewHolder((ItemCalculatorCargoBinding) androidx.databinding.DataBindingUtil.inflate(this.mLayoutInflater, R.layout.item_calculator_cargo, parent, false, null));
        holder.binding.action.setEnabled(false);
        // MULTIPLY blends the action icon with the disabled-button colour, so it reads as inactive
        // alongside setEnabled(false).
        holder.binding.action.setColorFilter(ContextCompat.getColor(this.context, R.color.action_button_disabled), PorterDuff.Mode.MULTIPLY);
        return holder;
    }

    @Override
    public int getItemCount() {
        return this.models.size();
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * No change notification is sent here, so callers must notify, or the shown list stays stale
     * until rows rebind.
     */
    public void setModels(List<CargoDataModel> models) {
        this.models = models;
    }
}
