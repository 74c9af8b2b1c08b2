/*
 * Connects a DeliveryServicesActivity to the views in its layout using ButterKnife helpers. The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * activity. It also wires five clickable views to activity methods through debouncing click
 * listeners, keeping those views in fields so unbind can detach the listeners later. unbind clears
 * the activity's view fields and the listeners, and it may run only once per binding, since a
 * second call throws.
 */
package ru.qualalio.android.activity.delivery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class DeliveryServicesActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private DeliveryServicesActivity target;

  private View view7f0a0233;

  private View view7f0a0904;

  private View view7f0a0901;

  private View view7f0a0906;

  private View view7f0a0105;

  public DeliveryServicesActivity_ViewBinding(DeliveryServicesActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryServicesActivity_ViewBinding(final DeliveryServicesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view
    // found is not of the given class. The quoted strings only name the field or method in those
    // error messages.
    target.uploadOwn = Utils.castView(Utils.findRequiredView(source, R.id.upload_own, "field 'uploadOwn'"), R.id.upload_own, "field 'uploadOwn'", RadioButton.class);
    target.uploadFromCar = Utils.castView(Utils.findRequiredView(source, R.id.upload_from_car, "field 'uploadFromCar'"), R.id.upload_from_car, "field 'uploadFromCar'", RadioButton.class);
    target.uploadToDoor = Utils.castView(Utils.findRequiredView(source, R.id.upload_to_door, "field 'uploadToDoor'"), R.id.upload_to_door, "field 'uploadToDoor'", RadioButton.class);
    target.uploadToDoorParamsInner = Utils.findRequiredView(source, R.id.upload_to_door_params, "field 'uploadToDoorParamsInner'");
    // The continue button is both a field and a click target, so the view is looked up once and
    // used for both.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'onContinueClick'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", TextView.class);
    view7f0a0233 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it re-enables, so a
    // double tap does not run onContinueClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onContinueClick();
      }
    });
    target.floor = Utils.castView(Utils.findRequiredView(source, R.id.floor, "field 'floor'"), R.id.floor, "field 'floor'", EditText.class);
    target.continueButtonClickArea = Utils.findRequiredView(source, R.id.continue_button_click_area, "field 'continueButtonClickArea'");
    target.fromCarPrice = Utils.castView(Utils.findRequiredView(source, R.id.from_car_price, "field 'fromCarPrice'"), R.id.from_car_price, "field 'fromCarPrice'", TextView.class);
    target.toDoorPrice = Utils.castView(Utils.findRequiredView(source, R.id.to_door_price, "field 'toDoorPrice'"), R.id.to_door_price, "field 'toDoorPrice'", TextView.class);
    target.hasElevator = Utils.castView(Utils.findRequiredView(source, R.id.has_elevator, "field 'hasElevator'"), R.id.has_elevator, "field 'hasElevator'", CheckBox.class);
    target.toDoorProgress = Utils.findRequiredView(source, R.id.upload_to_door_progress, "field 'toDoorProgress'");
    target.fromCarProgress = Utils.findRequiredView(source, R.id.upload_from_car_progress, "field 'fromCarProgress'");
    target.isFreeLayout = Utils.findRequiredView(source, R.id.upload_to_door_params_is_free_layout, "field 'isFreeLayout'");
    // These layouts only get click handlers and no activity field, so the local reference is kept
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.upload_own_layout, "method 'onUploadOwnClick'");
    view7f0a0904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUploadOwnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_from_car_layout, "method 'onUploadFromCarClick'");
    view7f0a0901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUploadFromCarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_to_door_layout, "method 'onUploadToDoorClick'");
    view7f0a0906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUploadToDoorClick();
      }
    });
    // The back view calls the activity's own onBackPressed.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackPressed'");
    view7f0a0105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryServicesActivity target = this.target;
    // Reading and clearing target before anything else makes a second unbind fail immediately
    // rather than clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadOwn = null;
    target.uploadFromCar = null;
    target.uploadToDoor = null;
    target.uploadToDoorParamsInner = null;
    target.continueButton = null;
    target.floor = null;
    target.continueButtonClickArea = null;
    target.fromCarPrice = null;
    target.toDoorPrice = null;
    target.hasElevator = null;
    target.toDoorProgress = null;
    target.fromCarProgress = null;
    target.isFreeLayout = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it alive.
    view7f0a0233.setOnClickListener(null);
    view7f0a0233 = null;
    view7f0a0904.setOnClickListener(null);
    view7f0a0904 = null;
    view7f0a0901.setOnClickListener(null);
    view7f0a0901 = null;
    view7f0a0906.setOnClickListener(null);
    view7f0a0906 = null;
    view7f0a0105.setOnClickListener(null);
    view7f0a0105 = null;
  }
}
