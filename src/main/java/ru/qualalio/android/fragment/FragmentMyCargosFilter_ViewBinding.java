/*
 * Binds the views of a cargo filter screen into the fields of a FragmentMyCargosFilter and
 * connects its apply button to target.onClickApply. The constructor finds each view by resource id
 * inside the given source view and casts it where the field needs a specific widget type. unbind
 * then clears those fields and removes the button's listener. It can run only once.
 */
package ru.qualalio.android.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.rengwuxian.materialedittext.MaterialEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.qualalio.android.R;
import ru.qualalio.android.view.CustomSpinner;

public class FragmentMyCargosFilter_ViewBinding implements Unbinder {
  private FragmentMyCargosFilter target;

  /**
   * Holds the apply button after construction so unbind can remove its click listener, since the
   * target has no field for this view.
   */
  private View view7f0a00e6;

  public FragmentMyCargosFilter_ViewBinding(final FragmentMyCargosFilter target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field when the layout lacks the id,
    // so a missing view fails during binding instead of leaving a null field.
    target.contentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
    target.scrollViewLinear = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollViewLinear'");
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    // castView also checks the view's class, so a layout widget of a different type than the field
    // expects fails at bind time.
    target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", ProgressWheel.class);
    target.cityFromSpinner = Utils.castView(Utils.findRequiredView(source, R.id.cityFromSpinner, "field 'cityFromSpinner'"), R.id.cityFromSpinner, "field 'cityFromSpinner'", CustomSpinner.class);
    target.cityToSpinner = Utils.castView(Utils.findRequiredView(source, R.id.cityToSpinner, "field 'cityToSpinner'"), R.id.cityToSpinner, "field 'cityToSpinner'", CustomSpinner.class);
    target.sendDate = Utils.castView(Utils.findRequiredView(source, R.id.sendDateSpinner, "field 'sendDate'"), R.id.sendDateSpinner, "field 'sendDate'", MaterialEditText.class);
    target.deliveryDate = Utils.castView(Utils.findRequiredView(source, R.id.deliveryDateSpinner, "field 'deliveryDate'"), R.id.deliveryDateSpinner, "field 'deliveryDate'", MaterialEditText.class);
    target.clearEditTextSend = Utils.castView(Utils.findRequiredView(source, R.id.clearEditTextSend, "field 'clearEditTextSend'"), R.id.clearEditTextSend, "field 'clearEditTextSend'", ImageView.class);
    target.clearEditTextDelivery = Utils.castView(Utils.findRequiredView(source, R.id.clearEditTextDelivery, "field 'clearEditTextDelivery'"), R.id.clearEditTextDelivery, "field 'clearEditTextDelivery'", ImageView.class);
    target.statusSpinner = Utils.castView(Utils.findRequiredView(source, R.id.statusSpinner, "field 'statusSpinner'"), R.id.statusSpinner, "field 'statusSpinner'", CustomSpinner.class);
    view = Utils.findRequiredView(source, R.id.apply, "method 'onClickApply'");
    view7f0a00e6 = view;
    // The debouncing listener ignores further taps until its posted re-enable runs on the main
    // thread, so a quick double tap calls onClickApply once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickApply(view);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMyCargosFilter target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
    target.scrollViewLinear = null;
    target.content = null;
    target.loading = null;
    target.cityFromSpinner = null;
    target.cityToSpinner = null;
    target.sendDate = null;
    target.deliveryDate = null;
    target.clearEditTextSend = null;
    target.clearEditTextDelivery = null;
    target.statusSpinner = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view7f0a00e6.setOnClickListener(null);
    view7f0a00e6 = null;
  }
}
