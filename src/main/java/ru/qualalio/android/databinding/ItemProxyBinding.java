/*
 * Exposes the checkBoxCompat check box and the clickableView linear layout of the item_proxy
 * layout as typed final fields, and inflates that layout through the data binding library.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public abstract class ItemProxyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBoxCompat;

  @NonNull
  public final LinearLayout clickableView;

  /**
   * Both views arrive already resolved, and the constructor only stores them after the base class
   * records the root and the local field count.
   */
  protected ItemProxyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBoxCompat,
      LinearLayout clickableView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxCompat = checkBoxCompat;
    this.clickableView = clickableView;
  }

  @NonNull
  public static ItemProxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemProxyBinding>inflateInternal(inflater, R.layout.item_proxy, root, attachToRoot, null);
  }
}
