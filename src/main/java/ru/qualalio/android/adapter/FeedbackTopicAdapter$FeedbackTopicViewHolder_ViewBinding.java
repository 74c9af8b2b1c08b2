/*
 * Connects the views of one feedback topic row to its holder and later disconnects them. The
 * constructor looks up each required view by id in the row's view, casts it to the field's type
 * and stores it in the holder. It also puts debounced click listeners on options and
 * clickableView, which call the holder's options(View) and onClickItem(). unbind() may run once
 * per binding: it drops the holder reference, nulls every bound field and detaches both listeners.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.soldeto.lib.view.Circle;

import ru.qualalio.android.R;

public class FeedbackTopicAdapter$FeedbackTopicViewHolder_ViewBinding implements Unbinder
{
  /**
   * Holder being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private FeedbackTopicAdapter.FeedbackTopicViewHolder target;

  /**
   * Views that carry click listeners are kept so unbind can detach those listeners after the
   * holder's fields are cleared.
   */
  private View optionsView;
  private View clickableRootView;

  public FeedbackTopicAdapter$FeedbackTopicViewHolder_ViewBinding(final FeedbackTopicAdapter.FeedbackTopicViewHolder target, View source)
  {
    this.target = target;

    // findRequiredView throws when the id is absent from the row layout, and the quoted
    // description is used in that error message.
    target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
    target.state = Utils.castView(Utils.findRequiredView(source, R.id.state, "field 'state'"), R.id.state, "field 'state'", Circle.class);
    target.subject = Utils.castView(Utils.findRequiredView(source, R.id.subject, "field 'subject'"), R.id.subject, "field 'subject'", TextView.class);

    View view;

    view = Utils.findRequiredView(source, R.id.options, "field 'options' and method 'options'");
    target.options = Utils.castView(view, R.id.options, "field 'options'", ImageView.class);
    optionsView = view;
    optionsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v)
      {
        target.options(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.clickableView, "field 'clickableView' and method 'onClickItem'");
    target.clickableView = Utils.castView(view, R.id.clickableView, "field 'clickableView'", FrameLayout.class);
    clickableRootView = view;
    clickableRootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v)
      {
        target.onClickItem();
      }
    });
  }

  @Override
  public void unbind()
  {
    FeedbackTopicAdapter.FeedbackTopicViewHolder target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.date = null;
    target.state = null;
    target.subject = null;
    target.options = null;
    target.clickableView = null;

    optionsView.setOnClickListener(null);
    optionsView = null;
    clickableRootView.setOnClickListener(null);
    clickableRootView = null;
  }
}
