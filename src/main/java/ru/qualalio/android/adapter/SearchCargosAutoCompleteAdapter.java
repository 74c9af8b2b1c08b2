/*
 * Supplies the autocomplete popup for a code field from a list of saved search models, showing
 * each model's id as a row title. It keeps the full item list and a displayed list, and getItem
 * and getCount read only the displayed list. The filter matches ids by case-insensitive prefix
 * against the full list and replaces the displayed list with the matches. Touching any popup row
 * hides the soft keyboard.
 */
package ru.qualalio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.db.models.SearchCargoModel;

public class SearchCargosAutoCompleteAdapter  extends ArrayAdapter<SearchCargoModel> {

    /**
     * Holds the rows currently shown. The filter clears and refills it each time it publishes
     * results.
     */
    private final List<SearchCargoModel> mSearchCargoModels;
    /**
     * Holds an unchanging copy of every item, which the filter searches and uses to restore the
     * full list when no constraint is given.
     */
    private final List<SearchCargoModel> mSearchCargoModels_All;
    private final List<SearchCargoModel> mSearchCargoModels_Suggestion;
    private final int mLayoutResourceId;
    private final Context mContext;

    /**
     * Copies the passed list into both the shown and full lists, so later changes to the caller's
     * list do not reach this adapter.
     */
    public SearchCargosAutoCompleteAdapter(Context context, int resource, List<SearchCargoModel> itemModels) {
        super(context, resource, itemModels);
        this.mContext = context;
        this.mLayoutResourceId = resource;
        this.mSearchCargoModels = new ArrayList<>(itemModels);
        this.mSearchCargoModels_All = new ArrayList<>(itemModels);
        this.mSearchCargoModels_Suggestion = new ArrayList<>();

    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Reuses convertView when the popup offers one and otherwise inflates the row layout. Any
        // failure while binding is printed, and the view as built so far is returned.
        View view = null;
        try {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                view = inflater.inflate(mLayoutResourceId, parent, false);
            } else {
                view = convertView;
            }

            // Returns false so the touch still reaches the popup and selects the row after the
            // keyboard is hidden.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    return false;
                }
            });
            SearchCargoModel searchCargoModel = getItem(position);
            TextView textView =  view.findViewById(R.id.title);
            textView.setText(searchCargoModel.getId());

        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    @Override
    public SearchCargoModel getItem(int position) {
        return mSearchCargoModels.get(position);
    }

    @Override
    public int getCount() {
        return mSearchCargoModels.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row's position in the list currently shown.
        return position;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    // The suggestion list is reused on every pass, so each pass publishes a copy
                    // that the next pass does not clear.
                    mSearchCargoModels_Suggestion.clear();
                    for (SearchCargoModel movieModel : mSearchCargoModels_All) {
                        // Example: the constraint "ab" matches the ids "AB123" and "abc" but not
                        // "XAB1", because only prefixes are compared, after both sides are
                        // lower-cased.
                        if (movieModel.getId().toLowerCase().startsWith (constraint.toString().toLowerCase()))
                            mSearchCargoModels_Suggestion.add(movieModel);
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = new ArrayList<>(mSearchCargoModels_Suggestion);
                    filterResults.count = mSearchCargoModels_Suggestion.size();

                    return filterResults;
                } else {
                    // A null constraint yields empty results, and publishResults treats that as a
                    // request to show the full list.
                    return new FilterResults();
                }
            }

            @Override
            public void publishResults(CharSequence contraint, FilterResults results) {
                mSearchCargoModels.clear();
                // With no matches for a non-null constraint, the shown list stays empty and the
                // popup has no rows.
                if (results != null && results.count > 0) {
                    // copies item by item to avoid an unchecked cast of results.values
                    for (Object object : (List<?>) results.values) {
                        if (object instanceof SearchCargoModel) {
                            mSearchCargoModels.add((SearchCargoModel) object);
                        }
                    }
                } else if (contraint == null) {
                    // no filter, add entire original list back in
                    mSearchCargoModels.addAll(mSearchCargoModels_All);
                }
                notifyDataSetChanged();
            }
            @Override
            public String convertResultToString(Object resultValue) {
                // When a suggestion is picked, its id is the text put into the field.
                return ((SearchCargoModel) resultValue).getId();
            }
        };
    }

}
