/*
 * Feeds an AutoCompleteTextView with case-insensitive prefix matches from a fixed list of strings.
 * The constructor copies the input twice: mStrings is what getCount, getItem and getView show, and
 * mStrings_All stays the full source for each filter pass. The Filter from getFilter gathers
 * matches into the shared mStrings_Suggestion buffer in performFiltering, then publishResults
 * copies them into mStrings and refreshes the dropdown.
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

public class OrganizationTypeAutoCompleteAdapter extends ArrayAdapter<String> {

    /**
     * Must belong to an Activity, since getView casts it to one to get an inflater.
     */
    private final Context mContext;
    private final int mLayoutResourceId;
    private final List<String> mStrings;
    private final List<String> mStrings_All;
    /**
     * Reused by every filter pass, and each pass clears it before refilling it.
     */
    private final List<String> mStrings_Suggestion;
    private final AutoCompleteTextView autoCompleteTextView;

    public OrganizationTypeAutoCompleteAdapter(AutoCompleteTextView autoCompleteTextView, int layoutResourceId, List<String> data) {
        super(autoCompleteTextView.getContext(), layoutResourceId, data);
        this.autoCompleteTextView = autoCompleteTextView;
        mContext = autoCompleteTextView.getContext();
        mLayoutResourceId = layoutResourceId;
        // A copy, so filtering never changes the caller's list.
        mStrings = new ArrayList<>(data);
        mStrings_All =new ArrayList<>(data);
        mStrings_Suggestion = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            if (view == null) {
                // If this cast fails or the layout has no R.id.title, the catch only logs, and the
                // method returns whatever view it holds at that point, which may be null.
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                view = inflater.inflate(mLayoutResourceId, parent,false);
            }
            String train = getItem(position);
            TextView city = view.findViewById(R.id.title);
            city.setText(train);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public String getItem(int position) {
        // Reads from the filtered list, not the list given to the superclass, so positions match
        // the current suggestions.
        return mStrings.get(position);

    }

    @Override
    public int getCount() {
        return mStrings.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                // The chosen suggestion is written into the text field unchanged.
                return (String) resultValue;
            }

            @Override
            public Filter.FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    mStrings_Suggestion.clear();
                    for (String city : mStrings_All) {
                        // Both sides are lowercased, so "oo" matches "OOO", and an empty
                        // constraint matches every entry.
                        if (city.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            mStrings_Suggestion.add(city);
                        }
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = mStrings_Suggestion;
                    filterResults.count = mStrings_Suggestion.size();

                    return filterResults;
                } else {
                    // A null constraint gives count 0 and no values, which publishResults turns
                    // into showing every entry.
                    return new FilterResults();
                }
            }

            @Override
            public void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Cleared first, so a non-null constraint with no matches leaves the dropdown
                // empty.
                mStrings.clear();
                if (results != null && results.count > 0) {
                    List<?> filteredList = (List<?>) results.values;
                    try {
                        for (Object object : filteredList) {
                            if (object instanceof String) {
                                mStrings.add((String) object);
                            }
                        }
                    } catch (ConcurrentModificationException e) {
                        e.printStackTrace();
                    }
                } else if (constraint == null) {
                    mStrings.addAll(mStrings_All);
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
