/*
 * Binds a DetailDeliveryActivity's five view fields to its layout by id. It sends clicks on the
 * toolbar back button to the activity's onBackPressed through a debouncing listener. unbind clears
 * those fields and the listener and may run only once, since a second call throws
 * IllegalStateException.
 */
package ru.qualalio.android.activity.delivery;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.qualalio.android.R;

public class DetailDeliveryActivity_ViewBinding implements Unbinder {
  private DetailDeliveryActivity target;

  private View view7f0a084d;

  public DetailDeliveryActivity_ViewBinding(DetailDeliveryActivity target) {
    // Looks views up in the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public DetailDeliveryActivity_ViewBinding(final DetailDeliveryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the expected class.
    target.fromText = Utils.castView(Utils.findRequiredView(source, R.id.from_direction, "field 'fromText'"), R.id.from_direction, "field 'fromText'", TextView.class);
    target.toText = Utils.castView(Utils.findRequiredView(source, R.id.to_direction, "field 'toText'"), R.id.to_direction, "field 'toText'", TextView.class);
    target.summary = Utils.castView(Utils.findRequiredView(source, R.id.summary, "field 'summary'"), R.id.summary, "field 'summary'", TextView.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'viewPager'"), R.id.pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tablayout, "field 'tabLayout'"), R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_button, "method 'onBackPressed'");
    view7f0a084d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    DetailDeliveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as released, which the check above relies on.
    this.target = null;

    target.fromText = null;
    target.toText = null;
    target.summary = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f0a084d.setOnClickListener(null);
    view7f0a084d = null;
  }
}
