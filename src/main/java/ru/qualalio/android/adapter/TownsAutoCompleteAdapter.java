/*
 * Supplies an autocomplete text field with the towns whose title starts with the typed text,
 * ignoring case. The full list passed to the constructor is kept in mTownModels_All. mTownModels
 * is the list currently shown, and getCount, getItem and getView read it rather than the
 * superclass's own storage. The filter matches against the full list on a worker thread, then
 * publishResults replaces the shown list on the UI thread and refreshes the dropdown.
 */
package ru.qualalio.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.qualalio.android.R;
import ru.qualalio.android.db.models.TownModel;

public class TownsAutoCompleteAdapter extends ArrayAdapter<TownModel>
{
    /**
     * Holds what the dropdown currently shows; it starts as the full list and is replaced by each
     * published filter result.
     */
    private final List<TownModel> mTownModels;
    private final List<TownModel> mTownModels_All;
    private final List<TownModel> mTownModels_Suggestion;
    private final Context         mContext;
    private final int             mLayoutResourceId;

    /**
     * Both lists are separate copies, so filtering never changes the full list or the caller's
     * list.
     */
    public TownsAutoCompleteAdapter(final Context context, final int resource, final List<TownModel> objects)
    {
        super(context, resource, objects);

        mContext                 = context;
        mLayoutResourceId        = resource;
        mTownModels              = new ArrayList<>(objects);
        mTownModels_All          = new ArrayList<>(objects);
        mTownModels_Suggestion   = new ArrayList<>();
    }

    /**
     * Each row displays "title (city)"; for example, title Central with city Riverton shows
     * "Central (Riverton)". Inflation goes through the context cast to Activity, so the adapter
     * needs an Activity context. Any exception is printed and the view is returned as it stands.
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        View view = convertView;
        try
        {
            if (view == null)
            {
                LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();
                view = inflater.inflate(mLayoutResourceId, parent, false);
            }
            TownModel city = getItem(position);
            TextView nameLabel = (TextView)view.findViewById(R.id.title);
            nameLabel.setText(String.format(Locale.getDefault(), "%s (%s)", city.getTitle(), city.getCity()));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return view;
    }


    @Override
    public int getCount()
    {
        return mTownModels.size();
    }

    /**
     * Ids are just positions, so they change whenever the shown list changes.
     */
    @Override
    public long getItemId(final int position)
    {
        return position;
    }

    @Override
    public TownModel getItem(final int position)
    {
        return mTownModels.get(position);
    }

    @Override
    public Filter getFilter()
    {
        return new Filter()
        {
            @Override
            public String convertResultToString(final Object resultValue)
            {
                // Choosing a suggestion puts its title into the field, which is the same text the
                // filter matches on.
                return ((TownModel)resultValue).getTitle();
            }

            @Override
            public FilterResults performFiltering(final CharSequence constraint)
            {
                // A null constraint yields empty results, which publishResults treats as the
                // signal to show the full list again. An empty string instead matches every town,
                // since every title starts with it.
                if (constraint != null)
                {
                    // Reuses one suggestion list across calls; publishResults is handed a copy of
                    // it.
                    mTownModels_Suggestion.clear();
                    for (TownModel tModel : mTownModels_All)
                    {
                        // Both sides are lower-cased in the default locale, so "mo" matches a
                        // title "Moscow" but not "Kolomna", where the letters appear only in the
                        // middle of the word.
                        if (tModel.getTitle().toLowerCase().startsWith(constraint.toString().toLowerCase()))
                        {
                            mTownModels_Suggestion.add(tModel);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = new ArrayList<>(mTownModels_Suggestion);
                    filterResults.count  = mTownModels_Suggestion.size();
                    return filterResults;
                }
                else
                {
                    return new FilterResults();
                }
            }

            @Override
            public void publishResults(final CharSequence constraint, final FilterResults results)
            {
                try
                {
                    mTownModels.clear();
                    // A non-null constraint with no matches leaves the dropdown empty.
                    if (results != null && results.count > 0)
                    {
                        // checks each element instead of casting the whole list
                        for (Object object : (List<?>) results.values)
                        {
                            if (object instanceof TownModel)
                            {
                                mTownModels.add((TownModel)object);
                            }
                        }
                    }
                    else if (constraint == null)
                    {
                        // no filter, add entire original list back in
                        mTownModels.addAll(mTownModels_All);
                    }
                    notifyDataSetChanged();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        };
    }
}
