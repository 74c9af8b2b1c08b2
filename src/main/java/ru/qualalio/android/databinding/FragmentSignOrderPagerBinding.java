/*
 * Holds typed references to the three views of fragment_sign_order_pager that callers reach by id:
 * a frame for help views, a progress action bar and a page container. The static inflate builds
 * the view tree for that layout id and returns the concrete subclass the data binding library maps
 * to it, with no binding component.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import ru.qualalio.android.R;
import ru.qualalio.android.view.ProgressActionBarView;

public abstract class FragmentSignOrderPagerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout groupHelpViews;

  @NonNull
  public final ProgressActionBarView progressActionBar;

  @NonNull
  public final ViewPager2 signOrderPager;

  /**
   * The three views arrive already found in the inflated tree, and the final fields keep them
   * fixed for the binding's life.
   */
  protected FragmentSignOrderPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout groupHelpViews,
      ProgressActionBarView progressActionBar,
      ViewPager2 signOrderPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupHelpViews = groupHelpViews;
    this.progressActionBar = progressActionBar;
    this.signOrderPager = signOrderPager;
  }

  @NonNull
  public static FragmentSignOrderPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentSignOrderPagerBinding>inflateInternal(inflater, R.layout.fragment_sign_order_pager, root, attachToRoot, null);
  }
}
