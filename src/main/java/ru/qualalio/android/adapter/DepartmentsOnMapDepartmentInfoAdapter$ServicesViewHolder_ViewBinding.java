/*
 * Connects a ServicesViewHolder to its view by finding the title and icon by id and assigning them
 * to the holder's fields; unbind sets them back to null. No click listener is attached for this
 * row.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class DepartmentsOnMapDepartmentInfoAdapter$ServicesViewHolder_ViewBinding implements Unbinder {
  private DepartmentsOnMapDepartmentInfoAdapter.ServicesViewHolder target;

  public DepartmentsOnMapDepartmentInfoAdapter$ServicesViewHolder_ViewBinding(
      DepartmentsOnMapDepartmentInfoAdapter.ServicesViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the view is not found under that id, so the inflated layout must
    // contain both title and icon.
    view = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    DepartmentsOnMapDepartmentInfoAdapter.ServicesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
  }
}
