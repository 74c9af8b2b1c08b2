/*
 * Connects the cargo-details header holder to the views of its inflated layout and disconnects it
 * again, following Butterknife's Unbinder contract. The constructor looks up each id in the source
 * view and writes the typed result straight into the holder's public fields, so the holder must
 * already exist and the layout must contain every id. unbind() clears the same set of fields and
 * drops the holder reference. It may be called once per instance; a second call throws.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import by.soldeto.lib.view.Circle;

import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class CargoDetailsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind() sets this to null, and a null here is how a repeated
   * unbind() is detected.
   */
  private CargoDetailsAdapter.HeaderViewHolder target;

  /**
   * Each view is found with findRequiredView and then cast with castView. A missing id, or a view
   * of another class, stops binding at that field with an exception that quotes the field name,
   * and fields assigned before it stay set. The source must be the root of the inflated header
   * layout.
   */
  public CargoDetailsAdapter$HeaderViewHolder_ViewBinding(
      CargoDetailsAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.status = Utils.castView(Utils.findRequiredView(source, R.id.status, "field 'status'"), R.id.status, "field 'status'", TextView.class);
    target.itemCargoDetailsHeaderTitle = Utils.castView(Utils.findRequiredView(source, R.id.itemCargoDetailsHeaderTitle, "field 'itemCargoDetailsHeaderTitle'"), R.id.itemCargoDetailsHeaderTitle, "field 'itemCargoDetailsHeaderTitle'", TextView.class);
    // R.id.state is also bound by the status-row binding. The lookup is scoped to this source
    // view, so each row gets its own Circle.
    target.state = Utils.castView(Utils.findRequiredView(source, R.id.state, "field 'state'"), R.id.state, "field 'state'", Circle.class);
    target.partCargoMapSliderParamRequestDeliveryRootClientActionsLl = Utils.castView(Utils.findRequiredView(source, R.id.part_cargo_map_slider_param_request_delivery_root_client_actions_ll, "field 'partCargoMapSliderParamRequestDeliveryRootClientActionsLl'"), R.id.part_cargo_map_slider_param_request_delivery_root_client_actions_ll, "field 'partCargoMapSliderParamRequestDeliveryRootClientActionsLl'", LinearLayout.class);
    // Stored as a plain View with no cast, so any view class at this id is accepted.
    target.deliveryRequestBlock = Utils.findRequiredView(source, R.id.partParamsShipmentMapSliderClientActionsI, "field 'deliveryRequestBlock'");
    target.layoutDeliveryToPoint = Utils.castView(Utils.findRequiredView(source, R.id.request_delivery_to_point, "field 'layoutDeliveryToPoint'"), R.id.request_delivery_to_point, "field 'layoutDeliveryToPoint'", LinearLayout.class);
    target.layoutDelivery = Utils.castView(Utils.findRequiredView(source, R.id.requestDelivery, "field 'layoutDelivery'"), R.id.requestDelivery, "field 'layoutDelivery'", LinearLayout.class);
    target.layoutDeliveryMore = Utils.castView(Utils.findRequiredView(source, R.id.request_delivery_more, "field 'layoutDeliveryMore'"), R.id.request_delivery_more, "field 'layoutDeliveryMore'", LinearLayout.class);
    target.redirectStubTv = Utils.castView(Utils.findRequiredView(source, R.id.item_cargo_details_header_redirect_not_available_stub_text_tv, "field 'redirectStubTv'"), R.id.item_cargo_details_header_redirect_not_available_stub_text_tv, "field 'redirectStubTv'", TextView.class);
    target.suspendInProgressTv = Utils.castView(Utils.findRequiredView(source, R.id.itemCargoDetailsHeaderSuspendInProcess, "field 'suspendInProgressTv'"), R.id.itemCargoDetailsHeaderSuspendInProcess, "field 'suspendInProgressTv'", TextView.class);
    target.cancelSuspendInProgressTv = Utils.castView(Utils.findRequiredView(source, R.id.itemCargoDetailsHeaderCancelSuspendInProcess, "field 'cancelSuspendInProgressTv'"), R.id.itemCargoDetailsHeaderCancelSuspendInProcess, "field 'cancelSuspendInProgressTv'", TextView.class);
    target.suspendSuccessTv = Utils.castView(Utils.findRequiredView(source, R.id.itemCargoDetailsHeaderCancelSuspendSuccess, "field 'suspendSuccessTv'"), R.id.itemCargoDetailsHeaderCancelSuspendSuccess, "field 'suspendSuccessTv'", TextView.class);
    target.containerCancellation = Utils.castView(Utils.findRequiredView(source, R.id.container_cancel_suspension, "field 'containerCancellation'"), R.id.container_cancel_suspension, "field 'containerCancellation'", LinearLayout.class);
    target.buttonCancelSuspension = Utils.castView(Utils.findRequiredView(source, R.id.button_cancel_suspension, "field 'buttonCancelSuspension'"), R.id.button_cancel_suspension, "field 'buttonCancelSuspension'", TextView.class);
    target.cargoDetailsSliderFreeStorageRl = Utils.castView(Utils.findRequiredView(source, R.id.cargoDetailsSliderFreeStorageRl, "field 'cargoDetailsSliderFreeStorageRl'"), R.id.cargoDetailsSliderFreeStorageRl, "field 'cargoDetailsSliderFreeStorageRl'", RelativeLayout.class);
    // The cast target is LinearLayout, which must match the type declared for this field in the
    // holder.
    target.cargoDetailsSliderPayStorageRl = Utils.castView(Utils.findRequiredView(source, R.id.cargoDetailsSliderPayStorageLl, "field 'cargoDetailsSliderPayStorageRl'"), R.id.cargoDetailsSliderPayStorageLl, "field 'cargoDetailsSliderPayStorageRl'", LinearLayout.class);
    target.itemCargoDetailsHeaderCargoTermFreeInfoIv = Utils.castView(Utils.findRequiredView(source, R.id.itemCargoDetailsHeaderCargoTermFreeInfoIv, "field 'itemCargoDetailsHeaderCargoTermFreeInfoIv'"), R.id.itemCargoDetailsHeaderCargoTermFreeInfoIv, "field 'itemCargoDetailsHeaderCargoTermFreeInfoIv'", ImageView.class);
    target.itemCargoDetailsHeaderCargoTermFreeTv = Utils.castView(Utils.findRequiredView(source, R.id.itemCargoDetailsHeaderCargoTermFreeTv, "field 'itemCargoDetailsHeaderCargoTermFreeTv'"), R.id.itemCargoDetailsHeaderCargoTermFreeTv, "field 'itemCargoDetailsHeaderCargoTermFreeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the holder's views are nulled.
    CargoDetailsAdapter.HeaderViewHolder target = this.target;
    // A second call fails with an exception instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no views once
    // unbound. Any later use of them by the holder throws NullPointerException.
    target.status = null;
    target.itemCargoDetailsHeaderTitle = null;
    target.state = null;
    target.partCargoMapSliderParamRequestDeliveryRootClientActionsLl = null;
    target.deliveryRequestBlock = null;
    target.layoutDeliveryToPoint = null;
    target.layoutDelivery = null;
    target.layoutDeliveryMore = null;
    target.redirectStubTv = null;
    target.suspendInProgressTv = null;
    target.cancelSuspendInProgressTv = null;
    target.suspendSuccessTv = null;
    target.containerCancellation = null;
    target.buttonCancelSuspension = null;
    target.cargoDetailsSliderFreeStorageRl = null;
    target.cargoDetailsSliderPayStorageRl = null;
    target.itemCargoDetailsHeaderCargoTermFreeInfoIv = null;
    target.itemCargoDetailsHeaderCargoTermFreeTv = null;
  }
}
