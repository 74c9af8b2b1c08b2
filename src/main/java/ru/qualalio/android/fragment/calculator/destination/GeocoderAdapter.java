/*
 * RecyclerView adapter that shows one of two lists in the same item layout: address suggestions,
 * or history addresses paired with department types. Each setData overload clears the other
 * source, so whichever list is non-null drives getItemCount and onBindViewHolder. The inner
 * ViewHolder fills the name, district and icon, then installs a click listener per item. Its
 * static entry points forward clicks to private handlers that call the adapter's optional
 * Listener. The isSearchHistory and isIconVisible flags belong to the adapter and are read by
 * holders at bind or click time.
 */
package ru.qualalio.android.fragment.calculator.destination;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.profile.stepone.MultiTypeClickListener;
import ru.qualalio.android.adapter.MultiTargetClickListener;
import ru.qualalio.android.databinding.ItemGeocoderResultBinding;
import ru.qualalio.android.network.model.response.SuggestResponse;
import ru.qualalio.android.network.model2.response.DepartmentType;
import ru.qualalio.android.network.model2.response.HistoryAddress;
import ru.qualalio.android.network.model2.response.HistoryAddressPoint;
import ru.qualalio.android.network.model2.response.HistoryAddressResponse;
import androidx.core.text.HtmlCompat;

/**
 * A geocoder adapter for search results display.
 */
public class GeocoderAdapter extends RecyclerView.Adapter<GeocoderAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private Listener listener;
    /**
     * Source for suggestion mode. Null means history mode is active or nothing has been set.
     */
    private List<SuggestResponse.SuggestResult> suggests;
    /**
     * Starts empty rather than null, so a new adapter reports zero items through the history
     * branch. It is set to null when suggestions are loaded.
     */
    private List<HistoryAddressResponse> historyAddressResponseList = new ArrayList<>();
    /**
     * Parallel to historyAddressResponseList: entry i is the department type for history address
     * i, and it may be null.
     */
    private List<DepartmentType> departmentTypeList = new ArrayList<>();
    /**
     * Only the suggestion setData sets this. It picks the suggestion icon and which Listener
     * callback a suggestion tap calls.
     */
    private boolean isSearchHistory = false;
    private boolean isIconVisible = true;

    public GeocoderAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        ItemGeocoderResultBinding itemBinding = DataBindingUtil.inflate(inflater,
                R.layout.item_geocoder_result, container, false, null);
        return new ViewHolder(itemBinding);
    }

    /**
     * Suggestions win if both sources are non-null. In history mode one position indexes both
     * parallel lists.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (suggests != null) {
            holder.bind(suggests.get(position));
        } else if (historyAddressResponseList != null) {
            holder.bind(historyAddressResponseList.get(position), departmentTypeList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (suggests != null) {
            return suggests.size();
        } else if (historyAddressResponseList != null) {
            return historyAddressResponseList.size();
        } else {
            // Reached only after the suggestion setData cleared history and was given a null list.
            return 0;
        }
    }

    /**
     * Switches to suggestion mode. The caller's list is kept by reference, so later changes to it
     * show up on the next bind.
     */
    public void setData(List<SuggestResponse.SuggestResult> suggests, boolean isSearchHistory) {
        historyAddressResponseList = null;
        this.suggests = suggests;
        this.isSearchHistory = isSearchHistory;
        notifyDataSetChanged();
    }

    public List<SuggestResponse.SuggestResult> getSuggests() {
        return suggests;
    }

    /**
     * Switches to history mode with new lists built from the map. Rows follow HashMap iteration
     * order, not insertion order. Each key and its value are appended in the same step, so indices
     * stay aligned, and a null value later shows the house icon.
     */
    public void setData(HashMap<HistoryAddressResponse, DepartmentType> addresses) {
        suggests = null;
        historyAddressResponseList = new ArrayList<>();
        departmentTypeList = new ArrayList<>();

        for (HistoryAddressResponse historyAddresResponse : addresses.keySet()) {
            historyAddressResponseList.add(historyAddresResponse);
            departmentTypeList.add(addresses.get(historyAddresResponse));
        }

        notifyDataSetChanged();
    }

    /**
     * Takes effect only on later binds, since no change is notified. Only suggestion binding reads
     * this flag.
     */
    public void setIconInvisible() {
        isIconVisible = false;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static boolean isIconVisible(GeocoderAdapter adapter) {
        return adapter.isIconVisible;
    }

    public static boolean isSearchHistory(GeocoderAdapter adapter) {
        return adapter.isSearchHistory;
    }

    public static Listener getListener(GeocoderAdapter adapter) {
        return adapter.listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemGeocoderResultBinding binding;

        public ViewHolder(ItemGeocoderResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(SuggestResponse.SuggestResult item) {
            // Flag 0 is the legacy HTML mode, so markup in the title and subtitle is rendered
            // rather than shown as text.
            binding.name.setText(HtmlCompat.fromHtml(item.title, 0));

            if (item.subtitle != null) {
                binding.district.setText(HtmlCompat.fromHtml(item.subtitle, 0));
                binding.district.setVisibility(View.VISIBLE);
            } else {
                // The text is cleared as well as hidden because holders are recycled and would
                // otherwise keep an earlier subtitle.
                binding.district.setText("");
                binding.district.setVisibility(View.GONE);
            }
            // INVISIBLE keeps the icon's space in the layout. For example, a result without
            // departments outside history mode hides the icon but keeps the gap.
            int viewVisibility = item.haveDepartments || isSearchHistory ? View.VISIBLE : View.INVISIBLE;
            binding.imageDepartmentCity.setVisibility(viewVisibility);

            int drawable = isSearchHistory ? android.R.drawable.ic_menu_recent_history : R.drawable.city_buildings_24dp;
            binding.imageDepartmentCity.setImageResource(drawable);

            // Each bind installs a new listener, replacing the one the recycled view held for its
            // previous item.
            binding.getRoot().setOnClickListener(new MultiTypeClickListener(this, item, 4));

            // This runs last, so an adapter with hidden icons overrides both the departments case
            // and the history case above.
            if (!isIconVisible) {
                binding.imageDepartmentCity.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * The row is filled only when the item has a point, but the click listener is set either
         * way.
         */
        public void bind(HistoryAddressResponse item, DepartmentType departmentType) {
            HistoryAddressPoint historyAddressPoint = item.getHistoryAddressPoint();
            String name = null;
            String city = "";
            if (historyAddressPoint != null) {

                // A null type gives the house icon, DEPARTMENT, ROOT and OTHER give ic_pec_red,
                // and any other type gives ic_pec_eazyway.
                if (departmentType == null) {
                    binding.imageDepartmentCity.setImageResource(R.drawable.ic_house);
                } else if (departmentType.is(DepartmentType.DepartmentTypeId.DEPARTMENT)
                        || departmentType.is(DepartmentType.DepartmentTypeId.ROOT)
                        || departmentType.is(DepartmentType.DepartmentTypeId.OTHER)) {
                    binding.imageDepartmentCity.setImageResource(R.drawable.ic_pec_red);
                } else {
                    binding.imageDepartmentCity.setImageResource(R.drawable.ic_pec_eazyway);
                }

                HistoryAddress historyAddress = historyAddressPoint.getAddress();
                if (historyAddress != null) {
                    // With a department id, the department name is the title and the raw address
                    // goes below it. A department id with no name leaves an empty title. Without
                    // an id, the raw address is the title, city stays empty and the district line
                    // is hidden.
                    if (historyAddressPoint.getDepartamentId() != null) {
                        if (historyAddressPoint.getDepartmentName() != null) {
                            name = historyAddressPoint.getDepartmentName();
                        }
                        city = historyAddress.getRawAddress();
                    } else {
                        name = historyAddress.getRawAddress();
                    }
                    binding.name.setText(name);

                    if (city != null && !city.isEmpty()) {
                        binding.district.setVisibility(View.VISIBLE);
                        binding.district.setText(city);
                    } else {
                        binding.district.setVisibility(View.GONE);
                    }
                }
            }
            binding.getRoot().setOnClickListener(new MultiTargetClickListener(this, item, 2));
        }

        /**
         * The view argument is unused, and with no listener set the tap does nothing.
         */
        private void handleHistoryItemClick(HistoryAddressResponse item, View view) {
            if (listener != null) {
                listener.onClickHistoryAddressItem(item);
            }
        }

        /**
         * isSearchHistory is read when the tap happens: true calls onClickSearchHistoryItem, and
         * false calls onClickSuggestItem.
         */
        private void handleSuggestItemClick(SuggestResponse.SuggestResult item, View view) {
            if (listener != null) {
                if (!isSearchHistory) {
                    listener.onClickSuggestItem(item);
                } else {
                    listener.onClickSearchHistoryItem(item);
                }
            }
        }

        // Entry points used by the shared click listener classes
        public static void onHistoryItemClick(ViewHolder holder, HistoryAddressResponse item, View view) {
            holder.handleHistoryItemClick(item, view);
        }

        public static void onSuggestItemClick(ViewHolder holder, SuggestResponse.SuggestResult item, View view) {
            holder.handleSuggestItemClick(item, view);
        }
    }

    public interface Listener {
        void onClickSuggestItem(SuggestResponse.SuggestResult item);

        void onClickHistoryAddressItem(HistoryAddressResponse item);

        void onClickSearchHistoryItem(SuggestResponse.SuggestResult item);
    }

}
