/*
 * Connects a MainMenuAdapter.BottomBarItem to the views of its row. The constructor finds each
 * required view by id, casts it and stores it in the holder's fields, then routes clicks on the
 * clickable area to onClickItem. unbind reverses all of this and may run only once per instance.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class MainMenuAdapter$BottomBarItem_ViewBinding implements Unbinder {
  private MainMenuAdapter.BottomBarItem target;

  private View clickableView;

  @UiThread
  public MainMenuAdapter$BottomBarItem_ViewBinding(final MainMenuAdapter.BottomBarItem target,
      View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field when the id is absent, so every listed
    // id must exist in the row layout.
    target.icon = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
    target.count = Utils.castView(Utils.findRequiredView(source, R.id.count, "field 'count'"), R.id.count, "field 'count'", TextView.class);
    target.selected = Utils.findRequiredView(source, R.id.selected, "field 'selected'");
    target.textUnderIcon = Utils.castView(Utils.findRequiredView(source, R.id.mainBottomBarText, "field 'textUnderIcon'"), R.id.mainBottomBarText, "field 'textUnderIcon'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clickableView, "method 'onClickItem'");
    clickableView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMenuAdapter.BottomBarItem target = this.target;
    // A null target marks an instance already unbound, so a second call throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.count = null;
    target.selected = null;
    target.textUnderIcon = null;

    // The click view is kept in a field so that its listener can be removed here.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
