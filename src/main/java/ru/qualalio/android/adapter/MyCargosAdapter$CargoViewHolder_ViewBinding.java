/*
 * Binds a cargo row's layout views to the public fields of MyCargosAdapter.CargoViewHolder and
 * routes taps on the menu icon and on the row's clickable area to the holder's onClickMenu and
 * onClick. The constructor does all lookups at once and fails with an exception naming the field
 * or method if an id is missing from the layout or has the wrong view type. unbind reverses the
 * work: it nulls every bound field and detaches both click listeners. It can run only once per
 * binding.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.soldeto.lib.view.Circle;

import ru.qualalio.android.R;

public class MyCargosAdapter$CargoViewHolder_ViewBinding implements Unbinder {
  /**
   * Also acts as the bound flag: unbind sets it to null, and a second unbind sees that and throws.
   */
  private MyCargosAdapter.CargoViewHolder target;

  private View menuClickView;

  /**
   * The holder has no field for this view, so the binding keeps it here; unbind needs it to detach
   * the listener that points back at the holder.
   */
  private View clickableView;

  public MyCargosAdapter$CargoViewHolder_ViewBinding(MyCargosAdapter.CargoViewHolder target, View source) {
    this.target = target;

    target.cityFrom = Utils.castView(Utils.findRequiredView(source, R.id.cityFrom, "field 'cityFrom'"), R.id.cityFrom, "field 'cityFrom'", TextView.class);
    target.cityTo = Utils.castView(Utils.findRequiredView(source, R.id.cityTo, "field 'cityTo'"), R.id.cityTo, "field 'cityTo'", TextView.class);
    target.stateText = Utils.castView(Utils.findRequiredView(source, R.id.stateText, "field 'stateText'"), R.id.stateText, "field 'stateText'", TextView.class);
    target.from = Utils.castView(Utils.findRequiredView(source, R.id.from, "field 'from'"), R.id.from, "field 'from'", TextView.class);
    target.state = Utils.castView(Utils.findRequiredView(source, R.id.state, "field 'state'"), R.id.state, "field 'state'", Circle.class);
    target.fromToContainer = Utils.findRequiredView(source, R.id.fromToContainer, "field 'fromToContainer'");
    target.trackingNumber = Utils.castView(Utils.findRequiredView(source, R.id.trackingNumber, "field 'trackingNumber'"), R.id.trackingNumber, "field 'trackingNumber'", TextView.class);
    // One lookup serves both the menu field and its click handler, so the failure message names
    // both.
    View view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onClickMenu'");
    target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
    menuClickView = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a double
    // tap fires onClickMenu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    target.trackIcon = Utils.castView(Utils.findRequiredView(source, R.id.trackIcon, "field 'trackIcon'"), R.id.trackIcon, "field 'trackIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clickableView, "method 'onClick'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCargosAdapter.CargoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityFrom = null;
    target.cityTo = null;
    target.stateText = null;
    target.from = null;
    target.state = null;
    target.fromToContainer = null;
    target.trackingNumber = null;
    target.menu = null;
    target.trackIcon = null;

    // Removing the listeners drops the anonymous classes' references to the holder along with the
    // stored views.
    menuClickView.setOnClickListener(null);
    menuClickView = null;
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
