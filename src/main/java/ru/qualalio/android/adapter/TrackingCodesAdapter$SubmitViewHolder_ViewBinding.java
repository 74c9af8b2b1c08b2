/*
 * Binds the submit holder's button: the one looked-up view is cast into the holder's submit field
 * and also given a debouncing click listener that calls the holder's onClick, and unbind reverses
 * both.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class TrackingCodesAdapter$SubmitViewHolder_ViewBinding implements Unbinder {
  private TrackingCodesAdapter.SubmitViewHolder target;

  private View submitView;

  public TrackingCodesAdapter$SubmitViewHolder_ViewBinding(final TrackingCodesAdapter.SubmitViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A single required lookup serves both the field and the click method, so the cast and the
    // listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrackingCodesAdapter.SubmitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;

    // Detaching the listener ends the listener's reference to the holder.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
