/*
 * Wires a TimeViewHolder to its item view. The constructor finds the icon, title and subtitle by
 * id and stores them in the holder, and unbind clears them again. The row has no click handling,
 * so this binder holds only the target and those three fields.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class DepartmentsOnMapDepartmentInfoAdapter$TimeViewHolder_ViewBinding implements Unbinder {
  private DepartmentsOnMapDepartmentInfoAdapter.TimeViewHolder target;

  public DepartmentsOnMapDepartmentInfoAdapter$TimeViewHolder_ViewBinding(
      DepartmentsOnMapDepartmentInfoAdapter.TimeViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = Utils.castView(view, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DepartmentsOnMapDepartmentInfoAdapter.TimeViewHolder target = this.target;
    // Only one unbind is allowed; a repeat throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.subtitle = null;
  }
}
