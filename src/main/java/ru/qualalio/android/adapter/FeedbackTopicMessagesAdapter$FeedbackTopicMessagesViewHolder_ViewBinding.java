/*
 * Fills the four views of one feedback message row into its holder and clears them again. The
 * constructor looks up each required view by id, casts it to the field's type and stores it in the
 * holder. No click listeners are attached. unbind() may run once per binding: it drops the holder
 * reference and nulls every bound field.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.himanshusoni.chatmessageview.ChatMessageView;

import ru.qualalio.android.R;

public class FeedbackTopicMessagesAdapter$FeedbackTopicMessagesViewHolder_ViewBinding implements Unbinder
{
  /**
   * Holder being bound. It is null after unbind, which makes a repeated unbind call throw.
   */
  private FeedbackTopicMessagesAdapter.FeedbackTopicMessagesViewHolder target;

  public FeedbackTopicMessagesAdapter$FeedbackTopicMessagesViewHolder_ViewBinding(final FeedbackTopicMessagesAdapter.FeedbackTopicMessagesViewHolder target, View source)
  {
    this.target = target;

    // findRequiredView throws when an id is missing from the inflated layout, and the description
    // goes into that error.
    target.chatMessageView = Utils.castView(Utils.findRequiredView(source, R.id.chatMessageView, "field 'chatMessageView'"), R.id.chatMessageView, "field 'chatMessageView'", ChatMessageView.class);
    target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
    target.text = Utils.castView(Utils.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'", TextView.class);
    target.chatMessageFilesListRv = Utils.castView(Utils.findRequiredView(source, R.id.chatMessageFilesListRv, "field 'chatMessageFilesListRv'"), R.id.chatMessageFilesListRv, "field 'chatMessageFilesListRv'", RecyclerView.class);
  }

  @Override
  public void unbind()
  {
    FeedbackTopicMessagesAdapter.FeedbackTopicMessagesViewHolder target = this.target;
    // A second unbind on the same binding throws an IllegalStateException.
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.chatMessageView = null;
    target.date = null;
    target.text = null;
    target.chatMessageFilesListRv = null;

  }
}
