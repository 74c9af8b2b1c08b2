/*
 * Shows PeriodTime items in a list or spinner, one text row each, using item_time_period for both
 * the closed view and the dropdown rows. getView and getDropDownView follow the same steps: reuse
 * the recycled row or inflate a new one, then set its period TextView to the item's time string.
 */
package ru.qualalio.android.fragment.calculator.datetimeintake.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.network.model2.response.PeriodTime;

public class TimePeriodAdapter extends ArrayAdapter<PeriodTime> {
    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id names the same item only while the list keeps its
        // order.
        return position;
    }

    public TimePeriodAdapter(Context context, int resource, int textViewResourceId, List<PeriodTime> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        PeriodTime item = getItem(position);
        View view = convertView;
        if (view == null) {
            // Inflating with a null parent skips the parent's layout params, so layout attributes
            // on the row's root are not applied.
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_time_period, null);
        }
        // Starting from an empty string means a null item clears the text left in a recycled row
        // rather than keeping the old period.
        String name = "";
        if (item != null) {
            name = item.getTimeString();
        }
        ((TextView) view.findViewById(R.id.period)).setText(name);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PeriodTime item = getItem(position);
        View view = convertView;
        if (view == null) {
            // Same reuse-or-inflate step as the dropdown, so a change to the row layout affects
            // both views.
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_time_period, null);
        }
        String name = "";
        if (item != null) {
            name = item.getTimeString();
        }
        ((TextView) view.findViewById(R.id.period)).setText(name);
        return view;
    }
}
