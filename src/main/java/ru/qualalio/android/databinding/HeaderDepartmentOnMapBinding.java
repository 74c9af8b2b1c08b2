/*
 * Gives typed access to two text views of header_department_on_map, one for an address and one for
 * a warehouse. inflate builds the view tree and returns the concrete binding for that layout id,
 * passing no custom binding component.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public abstract class HeaderDepartmentOnMapBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView warehouse;

  /**
   * Both views come from the subclass, which finds them in the inflated tree before calling here.
   */
  protected HeaderDepartmentOnMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address,
      TextView warehouse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.warehouse = warehouse;
  }

  @NonNull
  public static HeaderDepartmentOnMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<HeaderDepartmentOnMapBinding>inflateInternal(inflater, R.layout.header_department_on_map, root, attachToRoot, null);
  }
}
