/*
 * Shows a paged list of feedback topics in a RecyclerView with no header rows, one row per topic
 * and two footer rows: a loading indicator and a blank spacer whose height is set from outside.
 * Callers fill the list with setModelsFirstPage, append pages with addModels, drop a topic with
 * removeById and switch the loading footer with setLoadingInProgress or hideFastLoaderView. Row
 * taps and delete requests from a row's popup menu are passed to the Listener, and a tap also
 * marks the topic as read. release() clears and drops the list, context, loader, listener and
 * controller, after which getContentItemCount reports zero.
 */
package ru.qualalio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.Assertions;

import butterknife.BindView;
import butterknife.OnClick;

import by.soldeto.lib.view.Circle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import drawables.DrawableTints;
import paging.LoadNextController;

import ru.qualalio.android.adapter.recyclerview.BaseRecyclerViewAdapter;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.recyclerview.BaseViewHolder;
import ru.qualalio.android.adapter.recyclerview.LoadingViewHolder;
import ru.qualalio.android.db.models.FeedbackTopicModel;
import ru.qualalio.android.helper.DateHelper;
import ui.scroll.StubViewFactory;

public class FeedbackTopicAdapter extends BaseRecyclerViewAdapter
{
  /**
   * Receives row events. A delete request only reaches the listener, and the adapter does not
   * remove the item by itself.
   */
  public interface Listener
  {
    void onClick(int position, FeedbackTopicModel model);
    void onRequestDelete(FeedbackTopicModel model);
  }

  public class FeedbackTopicViewHolder extends BaseViewHolder<FeedbackTopicModel>
  {
    @BindView(R.id.date) public TextView date;
    @BindView(R.id.state) public Circle state;
    @BindView(R.id.subject) public TextView subject;
    @BindView(R.id.options) public ImageView options;
    @BindView(R.id.clickableView) public FrameLayout clickableView;
    
    /**
     * Model of the current bind, used by both click handlers. It is null after recycling.
     */
    private FeedbackTopicModel model;
    
    public FeedbackTopicViewHolder(View itemView)
    {
      super(itemView, false);
    }

    @Override
    public void onBind(int position, FeedbackTopicModel model)
    {
      super.onBind(position, model);

      this.model = model;

      // A topic with zero unread messages gets a white background and a transparent dot, and any
      // other topic gets the unread background and an accent dot.
      boolean isRead = model.getUnreadMessagesCount() == 0;
      
      String stringDateFeedback = DateHelper.getStringDateFeedback(model.getDateCreated());
      date.setText(stringDateFeedback);

      clickableView.setBackgroundResource(isRead ? R.color.white : R.color.news_unread_bg);
      state.setColorResId(isRead ? R.color.transparent : R.color.colorAccent);
      subject.setText(model.getSubject());

      // The tinted dots icon is built again on every bind using the adapter's context.
      options.setImageDrawable(DrawableTints.getTintedDrawable(context, R.drawable.zzz_dots_vertical, R.color.search_text_hint));
    }
    
    
    @Override
    public void onViewRecycled()
    {
      this.model = null;
      super.onViewRecycled();
    }

    @OnClick(R.id.clickableView)
    public void onClickItem()
    {
      // Without a listener a tap does nothing at all, so the unread count is not cleared either.
      if(listener != null)
      {
        // Adapter position minus header rows, which here is zero, gives the index into models. For
        // example, the third row reports 2.
        listener.onClick(getAdapterPosition() - getHeaderItemCount(), model);
        // Marks the topic read only in memory. notifyDataSetChanged then rebinds every row, so
        // this one switches to the read colours.
        model.setUnreadMessagesCount(0);
        notifyDataSetChanged();
      }
    }

    @OnClick(R.id.options)
    public void options(View v)
    {
      showPopupMenu(v);
    }

    /**
     * The menu is inflated again for each popup, and the popup is returned so a caller can keep or
     * dismiss it.
     */
    public PopupMenu showPopupMenu(View v)
    {
      Context context = v.getContext();
      PopupMenu popup = new PopupMenu(context, v);
      MenuInflater inflater = popup.getMenuInflater();
      inflater.inflate(R.menu.menu_feedback_topic, popup.getMenu());
      popup.setOnMenuItemClickListener(item -> {
        switch(item.getItemId())
        {
          // Only the delete item is handled, but the click is reported as consumed for every menu
          // item.
          case R.id.action_delete:
            if(listener != null)
              listener.onRequestDelete(model);
            break;
        }
        return true;
      });

      popup.show();
      return popup;
    }
  }

  /**
   * Blank spacer row sized to footerHeight. Its layout params are set again on each bind, so a
   * later setFooterHeight takes effect on rebind.
   */
  public class FooterViewHolder extends BaseViewHolder<String>
  {
    public FooterViewHolder(View itemView)
    {
      super(itemView, false);
      itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight));
    }

    @Override
    public void onBind(int position, String item)
    {
      super.onBind(position, item);

      itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight));
    }
  }

  /**
   * Spacer height in pixels, passed straight to the layout params. It is 0 until setFooterHeight
   * is called.
   */
  private int footerHeight;
  private Context context;
  private List<FeedbackTopicModel> models;
  /**
   * Loading footer holder from the last bind, kept so its visibility can be changed without a
   * rebind.
   */
  private LoadingViewHolder loadingViewHolder;
  /**
   * Asked to check for a next page on every content bind.
   */
  private LoadNextController needLoadNextController;
  private Listener listener;
  /**
   * Loading state applied to the loading footer whenever it is bound.
   */
  private boolean loadingInProgress;

  /**
   * The RecyclerView is used only to take its context and is not kept.
   */
  public FeedbackTopicAdapter(RecyclerView recyclerView)
  {
    needLoadNextController = new LoadNextController();
    models = new ArrayList<>();
    loadingInProgress = false;
    
    this.context = recyclerView.getContext();
  }

  /**
   * Replaces the whole list with a full refresh. isEndReached is not read, and after release the
   * list is left unchanged but a refresh is still requested.
   */
  public FeedbackTopicAdapter setModelsFirstPage(List<FeedbackTopicModel> models, final boolean isEndReached)
  {
    if (this.models != null)
    {
      this.models.clear();
      this.models.addAll(models);
    }

    Objects.requireNonNull(needLoadNextController);
    notifyDataSetChanged();

    return this;
  }

  /**
   * Appends a page and reports only the inserted range. For example, with 10 topics shown, adding
   * 5 notifies 5 insertions starting at position 10. models must not have been released.
   */
  public FeedbackTopicAdapter addModels(final List<FeedbackTopicModel> models)
  {
    final int positionStart = this.models.size();

    this.models.addAll(models);

    notifyItemRangeInserted(positionStart + getHeaderItemCount(), models.size());

    return this;
  }

  /**
   * Returns the adapter's own list, so changes made through it bypass the notify calls.
   */
  public List<FeedbackTopicModel> getModels()
  {
    return models;
  }

  public FeedbackTopicAdapter setListener(Listener listener)
  {
    this.listener = listener;
    return this;
  }

  @Override
  public int getHeaderItemCount()
  {
    return 0;
  }

  @Override
  public int getContentItemCount()
  {
    return models != null ? models.size() : 0;
  }

  @Override
  public int getFooterItemCount()
  {
    // Footer 0 is the loading indicator and footer 1 is the spacer.
    return 2;
  }

  @Override
  public int getContentItemViewType(int position)
  {
    return 0;
  }

  @Override
  public int getFooterItemViewType(int position)
  {
    // The footer's position is used as its view type, so onCreateFooterItemViewHolder maps 0 to
    // the loader and every other value to the spacer.
    return position;
  }

  @Override
  public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerViewType)
  {
    return StubViewFactory.createVerticalStubViewHolder(context, (int) context.getResources().getDimension(R.dimen.ab_tab_size));
  }

  @Override
  public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType)
  {
    return new FeedbackTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_topic, parent, false));
  }

  @Override
  public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType)
  {
    switch(viewType)
    {
      case 0:
        return new LoadingViewHolder(Assertions.inflateView(context, R.layout.loading_view));
      default:
        return new FooterViewHolder(new View(context));
    }
  }


  @Override
  public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    
  }

  @Override
  public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    getItemCount();
    // Every content bind lets the controller decide whether the next page should load.
    needLoadNextController.checkLoadNext();

    if(holder instanceof FeedbackTopicViewHolder)
    {
      FeedbackTopicViewHolder feedbackItemViewHolder = (FeedbackTopicViewHolder) holder;

      int topPadding;
      int bottomPadding;

      View view = feedbackItemViewHolder.itemView;
      int h = (int) context.getResources().getDimension(R.dimen.catalog_item_horizontal_padding);

      // The first row gets the larger padding on top and the last row gets it at the bottom, and
      // every other edge gets vertical padding. For example, with three rows, row 0 has large top
      // and normal bottom padding, and row 2 has normal top and large bottom padding. A single row
      // gets large padding on both edges.
      if (position == 0)
      {
        topPadding = (int) context.getResources().getDimension(R.dimen.catalog_item_horizontal_padding);
      }
      else
      {
        topPadding = (int) context.getResources().getDimension(R.dimen.catalog_item_vertical_padding);
      }

      if (position == getContentItemCount() - 1)
      {
        bottomPadding = (int) context.getResources().getDimension(R.dimen.catalog_item_horizontal_padding);
      }
      else
      {
        bottomPadding = (int) context.getResources().getDimension(R.dimen.catalog_item_vertical_padding);
      }
      view.setPadding(h, topPadding,h,bottomPadding);

      feedbackItemViewHolder.onBind(position, models.get(position));
    }
  }

  @Override
  public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    if(holder instanceof LoadingViewHolder)
    {
      // The bound loader is remembered for later setLoadingInProgress and hideFastLoaderView
      // calls.
      loadingViewHolder = (LoadingViewHolder) holder;
      loadingViewHolder.bind(loadingInProgress);
    }
    else if(holder instanceof FooterViewHolder)
    {
      FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
      footerViewHolder.onBind(position, null);
    }
  }

  public void setFooterHeight(final int footerHeight)
  {
    this.footerHeight = footerHeight;
    // Rebinds only the spacer footer, index 1, so it picks up the new height.
    notifyFooterItemChanged(1);
  }

  /**
   * If no loader has been bound yet, only the flag is stored, and it is applied at the next bind.
   */
  public void setLoadingInProgress(final boolean loadingInProgress)
  {
    this.loadingInProgress = loadingInProgress;

    if(loadingViewHolder != null)
      loadingViewHolder.setVisible(this.loadingInProgress);
  }

  /**
   * Hides the loader immediately, then rebinds footer 0, which now sees loadingInProgress as
   * false.
   */
  public void hideFastLoaderView()
  {
    loadingInProgress = false;

    Objects.requireNonNull(needLoadNextController);

    if(loadingViewHolder != null)
    {
      loadingViewHolder.hideFast();
      notifyFooterItemChanged(0);
    }
  }

  /**
   * Removes only the first topic whose id matches and reports its content index. Null entries are
   * skipped, and if nothing matches, nothing happens.
   */
  public void removeById(final long id)
  {
    if (models != null)
    {
      for (int i = 0; i < models.size(); i++)
      {
        FeedbackTopicModel fiModel = models.get(i);
        if (fiModel != null)
        {
          if (fiModel.getId() == id)
          {
            models.remove(i);
            notifyContentItemRemoved(i);
            break;
          }
        }
      }
    }
  }
  
  /**
   * Drops all references held by the adapter. Methods that read models or the controller without a
   * null check cannot be used afterwards.
   */
  public void release()
  {
    if (models != null)
    {
      models.clear();
      models = null;
    }

    context = null;

    loadingViewHolder = null;

    listener = null;

    needLoadNextController = null;
  }
}
