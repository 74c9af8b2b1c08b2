/*
 * Holds the icon, title and subtitle views of item_cabinet as final fields filled once at
 * construction. inflate builds the tree from that layout id and returns the concrete binding, with
 * null as the binding component.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public abstract class ItemCabinetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Parameters come in icon, subtitle, title order, and the subclass must match it when passing
   * views from its slot array.
   */
  protected ItemCabinetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon,
      TextView subtitle,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ItemCabinetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemCabinetBinding>inflateInternal(inflater, R.layout.item_cabinet, root, attachToRoot, null);
  }
}
