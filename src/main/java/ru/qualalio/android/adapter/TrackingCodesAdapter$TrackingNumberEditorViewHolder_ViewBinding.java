/*
 * Fills the editor holder's two view fields from the row layout and nulls them on unbind; no click
 * handling is attached here.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class TrackingCodesAdapter$TrackingNumberEditorViewHolder_ViewBinding implements Unbinder {
  private TrackingCodesAdapter.TrackingNumberEditorViewHolder target;

  public TrackingCodesAdapter$TrackingNumberEditorViewHolder_ViewBinding(
      TrackingCodesAdapter.TrackingNumberEditorViewHolder target, View source) {
    this.target = target;

    // trackingIdEditor is kept as a plain View with no cast, while editText must be an
    // AutoCompleteTextView or castView fails.
    target.trackingIdEditor = Utils.findRequiredView(source, R.id.trackingIdEditor, "field 'trackingIdEditor'");
    target.editText = Utils.castView(Utils.findRequiredView(source, R.id.editText, "field 'editText'"), R.id.editText, "field 'editText'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    TrackingCodesAdapter.TrackingNumberEditorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.trackingIdEditor = null;
    target.editText = null;
  }
}
