/*
 * Shows news items in a RecyclerView with one footer row for loading progress. On each content
 * bind, the LoadNextController is asked whether to request the next page; its listener, set
 * through setRequestLoadNextListener, performs the request. Results come back through
 * setModelsFirstPage or addModels. The footer holder is kept once bound, so setLoadingInProgress
 * and hideFastLoaderView can change it later. Each news row marks unread items by background and
 * dot colour, using read state from NewsReadData.
 */
package ru.qualalio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.OnClick;

import by.soldeto.lib.view.Circle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import paging.LoadNextController;

import app.utils.Assertions;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.recyclerview.BaseRecyclerViewAdapter;
import ru.qualalio.android.adapter.recyclerview.BaseViewHolder;
import ru.qualalio.android.adapter.recyclerview.LoadingViewHolder;
import ru.qualalio.android.data.NewsReadData;
import ru.qualalio.android.db.models.NewsModel;
import ru.qualalio.android.helper.DateHelper;
import ui.scroll.StubViewFactory;

public class NewsAdapter extends BaseRecyclerViewAdapter {

    public interface Listener {
        void onClick(int index, NewsModel model);
    }

    private Listener listener;
    private Context context;
    private List<NewsModel> models = new ArrayList<>();
    private boolean loadingInProgress = false;
    /**
     * Created with the adapter and set to null by onDestroy; the methods that use it require
     * onDestroy not to have run.
     */
    private LoadNextController needLoadNextController = new LoadNextController();
    /**
     * The last bound footer holder. It is null until the footer is first bound, and null again
     * after onDestroy.
     */
    private LoadingViewHolder loadingViewHolder;

    public NewsAdapter(RecyclerView recyclerView) {
        context = recyclerView.getContext();
    }

    /**
     * Appends after the current items and reports only the new range. With 5 items and 3 added,
     * positions 5 to 7 are inserted, shifted by the header count, which is 0.
     */
    public NewsAdapter addModels(List<NewsModel> models) {
        int position = this.models.size();
        this.models.addAll(models);
        notifyItemRangeInserted(position + getHeaderItemCount(), models.size());
        return this;
    }

    /**
     * Clears the loading flag and collapses the footer at once. requireNonNull throws if onDestroy
     * has already nulled the controller.
     */
    public void hideFastLoaderView(){
        this.loadingInProgress = false;
        Objects.requireNonNull(this.needLoadNextController);
        if(loadingViewHolder != null){
            loadingViewHolder.hideFast();
            notifyFooterItemChanged(0);
        }
    }

    public class NewsViewHolder extends BaseViewHolder<NewsModel> {

        @BindView(R.id.dot) public Circle dot;
        /**
         * Not annotated here, but still assigned by the ViewBinding class together with dot.
         */
        public TextView date, title, subtitle;

        /**
         * The item from the current bind. The click handler reads it, and it is cleared on
         * recycle.
         */
        private NewsModel model;

        public NewsViewHolder(View itemView) {
            super(itemView, false);
        }

        @OnClick
        public void onClickItem(View view) {
            if(listener != null) {
                // Converts the adapter position to a list index by subtracting the header count.
                // getAdapterPosition gives RecyclerView.NO_POSITION while the holder has no
                // current position.
                listener.onClick(getAdapterPosition() - getHeaderItemCount(), model);
            }
        }

        @Override
        public void onViewRecycled() {
            model = null;
            super.onViewRecycled();
        }

        @Override
        public void onBind(int i, NewsModel newsModel) {
            super.onBind(i, newsModel);
            this.model = newsModel;
            // A read id gives a white background and a transparent dot; an unread one gives the
            // unread background and the accent dot.
            itemView.setBackgroundResource(NewsReadData.create(contextOf(NewsAdapter.this)).isRead(newsModel.getId()) ? R.color.white : R.color.news_unread_bg);
            dot.setColorResId(NewsReadData.create(contextOf(NewsAdapter.this)).isRead(newsModel.getId()) ? R.color.transparent : R.color.colorAccent);
            title.setText(newsModel.getTitle());
            subtitle.setText(newsModel.getPreview());
            date.setText(DateHelper.getStrDateNews(newsModel.getDateNews(), 1));
        }
    }

    @Override
    public int getHeaderItemCount() {
        return 0;
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup viewGroup, int viewType) {
        return StubViewFactory.createVerticalStubViewHolder(context, (int) context.getResources().getDimension(R.dimen.ab_tab_size));
    }

    @Override
    public int getContentItemCount() {
        return models != null ? models.size() : 0;
    }

    @Override
    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news, viewGroup, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every content bind first lets the controller decide whether the next page should be
        // requested, and only then fills the row.
        LoadNextController needLoadNextController = this.needLoadNextController;
        getContentItemCount();
        needLoadNextController.checkLoadNext();
        if(viewHolder instanceof NewsViewHolder) {
            ((NewsViewHolder) viewHolder).onBind(i, models.get(i));
        }
    }

    @Override
    public int getFooterItemCount() {
        return 1;
    }

    @Override
    public int getFooterItemViewType(int position) {
        // With one footer, position is always 0, and 0 becomes the footer view type.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new LoadingViewHolder(Assertions.inflateView(context, R.layout.loading_view));
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof LoadingViewHolder){
            // Stored so later loading changes reach the footer without a rebind; bind applies the
            // current flag.
            loadingViewHolder = (LoadingViewHolder) viewHolder;
            loadingViewHolder.bind(loadingInProgress);
        }
    }

    public List<NewsModel> getModels() {
        return models;
    }

    /**
     * Replaces the whole list with the given one. A null argument throws NullPointerException from
     * addAll.
     */
    public NewsAdapter setModelsFirstPage(List<NewsModel> models, boolean firstPage) {
        if(this.models != null) {
            this.models.clear();
            this.models.addAll(models);
        }
        Objects.requireNonNull(needLoadNextController);
        notifyDataSetChanged();
        return this;
    }

    public NewsAdapter setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public static Listener listenerOf(NewsAdapter adapter) {
        return adapter.listener;
    }

    public static Context contextOf(NewsAdapter adapter) {
        return adapter.context;
    }

    /**
     * Drops the list, context, footer holder, listener and controller. Afterwards
     * getContentItemCount returns 0.
     */
    public void onDestroy() {
        if(models != null) {
            models.clear();
            models = null;
        }

        context = null;
        loadingViewHolder = null;
        listener = null;
        needLoadNextController = null;
    }

    /**
     * Records the flag for the next footer bind and, if a footer is already bound, shows or hides
     * it now.
     */
    public void setLoadingInProgress(boolean loadingInProgress) {
        this.loadingInProgress = loadingInProgress;
        if(loadingViewHolder!=null) {
            loadingViewHolder.setVisible(loadingInProgress);
        }
    }

    /**
     * Stores the callback on the controller, whose checkLoadNext runs on each content bind. Throws
     * after onDestroy, because the controller is then null.
     */
    public NewsAdapter setRequestLoadNextListener(LoadNextController.LoadNextListener requestLoadNextListener) {
        needLoadNextController.listener = requestLoadNextListener;
        return this;
    }
}
