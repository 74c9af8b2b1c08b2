/*
 * Connects a NewsAdapter.NewsViewHolder to its row views. The constructor stores the date, title,
 * subtitle and dot views in the holder and routes clicks on clickableView to the holder's
 * onClickItem. unbind() reverses both steps and may run only once.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.soldeto.lib.view.Circle;

import ru.qualalio.android.R;

public class NewsAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.NewsViewHolder target;

  /**
   * Kept so that unbind() can detach the click listener from the same view.
   */
  private View clickableView;

  public NewsAdapter$NewsViewHolder_ViewBinding(final NewsAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.castView(Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);
    target.dot = Utils.castView(Utils.findRequiredView(source, R.id.dot, "field 'dot'"), R.id.dot, "field 'dot'", Circle.class);
    // The message names the click method, so a missing clickableView id in the layout is reported
    // against onClickItem.
    view = Utils.findRequiredView(source, R.id.clickableView, "method 'onClickItem'");
    clickableView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid repeated
    // taps reach onClickItem only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsAdapter.NewsViewHolder target = this.target;
    // A second call finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.title = null;
    target.subtitle = null;
    target.dot = null;

    // Removing the listener stops clicks from reaching the holder after its fields are cleared.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
