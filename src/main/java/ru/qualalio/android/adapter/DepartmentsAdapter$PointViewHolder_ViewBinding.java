/*
 * Binds the five text fields of a PointViewHolder to the views with matching ids inside the given
 * source view, and sends clicks on the clickable view to the holder's onClick through a debouncing
 * listener. unbind undoes all of this by nulling the fields and detaching the listener, and it can
 * run only once per binding.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class DepartmentsAdapter$PointViewHolder_ViewBinding implements Unbinder {
  private DepartmentsAdapter.PointViewHolder target;

  private View clickableView;

  public DepartmentsAdapter$PointViewHolder_ViewBinding(final DepartmentsAdapter.PointViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the source
    // view or the view is not a TextView, so a layout without any of these ids cannot be bound.
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.address = Utils.castView(Utils.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'", TextView.class);
    target.distance = Utils.castView(Utils.findRequiredView(source, R.id.distance, "field 'distance'"), R.id.distance, "field 'distance'", TextView.class);
    target.phone = Utils.castView(Utils.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'", TextView.class);
    target.fragmentDepartmentsListItemCurrentStatusOpenTv = Utils.castView(Utils.findRequiredView(source, R.id.fragment_departments_list_item_current_status_open_tv, "field 'fragmentDepartmentsListItemCurrentStatusOpenTv'"), R.id.fragment_departments_list_item_current_status_open_tv, "field 'fragmentDepartmentsListItemCurrentStatusOpenTv'", TextView.class);
    clickableView = Utils.findRequiredView(source, R.id.clickableView, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches
    // target.onClick only once.
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DepartmentsAdapter.PointViewHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.address = null;
    target.distance = null;
    target.phone = null;
    target.fragmentDepartmentsListItemCurrentStatusOpenTv = null;

    // Detaching the listener stops the view from holding a reference to the old holder through the
    // anonymous class.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
