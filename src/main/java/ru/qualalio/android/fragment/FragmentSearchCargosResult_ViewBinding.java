/*
 * Binds FragmentSearchCargosResult's four view fields from the inflated view: the constructor
 * finds each required view by id and casts it to the field's type, and unbind sets them back to
 * null. The stored target acts as a one-time flag, so a second unbind throws.
 */
package ru.qualalio.android.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class FragmentSearchCargosResult_ViewBinding implements Unbinder {
  private FragmentSearchCargosResult target;

  public FragmentSearchCargosResult_ViewBinding(FragmentSearchCargosResult target, View source) {
    this.target = target;

    // castView checks that the found view is a RecyclerView and names the field in its error
    // message if it is not.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.list, "field 'recyclerView'"), R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.contentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
    target.stub = Utils.castView(Utils.findRequiredView(source, R.id.stub, "field 'stub'"), R.id.stub, "field 'stub'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentSearchCargosResult target = this.target;
    // The target reference is dropped first, so any later unbind fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
    target.contentContainer = null;
    target.stub = null;
  }
}
