/*
 * Gives typed access to the search payment layout, whose one kept view is the FrameLayout
 * container. inflate builds the view tree from R.layout.activity_search_payment and returns the
 * concrete binding, with no binding component.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public abstract class ActivitySearchPaymentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected ActivitySearchPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivitySearchPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the view is added to root at once; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivitySearchPaymentBinding>inflateInternal(inflater, R.layout.activity_search_payment, root, attachToRoot, null);
  }
}
