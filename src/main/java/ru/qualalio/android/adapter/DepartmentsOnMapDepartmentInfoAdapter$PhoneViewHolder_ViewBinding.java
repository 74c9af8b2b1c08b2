/*
 * Binds a PhoneViewHolder to its row. The title and icon views are found by id and assigned to the
 * holder, and a debounced click listener on the clickable area forwards taps to the holder's
 * onClick. unbind undoes all three steps and may be called once.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class DepartmentsOnMapDepartmentInfoAdapter$PhoneViewHolder_ViewBinding implements Unbinder {
  private DepartmentsOnMapDepartmentInfoAdapter.PhoneViewHolder target;

  private View clickableView;

  public DepartmentsOnMapDepartmentInfoAdapter$PhoneViewHolder_ViewBinding(
      final DepartmentsOnMapDepartmentInfoAdapter.PhoneViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", ImageView.class);
    // The clickable view is kept in a field only so that unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.clickableView, "method 'onClick'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DepartmentsOnMapDepartmentInfoAdapter.PhoneViewHolder target = this.target;
    // Clearing target before anything else makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
