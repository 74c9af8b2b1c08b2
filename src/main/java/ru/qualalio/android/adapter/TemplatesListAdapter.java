/*
 * Shows saved templates in a RecyclerView as one expandable card per TemplateListModel, with no
 * header or footer rows. setModels copies the given list into models and fills expandedList with
 * one false flag per entry, so the two lists stay index-aligned, and removeById keeps them that
 * way. Binding reads the flag at the holder's position to show either the collapsed card or the
 * expanded details block. A row click flips that flag and asks for a rebind. The options button
 * reports the bound model to a Listener set through setListener, and release clears that listener.
 */
package ru.qualalio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import drawables.DrawableTints;
import app.cells.CommonUtils;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.recyclerview.BaseRecyclerViewAdapter;
import ru.qualalio.android.adapter.recyclerview.BaseViewHolder;
import ru.qualalio.android.db.models.TemplateListModel;
import ru.qualalio.android.helper.MarkerIconCreator;
import ru.qualalio.android.helper.StringFormatter;

public class TemplatesListAdapter extends BaseRecyclerViewAdapter
{
    private final RecyclerView      recyclerView;
    private final Context           context;
    /**
     * Holds one expanded flag per entry of models, at the same index. Any code that adds or
     * removes models must change this list the same way, or the flag lookups in binding and
     * clicking fall out of step or go out of range.
     */
    private final List<Boolean>     expandedList  = new ArrayList<>();
    private final List<TemplateListModel> models        = new ArrayList<>();

    /**
     * May be null, in which case options clicks are dropped.
     */
    private       Listener          listener;

    /**
     * The RecyclerView is kept so that a click can scroll the expanded row. Its layout manager
     * must be a LinearLayoutManager, because onClick casts to that type.
     */
    public TemplatesListAdapter(final RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
        this.context      = recyclerView.getContext();
    }

    /**
     * Empties both lists together so they stay aligned; no change notification is sent.
     */
    public void onDestroy()
    {
        if (models != null)
        {
            models.clear();
        }

        if (expandedList != null)
        {
            expandedList.clear();
        }
    }

    @Override
    public void release()
    {
        listener = null;

        super.release();
    }

    public TemplatesListAdapter setListener(final Listener listener)
    {
        this.listener = listener;

        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(final ViewGroup parent, final int viewType)
    {
        return null;
    }

    @Override
    public void onBindHeaderItemViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {

    }

    /**
     * Returning 0 means content positions equal adapter positions throughout this adapter.
     */
    @Override
    public int getHeaderItemCount()
    {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(final ViewGroup parent, final int viewType)
    {
        // Inflates against the parent without attaching to it, which RecyclerView needs so that it
        // can add the row itself.
        return new TemplateListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_template_list, parent, false));
    }

    /**
     * Removes the first model whose id matches, together with the expanded flag at the same index,
     * and notifies a removal at that content position. Null entries are skipped, and an id with no
     * match changes nothing.
     */
    public void removeById(long id)
    {
        if (models != null)
        {
            for (int i = 0; i < models.size(); i++)
            {
                TemplateListModel model = models.get(i);

                if (model == null)
                {
                    continue;
                }

                if (model.getId() == id)
                {
                    models.remove(i);
                    expandedList.remove(i);

                    notifyContentItemRemoved(i);

                    break;
                }
            }
        }
    }

    @Override
    public void onBindContentItemViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof TemplateListViewHolder)
        {
            TemplateListViewHolder h = (TemplateListViewHolder)holder;

            // The list edges get the larger horizontal padding. With three items, position 0 uses
            // it on top, position 2 uses it on the bottom, and position 1 uses the vertical
            // padding on both sides; a single item gets it on both sides. Padding is set on every
            // bind because a recycled row keeps the values from its previous position.
            int paddingHorizontal = (int)(context.getResources().getDimension(R.dimen.catalog_item_horizontal_padding));
            int paddingTop        = (int)(position == 0 ? context.getResources().getDimension(R.dimen.catalog_item_horizontal_padding) : context.getResources().getDimension(R.dimen.catalog_item_vertical_padding));
            int paddingBottom     = (int)(position == getContentItemCount() - 1 ? context.getResources().getDimension(R.dimen.catalog_item_horizontal_padding) : context.getResources().getDimension(R.dimen.catalog_item_vertical_padding));

            h.itemView.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom);

            h.onBind(position, models.get(position));
        }
    }

    @Override
    public int getContentItemCount()
    {
        if (models != null)
        {
            return models.size();
        }

        return 0;
    }

    @Override
    public int getContentItemViewType(final int position)
    {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(final ViewGroup parent, final int viewType)
    {
        return null;
    }

    @Override
    public void onBindFooterItemViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {

    }

    @Override
    public int getFooterItemCount()
    {
        return 0;
    }

    /**
     * Returns the adapter's own list rather than a copy. Any change made through it must keep
     * expandedList the same size and be followed by a notify call.
     */
    public List<TemplateListModel> getModels()
    {
        return models;
    }

    @Override
    public int getFooterItemViewType(final int position)
    {
        return position;
    }

    /**
     * Replaces the content with the entries of the given list and resets every row to collapsed;
     * null simply clears both lists. Later changes to the caller's list are not seen until this is
     * called again.
     */
    public void setModels(final List<TemplateListModel> list)
    {
        models.clear();
        expandedList.clear();

        if (list != null)
        {
            models.addAll(list);

            for (int i = 0; i < list.size(); i++)
            {
                expandedList.add(false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Receives the model of the row whose options button was tapped. That model is null if the
     * holder has been recycled and not bound again.
     */
    public interface Listener
    {
        void onClickOption(TemplateListModel templateListModel);
    }

    public class TemplateListViewHolder extends BaseViewHolder<TemplateListModel>
    {
        /**
         * Set on every bind and cleared on recycle; this is the value onClickOptions passes to the
         * listener.
         */
        private TemplateListModel model;

        @BindView(R.id.expandable)
        public View              expandable;
        @BindView(R.id.dropdown)
        public View              dropdown;

        private final View       volume;
        private final View       weight;
        private final View       amount;

        private final View       sender;
        private final View       recipient;
        private final View       services;

        private final TextView   volumeTitle;
        private final TextView   weightTitle;
        private final TextView   amountTitle;

        private final TextView   senderTitle;
        private final TextView   recipientTitle;
        private final TextView   servicesTitle;

        private final TextView   volumeSubTitle;
        private final TextView   weightSubTitle;
        private final TextView   amountSubTitle;

        private final TextView   senderSubTitle;
        private final TextView   recipientSubTitle;
        private final TextView   servicesSubTitle;

        private final ImageView  volumeIcon;
        private final ImageView  weightIcon;
        private final ImageView  amountIcon;

        private final ImageView  senderIcon;
        private final ImageView  recipientIcon;
        private final ImageView  servicesIcon;

        @BindView(R.id.title) public TextView  title;

        @BindView(R.id.icon) public ImageView icon;

        @BindView(R.id.options) public ImageView options;

        @BindView(R.id.cityFrom) public TextView  cityFrom;
        @BindView(R.id.cityTo) public TextView  cityTo;

        @BindView(R.id.cityFromAddress) public TextView  cityFromAddress;
        @BindView(R.id.cityToAddress) public TextView  cityToAddress;

        @BindView(R.id.cityFromIcon) public ImageView cityFromIcon;
        @BindView(R.id.cityToIcon) public ImageView cityToIcon;

        public TemplateListViewHolder(final View view)
        {
            super(view, false);

            volume    = view.findViewById(R.id.volume);
            weight    = view.findViewById(R.id.weight);
            amount    = view.findViewById(R.id.amount);
            sender    = view.findViewById(R.id.sender);
            recipient = view.findViewById(R.id.recipient);
            services  = view.findViewById(R.id.services);

            volumeTitle    = volume.findViewById(R.id.title);
            weightTitle    = weight.findViewById(R.id.title);
            amountTitle    = amount.findViewById(R.id.title);
            senderTitle    = sender.findViewById(R.id.title);
            recipientTitle = recipient.findViewById(R.id.title);
            servicesTitle  = services.findViewById(R.id.title);

            volumeSubTitle    = volume.findViewById(R.id.subtitle);
            weightSubTitle    = weight.findViewById(R.id.subtitle);
            amountSubTitle    = amount.findViewById(R.id.subtitle);
            senderSubTitle    = sender.findViewById(R.id.subtitle);
            recipientSubTitle = recipient.findViewById(R.id.subtitle);
            servicesSubTitle  = services.findViewById(R.id.subtitle);

            volumeIcon    = volume.findViewById(R.id.icon);
            weightIcon    = weight.findViewById(R.id.icon);
            amountIcon    = amount.findViewById(R.id.icon);
            senderIcon    = sender.findViewById(R.id.icon);
            recipientIcon = recipient.findViewById(R.id.icon);
            servicesIcon  = services.findViewById(R.id.icon);
        }

        @Override
        public void onViewRecycled()
        {
            model = null;

            super.onViewRecycled();
        }

        @OnClick(R.id.options)
        public void onClickOptions()
        {
            if (listener != null)
            {
                listener.onClickOption(model);
            }
        }

        @Override
        public void onBind(final int index, final TemplateListModel model)
        {
            super.onBind(index, model);

            this.model = model;

            // Types 1 and 2 show the plane drawable, and types 3 and 4 show the dark car. Any
            // other type clears the image so that a recycled row does not keep the previous icon.
            switch (model.getType())
            {
            case 1:
            case 2:
                icon.setImageResource(R.drawable.plane);
                break;

            case 3:
            case 4:
                icon.setImageResource(R.drawable.ic_car_dark);
                break;

            default:
                icon.setImageBitmap(null);
                break;
            }

            title.setText(model.getTitle());

            senderTitle.setText(R.string.sender);
            recipientTitle.setText(R.string.recipient);

            // The sender and recipient titles appear here and also, when non-empty, on the address
            // lines under the cities.
            senderSubTitle.setText(model.getSenderTitle());
            recipientSubTitle.setText(model.getReceiverTitle());

            options.setImageDrawable(DrawableTints.getTintedDrawable(context,
                                                                           R.drawable.zzz_dots_vertical,
                                                                           R.color.search_icon));

            // The route markers are rebuilt as bitmaps on every bind, with A beside the from city
            // and B beside the to city.
            cityFromIcon.setImageBitmap(MarkerIconCreator.createPointLetterIcon(context, "A"));
            cityToIcon.setImageBitmap(MarkerIconCreator.createPointLetterIcon(context, "B"));

            cityFrom.setText(model.getSenderCity());
            cityTo.setText(model.getReceiverCity());

            // A null or empty sender title hides the address line with GONE, which also removes
            // the space it would take.
            if ((model.getSenderTitle() != null) && (model.getSenderTitle().length() > 0))
            {
                cityFromAddress.setText(model.getSenderTitle());

                if (cityFromAddress.getVisibility() != View.VISIBLE)
                {
                    cityFromAddress.setVisibility(View.VISIBLE);
                }
            }
            else if (cityFromAddress.getVisibility() != View.GONE)
            {
                cityFromAddress.setVisibility(View.GONE);
            }

            if ((model.getReceiverTitle() != null) && (model.getReceiverTitle().length() > 0))
            {
                cityToAddress.setText(model.getReceiverTitle());

                if (cityToAddress.getVisibility() != View.VISIBLE)
                {
                    cityToAddress.setVisibility(View.VISIBLE);
                }
            }
            else if (cityToAddress.getVisibility() != View.GONE)
            {
                cityToAddress.setVisibility(View.GONE);
            }

            // The flag is read at the content position, which is the adapter position minus the
            // header rows; the click handler writes to the same index.
            if (expandedList.get(getAdapterPosition() - getHeaderItemCount()))
            {
                volumeTitle.setText(R.string.volume);
                weightTitle.setText(R.string.weight);
                amountTitle.setText(R.string.amount);
                servicesTitle.setText(R.string.services);

                volumeSubTitle.setText(StringFormatter.formatVolume(context, model.getVolume()));
                weightSubTitle.setText(StringFormatter.formatWeight(context, model.getWeight()));
                // For example, a positions count of 3 becomes "3 " followed by the text of
                // R.string.sht.
                amountSubTitle.setText(model.getPositionsCount() + " " + context.getString(R.string.sht));

                // Without a service model, the services row stays hidden even when the card is
                // expanded.
                if (model.getTemplateListServiceModel() != null)
                {
                    // Each enabled service flag appends its fixed label. A newline is added first
                    // whenever the text so far does not end with one, so labels come out one per
                    // line in the order of the checks below.
                    String subtitle = "";

                    if (model.getTemplateListServiceModel().getIsHp())
                    {
                        subtitle = CommonUtils.concat("\n", "Изготовление жесткой упаковки");
                    }

                    if (model.getTemplateListServiceModel().getIsInsurance())
                    {
                        if (!subtitle.endsWith("\n"))
                        {
                            subtitle = CommonUtils.concat(subtitle, "\n");
                        }

                        subtitle = CommonUtils.concat(subtitle, "Дополнительное страхование груза");
                    }

                    if (model.getTemplateListServiceModel().getIsSealing())
                    {
                        if (!subtitle.endsWith("\n"))
                        {
                            subtitle = CommonUtils.concat(subtitle, "\n");
                        }

                        subtitle = CommonUtils.concat(subtitle, "Пломбировка груза");
                    }

                    if (model.getTemplateListServiceModel().getIsStrapping())
                    {
                        if (!subtitle.endsWith("\n"))
                        {
                            subtitle = CommonUtils.concat(subtitle, "\n");
                        }

                        subtitle = CommonUtils.concat(subtitle, "Упаковка груза стреппинг\u2011лентой");
                    }

                    if (model.getTemplateListServiceModel().getIsDocumentsReturn())
                    {
                        if (!subtitle.endsWith("\n"))
                        {
                            subtitle = CommonUtils.concat(subtitle, "\n");
                        }

                        subtitle = CommonUtils.concat(subtitle, "Возврат документов");
                    }

                    if (model.getTemplateListServiceModel().getIsLoading())
                    {
                        if (!subtitle.endsWith("\n"))
                        {
                            subtitle = CommonUtils.concat(subtitle, "\n");
                        }

                        subtitle = CommonUtils.concat(subtitle, "Необходима погрузка силами «ТрансЛогистик»");
                    }

                    // Text made only of whitespace, such as a lone newline, counts as empty and
                    // hides the services row.
                    if ((subtitle.length() > 0) &&
                        (subtitle.replaceAll("\\s", "").length() > 0))
                    {
                        servicesSubTitle.setText(subtitle);

                        if (services.getVisibility() != View.VISIBLE)
                        {
                            services.setVisibility(View.VISIBLE);
                        }
                    }
                    else if (services.getVisibility() != View.GONE)
                    {
                        services.setVisibility(View.GONE);
                    }
                }
                else if (services.getVisibility() != View.GONE)
                {
                    services.setVisibility(View.GONE);
                }

                // Detail icons are set only in the expanded branch, because the detail rows are
                // hidden otherwise.
                servicesIcon.setImageResource(R.drawable.ic_services);
                volumeIcon.setImageResource(R.drawable.ic_volume);
                weightIcon.setImageResource(R.drawable.ic_weight);
                amountIcon.setImageResource(R.drawable.ic_places_count);

                senderIcon.setImageDrawable(DrawableTints.getTintedDrawable(context,
                                                                                  R.drawable.ic_person,
                                                                                  R.color.white));

                recipientIcon.setImageDrawable(DrawableTints.getTintedDrawable(context,
                                                                                     R.drawable.ic_person,
                                                                                     R.color.white));

                // The dropdown arrow turns to 180 degrees when the card is expanded and back to 0
                // when it is collapsed. Setting it on every bind means a recycled row always shows
                // the arrow for its own flag.
                if (expandable.getVisibility() != View.VISIBLE)
                {
                    expandable.setVisibility(View.VISIBLE);
                }

                if (dropdown.getRotation() != 180)
                {
                    dropdown.setRotation(180);
                }
            }
            else
            {
                if (expandable.getVisibility() != View.GONE)
                {
                    expandable.setVisibility(View.GONE);
                }

                if (dropdown.getRotation() != 0)
                {
                    dropdown.setRotation(0);
                }
            }
        }

        @OnClick
        public void onClick()
        {
            if (expandedList.get(getContentItemPosition(this)))
            {
                expandedList.set(getAdapterPosition() - getHeaderItemCount(), false);
            }
            else
            {
                expandedList.set(getContentItemPosition(this), true);

                ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(getContentItemPosition(this), (int)(context.getResources().getDimension(R.dimen.ab_shadow_height)));
            }

            // Rebinding this row through onBind applies the new flag to the details block and the
            // arrow.
            notifyItemChanged(getAdapterPosition());
        }
    }
}
