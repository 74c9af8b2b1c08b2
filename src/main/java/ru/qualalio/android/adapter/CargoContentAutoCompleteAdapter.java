/*
 * Supplies cargo content suggestions to an AutoCompleteTextView, matching the start of each model
 * name without regard to case. The displayed list backs getItem, getCount and getView. A separate
 * copy of all models is the only input the filter reads. Each filter pass returns its matches,
 * publishResults replaces the displayed list with them and notifies the view, and
 * convertResultToString puts the picked model's name into the text field.
 */
package ru.qualalio.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.db.models.CargoContentModel;

/**
 * Keeps the visible rows and the full source set that filtering always starts from; each filter
 * pass builds its own fresh suggestion list.
 */
public class CargoContentAutoCompleteAdapter extends ArrayAdapter<CargoContentModel> {

    private final Context mContext;
    private final int mLayoutResourceId;
    private final List<CargoContentModel> mCargoContentModels;
    private final List<CargoContentModel> mCargoContentModels_All;
    private final List<CargoContentModel> mCargoContentModels_Suggestion;
    private final AutoCompleteTextView autoCompleteTextView;

    public CargoContentAutoCompleteAdapter(AutoCompleteTextView autoCompleteTextView, int resource, List<CargoContentModel> objects) {
        // Rows are read through the overridden getItem and getCount, so the list given to super is
        // not what the rows display.
        super(autoCompleteTextView.getContext(), resource, objects);
        this.autoCompleteTextView = autoCompleteTextView;
        mContext = autoCompleteTextView.getContext();
        mLayoutResourceId = resource;

        // Copies are made so that publishResults can clear the displayed list without touching the
        // caller's list or the full set.
        mCargoContentModels = new ArrayList<>(objects);
        mCargoContentModels_All = new ArrayList<>(objects);
        mCargoContentModels_Suggestion = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Any exception while inflating or filling a row is printed, and the view is returned as
        // it stands.
        try {
            if (convertView == null) {
                // Casting the context to Activity requires the AutoCompleteTextView to have been
                // created with an Activity context. Otherwise the cast throws and the catch below
                // handles it.
                LayoutInflater layoutInflater = ((Activity) mContext).getLayoutInflater();
                view = layoutInflater.inflate(mLayoutResourceId, parent, false);
            }

            CargoContentModel cargoContentModel = getItem(position);
            TextView title = view.findViewById(R.id.title);
            title.setText(cargoContentModel.getName());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }

    @Override
    public CargoContentModel getItem(int position) {
        return mCargoContentModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs describe slots in the current filtered list and
        // do not follow a model between passes.
        return position;
    }

    @Override
    public int getCount() {
        return mCargoContentModels.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    // A new suggestion list per pass, so results handed out earlier never change
                    // under their reader.
                    List<CargoContentModel> suggestions = new ArrayList<>();
                    for (CargoContentModel cargoContentModel : mCargoContentModels_All) {
                        // Both sides are lower-cased before the prefix test. For example, "fur"
                        // matches "Furniture" and "FURS" but not "Office furniture".
                        if (cargoContentModel.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            suggestions.add(cargoContentModel);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    // An empty FilterResults has count 0, and publishResults takes that as the cue
                    // to restore the whole list when the constraint is null.
                    return new FilterResults();
                }
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // The list is cleared first, so a non-null constraint with no matches leaves it
                // empty and no suggestions show.
                mCargoContentModels.clear();
                if (results != null && results.count > 0) {
                    try {
                        List<?> result = (List<?>) results.values;
                        for (Object object : result) {
                            // Only CargoContentModel entries are copied; anything else in the
                            // results is skipped.
                            if (object instanceof CargoContentModel) {
                                mCargoContentModels.add((CargoContentModel) object);
                            }
                        }

                    } catch (ConcurrentModificationException ex) {
                        ex.printStackTrace();
                    }
                } else if (constraint == null) {
                    // A null constraint brings back every model from the full set.
                    mCargoContentModels.addAll(mCargoContentModels_All);
                }
                notifyDataSetChanged();
            }

            @Override
            public String convertResultToString(Object resultValue) {
                // This is the text that goes into the field when the user picks a suggestion.
                return ((CargoContentModel) resultValue).getName();
            }
        };
    }
}
