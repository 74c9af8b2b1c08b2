/*
 * Wires a search-row holder to its inflated view by looking up two required child views, casting
 * them into the holder's editText and remove fields, and routing debounced clicks on the remove
 * view to the holder's onRemoveClick. Calling unbind clears those fields and detaches the click
 * listener, and a second unbind throws.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

import ru.qualalio.android.R;

public class SearchCargosAdapter$TrackingNumberEditorViewHolder_ViewBinding implements Unbinder {
  private SearchCargosAdapter.TrackingNumberEditorViewHolder target;

  private View viewRemove;

  public SearchCargosAdapter$TrackingNumberEditorViewHolder_ViewBinding(final SearchCargosAdapter.TrackingNumberEditorViewHolder target, View source) {
    this.target = target;

    View view;
    // Both the lookup and the cast fail with an exception naming the field if the layout lacks the
    // view or it has another type.
    target.editText = Utils.castView(Utils.findRequiredView(source, R.id.editText, "field 'editText'"), R.id.editText, "field 'editText'", MaterialAutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.remove, "field 'remove' and method 'onRemoveClick'");
    target.remove = Utils.castView(view, R.id.remove, "field 'remove'", ImageView.class);
    // The remove view is kept so unbind can detach its click listener after the holder's field is
    // cleared.
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRemoveClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchCargosAdapter.TrackingNumberEditorViewHolder target = this.target;
    // The target is nulled first, so a second call to unbind throws instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.remove = null;

    viewRemove.setOnClickListener(null);
    viewRemove = null;
  }
}
