/*
 * Connects the fields of ChooseCounterPartsForRdActivity to the views in its layout and later
 * clears them. The constructor looks up each view by id under a root view and assigns it to the
 * matching field on the target. unbind() nulls the same fields so the activity no longer holds its
 * views, and it can run only once per binding.
 */
package ru.qualalio.android.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class ChooseCounterPartsForRdActivity_ViewBinding implements Unbinder {
  private ChooseCounterPartsForRdActivity target;

  public ChooseCounterPartsForRdActivity_ViewBinding(ChooseCounterPartsForRdActivity target) {
    // With no explicit root, the window's decor view is searched, so every id in the activity's
    // whole content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCounterPartsForRdActivity_ViewBinding(ChooseCounterPartsForRdActivity target,
      View source) {
    this.target = target;

    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name goes into that error message. backButton is kept as a plain View, so it has no cast.
    target.backButton = Utils.findRequiredView(source, R.id.back, "field 'backButton'");
    // castView also checks the view's class, so a layout whose title is not a TextView fails here
    // at bind time rather than later at use.
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.loadingLayout = Utils.castView(Utils.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'"), R.id.loading_layout, "field 'loadingLayout'", FrameLayout.class);
    target.nameSender = Utils.castView(Utils.findRequiredView(source, R.id.nameSender, "field 'nameSender'"), R.id.nameSender, "field 'nameSender'", TextView.class);
    target.blockSender = Utils.castView(Utils.findRequiredView(source, R.id.blockSender, "field 'blockSender'"), R.id.blockSender, "field 'blockSender'", RelativeLayout.class);
    target.nameReceiver = Utils.castView(Utils.findRequiredView(source, R.id.nameReceiver, "field 'nameReceiver'"), R.id.nameReceiver, "field 'nameReceiver'", TextView.class);
    target.blockReceiver = Utils.castView(Utils.findRequiredView(source, R.id.blockReceiver, "field 'blockReceiver'"), R.id.blockReceiver, "field 'blockReceiver'", RelativeLayout.class);
    target.blockNew = Utils.castView(Utils.findRequiredView(source, R.id.blockNew, "field 'blockNew'"), R.id.blockNew, "field 'blockNew'", RelativeLayout.class);
    target.newText = Utils.castView(Utils.findRequiredView(source, R.id.newText, "field 'newText'"), R.id.newText, "field 'newText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseCounterPartsForRdActivity target = this.target;
    // A second unbind() call finds target already null and throws, so bindings are released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.title = null;
    target.loadingLayout = null;
    target.nameSender = null;
    target.blockSender = null;
    target.nameReceiver = null;
    target.blockReceiver = null;
    target.blockNew = null;
    target.newText = null;
  }
}
