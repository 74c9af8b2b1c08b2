/*
 * Binds the recycler view of FragmentDeliveryPrice from an inflated layout and clears that
 * reference on unbind, so the fragment does not hold a destroyed view.
 */
package ru.qualalio.android.activity.delivery.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ru.qualalio.android.R;

public class FragmentDeliveryPrice_ViewBinding implements Unbinder {
  private FragmentDeliveryPrice target;
  public FragmentDeliveryPrice_ViewBinding(FragmentDeliveryPrice target, View source) {
    this.target = target;
    // findRequiredView throws if the layout lacks R.id.recycler, so a missing view fails at bind
    // time rather than later.
    target.recyclerView = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }
  @Override public void unbind() {
    FragmentDeliveryPrice target = this.target;
    // Nulling target first makes a second unbind() call throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
  }
}
