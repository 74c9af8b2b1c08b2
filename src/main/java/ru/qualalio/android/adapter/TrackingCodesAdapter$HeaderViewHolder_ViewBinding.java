/*
 * Looks up the header holder's label by id, casts it to TextView, stores it on the holder, and
 * clears that field again on unbind.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class TrackingCodesAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private TrackingCodesAdapter.HeaderViewHolder target;

  public TrackingCodesAdapter$HeaderViewHolder_ViewBinding(TrackingCodesAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.label = Utils.castView(Utils.findRequiredView(source, R.id.label, "field 'label'"), R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is copied to a local so the field can be nulled before the label is cleared; a
    // repeated unbind throws.
    TrackingCodesAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
