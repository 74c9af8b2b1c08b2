/*
 * Looks up each of the fragment's eight views by resource id inside the given root view and stores
 * them in the fragment's fields, casting the list, the search icon and the search field to their
 * widget types. unbind later sets the same fields back to null, so the fragment stops holding
 * those views. Butter Knife's findRequiredView throws if an id is not found in the layout, so the
 * constructor fails right away for a layout that lacks any of these views.
 */
package ru.qualalio.android.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class FragmentDepartments_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null afterwards marks the bindings as already cleared.
   */
  private FragmentDepartments target;

  public FragmentDepartments_ViewBinding(FragmentDepartments target, View source) {
    this.target = target;

    target.contentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.fragmentDepartmentsListRv = Utils.castView(Utils.findRequiredView(source, R.id.fragment_departments_list_rv, "field 'fragmentDepartmentsListRv'"), R.id.fragment_departments_list_rv, "field 'fragmentDepartmentsListRv'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.searchIcon = Utils.castView(Utils.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'"), R.id.searchIcon, "field 'searchIcon'", ImageView.class);
    target.fakeAb = Utils.findRequiredView(source, R.id.fakeAb, "field 'fakeAb'");
    target.searchEdit = Utils.castView(Utils.findRequiredView(source, R.id.searchEdit, "field 'searchEdit'"), R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.stub = Utils.findRequiredView(source, R.id.stub, "field 'stub'");
  }

  @Override
  public void unbind() {
    FragmentDepartments target = this.target;
    // A second unbind call fails here instead of silently clearing a fragment that has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call takes the
    // exception path above.
    this.target = null;

    target.contentContainer = null;
    target.content = null;
    target.fragmentDepartmentsListRv = null;
    target.loading = null;
    target.searchIcon = null;
    target.fakeAb = null;
    target.searchEdit = null;
    target.stub = null;
  }
}
