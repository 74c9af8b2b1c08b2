/*
 * Shows the messages of one feedback topic in a RecyclerView as a spacer header row, one row per
 * message and a single loading footer. A message's isUser flag picks the row layout: right-hand
 * for the user's messages, left-hand for the others. Each row shows a date, optional text with
 * clickable phone, mail and web links, and a grid of attached file URLs driven by its own nested
 * adapter. addNewMessage inserts a locally built user message at content index 0 and scrolls to
 * the top. The loading footer is switched by setLoadingInProgress and hideFastLoaderView, and
 * release() drops the list, context, loader and controller.
 */
package ru.qualalio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.Assertions;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.himanshusoni.chatmessageview.ChatMessageView;

import paging.LoadNextController;

import ru.qualalio.android.adapter.recyclerview.BaseRecyclerViewAdapter;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.recyclerview.BaseViewHolder;
import ru.qualalio.android.adapter.recyclerview.LoadingViewHolder;
import ru.qualalio.android.db.models.FeedbackTopicMessageModel;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.FeedbackDateTimeHelper;
import ru.qualalio.android.helper.TextViewHelper;
import ru.qualalio.android.network.model.response.FileModel;
import ui.scroll.StubViewFactory;

public class FeedbackTopicMessagesAdapter extends BaseRecyclerViewAdapter
{
  public class FeedbackTopicMessagesViewHolder extends BaseViewHolder<FeedbackTopicMessageModel>
  {
    @BindView(R.id.chatMessageView) public ChatMessageView chatMessageView;
    @BindView(R.id.date) public TextView date;
    @BindView(R.id.text) public TextView text;
    @BindView(R.id.chatMessageFilesListRv) public RecyclerView chatMessageFilesListRv;
    
    public FeedbackTopicMessagesViewHolder(View itemView)
    {
      super(itemView, false);
    }

    @Override
    public void onBind(int position, FeedbackTopicMessageModel model)
    {
      super.onBind(position, model);

      // The arrow is set to the right and start on every row, whichever side layout was inflated.
      chatMessageView.setArrowPosition(ChatMessageView.ArrowPosition.RIGHT);
      chatMessageView.setArrowGravity(ChatMessageView.ArrowGravity.START);

      // The date is formatted only when present, otherwise the date view keeps whatever text it
      // already has.
      if(model.getDateCreated() != null)
      {
        String stringDateFeedback = FeedbackDateTimeHelper.getFeedbackDateTimeOverview(model.getDateCreated());
        date.setText(stringDateFeedback);
      }

      // A null or empty text hides the text view entirely.
      if(model.getText() == null || model.getText().equals(""))
      {
        text.setVisibility(View.GONE);
      }
      else
      {
        text.setVisibility(View.VISIBLE);
        text.setText(model.getText());

        // Links are added after setText because they are applied to the view's current text.
        TextViewHelper.addClickablePhoneMailWebToTextView(text);
      }

      // If the model has no file list, the adapter from an earlier bind of this holder is removed
      // from the files list.
      if(model.getFileModels() != null)
      {
        ArrayList<String> fileList = new ArrayList<>();
        // One file gives one column and a text width of one file cell. Two or more files give two
        // columns and double the width, so three files fill two rows. An empty list gives one
        // column and leaves the width unchanged.
        int spanCount = 2;
        for(FileModel fileModel : model.getFileModels())
        {
          fileList.add(fileModel.getUrl());
        }

        if(fileList.size() != 0)
        {
          if(fileList.size() == 1)
          {
            spanCount = 1;
            text.setWidth((int) context.getResources().getDimension(R.dimen.chat_message_inner_file_width));
          }
          else
            text.setWidth((int) context.getResources().getDimension(R.dimen.chat_message_inner_file_width)*2);
        }
        else
          spanCount = 1;

        // A new grid layout manager and a new file adapter are created on every bind.
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        MessageInnerFilesAdapter filesAdapter = new MessageInnerFilesAdapter(fileList);

        chatMessageFilesListRv.setLayoutManager(layoutManager);
        chatMessageFilesListRv.setAdapter(filesAdapter);
      }
      else
        chatMessageFilesListRv.setAdapter(null);
    }
  }

  /**
   * Content view types. onCreateContentItemViewHolder compares with 0 directly, so any non-zero
   * type gets the left layout.
   */
  private static final int CONTENT_TYPE_RIGHT = 0;
  private static final int CONTENT_TYPE_LEFT = 1;

  /**
   * Kept so addNewMessage can scroll. Its layout manager must be a LinearLayoutManager or a
   * subclass of it.
   */
  private final RecyclerView recyclerView;
  private Context context;
  private List<FeedbackTopicMessageModel> models;
  private LoadingViewHolder loadingViewHolder;
  private LoadNextController needLoadNextController;
  private boolean loadingInProgress;
  

  public FeedbackTopicMessagesAdapter(RecyclerView recyclerView)
  {
    this.needLoadNextController = new LoadNextController();
    this.models = new ArrayList<>();
    this.loadingInProgress = false;
    this.recyclerView = recyclerView;

    this.context = recyclerView.getContext();
  }

  /**
   * Replaces the list and refreshes everything. isEndReached is not read, and a released list is
   * left as it is.
   */
  public FeedbackTopicMessagesAdapter setModelsFirstPage(List<FeedbackTopicMessageModel> models, final boolean isEndReached)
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
   * Builds a user message stamped with the current time and puts it at content index 0. Scrolling
   * to adapter position 0 with offset 0 brings the header spacer into view at the very top.
   */
  public void addNewMessage(String text)
  {
    FeedbackTopicMessageModel model = new FeedbackTopicMessageModel();
    model.setText(text);
    model.setDateCreated(DateHelper.getFormatedDate(System.currentTimeMillis()));
    model.setIsUser(true);

    Objects.requireNonNull(needLoadNextController);

    models.add(0, model);
    notifyContentItemInserted(0);

    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    layoutManager.scrollToPositionWithOffset(0, 0);
  }

  public List<FeedbackTopicMessageModel> getModels()
  {
    return models;
  }

  @Override
  public int getHeaderItemCount()
  {
    // One header, a spacer as tall as activity_vertical_margin.
    return 1;
  }

  @Override
  public int getContentItemCount()
  {
    return models != null ? models.size() : 0;
  }

  @Override
  public int getFooterItemCount()
  {
    return 1;
  }

  @Override
  public int getContentItemViewType(int position)
  {
    // isUser true gives CONTENT_TYPE_RIGHT (0) and false gives CONTENT_TYPE_LEFT (1).
    return !models.get(position).getIsUser() ? CONTENT_TYPE_LEFT : CONTENT_TYPE_RIGHT;
  }

  @Override
  public int getFooterItemViewType(int position)
  {
    return position;
  }

  @Override
  public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerViewType)
  {
    return StubViewFactory.createVerticalStubViewHolder(context, (int) context.getResources().getDimension(R.dimen.activity_vertical_margin));
  }

  @Override
  public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType)
  {
    if (viewType != 0)
    {
      return new FeedbackTopicMessagesViewHolder(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_message_left, parent, false));
    }
    else
    {
      return new FeedbackTopicMessagesViewHolder(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_message_right, parent, false));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType)
  {
    // The only footer is the loading indicator.
    return new LoadingViewHolder(Assertions.inflateView(context, R.layout.loading_view));
  }
  

  @Override
  public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    
  }

  @Override
  public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    getItemCount();
    // Every content bind lets the controller decide whether another page should load.
    needLoadNextController.checkLoadNext();

    if(holder instanceof FeedbackTopicMessagesViewHolder)
    {
      FeedbackTopicMessagesViewHolder feedbackItemViewHolder = (FeedbackTopicMessagesViewHolder) holder;

      feedbackItemViewHolder.onBind(position, models.get(position));
    }
  }

  @Override
  public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    if(holder instanceof LoadingViewHolder)
    {
      // The bound loader is remembered so the loading methods can change it directly.
      loadingViewHolder = (LoadingViewHolder) holder;
      loadingViewHolder.bind(loadingInProgress);
    }
  }

  /**
   * Before the loader is first bound, only the flag is stored, and it is applied at the next bind.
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
   * Clears and drops the list and other references, after which getContentItemCount reports zero.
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

    needLoadNextController = null;
  }
}
