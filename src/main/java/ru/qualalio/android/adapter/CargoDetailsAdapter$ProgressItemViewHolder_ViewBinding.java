/*
 * Binds the four views of one timeline row into a ProgressItemViewHolder: title, date, state
 * circle and the late-info icon. unbind() clears them again. Every lookup is required, so a row
 * layout missing any of these ids fails at construction. unbind() may run only once per instance,
 * and afterwards the holder's view fields are null.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import by.soldeto.lib.view.Circle;

import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class CargoDetailsAdapter$ProgressItemViewHolder_ViewBinding implements Unbinder {
  private CargoDetailsAdapter.ProgressItemViewHolder target;

  public CargoDetailsAdapter$ProgressItemViewHolder_ViewBinding(
      CargoDetailsAdapter.ProgressItemViewHolder target, View source) {
    this.target = target;

    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
    target.state = Utils.castView(Utils.findRequiredView(source, R.id.state, "field 'state'"), R.id.state, "field 'state'", Circle.class);
    target.cargoDetailsLateInfoIv = Utils.castView(Utils.findRequiredView(source, R.id.cargoDetailsLateInfoIv, "field 'cargoDetailsLateInfoIv'"), R.id.cargoDetailsLateInfoIv, "field 'cargoDetailsLateInfoIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CargoDetailsAdapter.ProgressItemViewHolder target = this.target;
    // The first call nulls target, so a repeated unbind() ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.date = null;
    target.state = null;
    target.cargoDetailsLateInfoIv = null;
  }
}
