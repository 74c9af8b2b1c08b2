/*
 * Wires the chat fragment's annotated fields to views found by id in a given root view, and routes
 * clicks on the send button to the fragment's send(). The constructor fills each field, failing
 * through findRequiredView when a view is absent, and remembers the send view so its listener can
 * be detached later. unbind() nulls every bound field and the click listener, and may be called
 * only once.
 */
package ru.qualalio.android.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class FragmentFeedbackTopicMessages_ViewBinding implements Unbinder {
  private FragmentFeedbackTopicMessages target;

  /**
   * Kept separately because unbind() nulls the fragment's own send field but still has to remove
   * this view's click listener.
   */
  private View sendView;

  public FragmentFeedbackTopicMessages_ViewBinding(final FragmentFeedbackTopicMessages target,
      View source) {
    this.target = target;

    target.list = Utils.castView(Utils.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.contentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
    target.messageEdit = Utils.castView(Utils.findRequiredView(source, R.id.messageEdit, "field 'messageEdit'"), R.id.messageEdit, "field 'messageEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'send'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", ImageView.class);
    sendView = view;
    // The debouncing listener drops rapid repeat taps before they reach target.send(), so a double
    // tap does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View m) {
        target.send();
      }
    });
    target.sendProgress = Utils.findRequiredView(source, R.id.sendProgress, "field 'sendProgress'");
    target.fragmentFeedbackTopicMessagesClipIv = Utils.castView(Utils.findRequiredView(source, R.id.fragmentFeedbackTopicMessagesClipIv, "field 'fragmentFeedbackTopicMessagesClipIv'"), R.id.fragmentFeedbackTopicMessagesClipIv, "field 'fragmentFeedbackTopicMessagesClipIv'", ImageView.class);
    target.fragmentFeedbackTopicMessagesPreviewListRv = Utils.castView(Utils.findRequiredView(source, R.id.fragmentFeedbackTopicMessagesPreviewListRv, "field 'fragmentFeedbackTopicMessagesPreviewListRv'"), R.id.fragmentFeedbackTopicMessagesPreviewListRv, "field 'fragmentFeedbackTopicMessagesPreviewListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentFeedbackTopicMessages target = this.target;
    // Clearing target makes a second unbind() fail here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.loading = null;
    target.contentContainer = null;
    target.messageEdit = null;
    target.send = null;
    target.sendProgress = null;
    target.fragmentFeedbackTopicMessagesClipIv = null;
    target.fragmentFeedbackTopicMessagesPreviewListRv = null;

    // Removing the listener breaks the lambda's reference to the fragment, so the view no longer
    // holds it.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
