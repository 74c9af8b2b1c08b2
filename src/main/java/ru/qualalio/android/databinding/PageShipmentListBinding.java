/*
 * Declares the shipment list page's views: container, create-order text, list, stub text, progress
 * overlay and swipe-refresh layout. It also defines the static factories that build a binding for
 * page_shipment_list. Overloads without a component fill in DataBindingUtil's default component
 * and delegate to the deprecated ones, which call ViewDataBinding. The six view references arrive
 * once through the constructor and stay final.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.qualalio.android.helper.RefreshableSwipeRefreshLayout;

public abstract class PageShipmentListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView pageShipmentListCreateOrder;

  @NonNull
  public final RecyclerView pageShipmentListRv;

  @NonNull
  public final TextView pageShipmentListStubTv;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final RefreshableSwipeRefreshLayout swipeRefreshLayout;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; each view argument is stored in its final
   * field.
   */
  public PageShipmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentContainer, TextView pageShipmentListCreateOrder,
      RecyclerView pageShipmentListRv, TextView pageShipmentListStubTv, FrameLayout progress,
      RefreshableSwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.pageShipmentListCreateOrder = pageShipmentListCreateOrder;
    this.pageShipmentListRv = pageShipmentListRv;
    this.pageShipmentListStubTv = pageShipmentListStubTv;
    this.progress = progress;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated tree is not
   * added to it.
   */
  @NonNull
  public static PageShipmentListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the returned root is detached and gets no container layout parameters.
   */
  @NonNull
  public static PageShipmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches a binding to a view that was already inflated from page_shipment_list.
   */
  public static PageShipmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageShipmentListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageShipmentListBinding>inflateInternal(inflater, ru.qualalio.android.R.layout.page_shipment_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PageShipmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PageShipmentListBinding>inflateInternal(inflater, ru.qualalio.android.R.layout.page_shipment_list, null, false, component);
  }

  @Deprecated
  public static PageShipmentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the layout id resolves to a PageShipmentListBinding.
    return (PageShipmentListBinding)bind(component, view, ru.qualalio.android.R.layout.page_shipment_list);
  }
}
