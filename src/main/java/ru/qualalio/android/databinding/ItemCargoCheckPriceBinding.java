/*
 * Exposes the delimiter view and the price and title text views of the item_cargo_check_price
 * layout as typed final fields, and inflates that layout through the data binding library.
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

public abstract class ItemCargoCheckPriceBinding extends ViewDataBinding {
  @NonNull
  public final View delimiter;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  /**
   * The delimiter is typed as a plain View, so only View methods can be called on it without a
   * cast.
   */
  protected ItemCargoCheckPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View delimiter,
      TextView price,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delimiter = delimiter;
    this.price = price;
    this.title = title;
  }

  @NonNull
  public static ItemCargoCheckPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemCargoCheckPriceBinding>inflateInternal(inflater, R.layout.item_cargo_check_price, root, attachToRoot, null);
  }
}
