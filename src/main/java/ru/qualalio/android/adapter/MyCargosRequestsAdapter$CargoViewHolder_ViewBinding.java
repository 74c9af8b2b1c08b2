/*
 * Connects a MyCargosRequestsAdapter.CargoViewHolder to the views inside its row. The constructor
 * looks up each child view by id in the given source view and stores it in the matching holder
 * field. unbind() later clears those same fields. The constructor must run before the holder is
 * bound, and unbind() may be called only once.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.soldeto.lib.view.Circle;

import ru.qualalio.android.R;

public class MyCargosRequestsAdapter$CargoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind() sets it to null, and that null is how a second
   * unbind() is detected.
   */
  private MyCargosRequestsAdapter.CargoViewHolder target;

  public MyCargosRequestsAdapter$CargoViewHolder_ViewBinding(
      MyCargosRequestsAdapter.CargoViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredView throws if the id is missing from the row layout, and castView throws
    // if the found view has the wrong type. A layout mismatch therefore fails here, when the
    // holder is created, rather than later in onBind.
    target.cityFrom = Utils.castView(Utils.findRequiredView(source, R.id.cityFrom, "field 'cityFrom'"), R.id.cityFrom, "field 'cityFrom'", TextView.class);
    target.cityTo = Utils.castView(Utils.findRequiredView(source, R.id.cityTo, "field 'cityTo'"), R.id.cityTo, "field 'cityTo'", TextView.class);
    target.stateText = Utils.castView(Utils.findRequiredView(source, R.id.stateText, "field 'stateText'"), R.id.stateText, "field 'stateText'", TextView.class);
    target.from = Utils.castView(Utils.findRequiredView(source, R.id.from, "field 'from'"), R.id.from, "field 'from'", TextView.class);
    target.state = Utils.castView(Utils.findRequiredView(source, R.id.state, "field 'state'"), R.id.state, "field 'state'", Circle.class);
    // Stored as a plain View with no cast, because the adapter only changes its visibility.
    target.fromToContainer = Utils.findRequiredView(source, R.id.fromToContainer, "field 'fromToContainer'");
    target.trackingNumber = Utils.castView(Utils.findRequiredView(source, R.id.trackingNumber, "field 'trackingNumber'"), R.id.trackingNumber, "field 'trackingNumber'", TextView.class);
    target.menu = Utils.castView(Utils.findRequiredView(source, R.id.menu, "field 'menu'"), R.id.menu, "field 'menu'", ImageView.class);
    target.trackIcon = Utils.castView(Utils.findRequiredView(source, R.id.trackIcon, "field 'trackIcon'"), R.id.trackIcon, "field 'trackIcon'", ImageView.class);
    target.item_cargo_root_fl = Utils.castView(Utils.findRequiredView(source, R.id.item_cargo_root_fl, "field 'item_cargo_root_fl'"), R.id.item_cargo_root_fl, "field 'item_cargo_root_fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyCargosRequestsAdapter.CargoViewHolder target = this.target;
    // A second call finds the field already null and throws IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference set in the constructor, so the holder no longer keeps the row's
    // views reachable.
    target.cityFrom = null;
    target.cityTo = null;
    target.stateText = null;
    target.from = null;
    target.state = null;
    target.fromToContainer = null;
    target.trackingNumber = null;
    target.menu = null;
    target.trackIcon = null;
    target.item_cargo_root_fl = null;
  }
}
