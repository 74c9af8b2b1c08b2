/*
 * Binds the recycler, progress and error text views of FragmentDeliveryTerm from its layout and
 * clears all three on unbind.
 */
package ru.qualalio.android.activity.delivery.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ru.qualalio.android.R;

public class FragmentDeliveryTerm_ViewBinding implements Unbinder {
  private FragmentDeliveryTerm target;
  public FragmentDeliveryTerm_ViewBinding(FragmentDeliveryTerm target, View source) {
    this.target = target;
    target.recyclerView = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // progress stays a plain View, so no cast is needed, unlike the other two fields.
    target.progress = butterknife.internal.Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.errorText = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.error_text, "field 'errorText'"), R.id.error_text, "field 'errorText'", TextView.class);
  }
  @Override public void unbind() {
    FragmentDeliveryTerm target = this.target;
    // The target is nulled before the fields, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    target.progress = null;
    target.errorText = null;
  }
}
