/*
 * Binds the single container view of the shipment-parameters footer and nulls it on unbind. The
 * holder looks up its other views itself in its constructor. A second unbind() throws because
 * target is already null.
 */
package ru.qualalio.android.adapter;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class CargoDetailsAdapter$ShipmentParamsViewHolder_ViewBinding implements Unbinder {
  private CargoDetailsAdapter.ShipmentParamsViewHolder target;

  public CargoDetailsAdapter$ShipmentParamsViewHolder_ViewBinding(
      CargoDetailsAdapter.ShipmentParamsViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  public void unbind() {
    CargoDetailsAdapter.ShipmentParamsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
