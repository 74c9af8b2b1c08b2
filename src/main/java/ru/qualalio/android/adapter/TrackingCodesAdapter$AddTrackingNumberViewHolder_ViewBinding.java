/*
 * Connects the add-code holder's action view to its onClick through a debouncing click listener,
 * and undoes that link on unbind; findRequiredView fails at bind time if the layout lacks the
 * view.
 */
package ru.qualalio.android.adapter;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class TrackingCodesAdapter$AddTrackingNumberViewHolder_ViewBinding implements Unbinder {
  private TrackingCodesAdapter.AddTrackingNumberViewHolder target;

  private View actionView;

  public TrackingCodesAdapter$AddTrackingNumberViewHolder_ViewBinding(
      final TrackingCodesAdapter.AddTrackingNumberViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action, "method 'onClick'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener ends the anonymous listener's hold on the holder.
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
