/*
 * Exposes the five id-bearing views of the item_phonecode layout as typed final fields and
 * inflates that layout through the data binding library. The views are a flag image, the country
 * code, country first-char and country name text views, and a divider.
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

public abstract class ItemPhonecodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFlagIcon;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCountryFirstChar;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final View vDivider;

  /**
   * Parameters follow field-name order, and the concrete binding must pass each view in that
   * order. Swapping two TextView arguments would still compile but would show data in the wrong
   * view.
   */
  protected ItemPhonecodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFlagIcon,
      TextView tvCountryCode,
      TextView tvCountryFirstChar,
      TextView tvCountryName,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFlagIcon = ivFlagIcon;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryFirstChar = tvCountryFirstChar;
    this.tvCountryName = tvCountryName;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ItemPhonecodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemPhonecodeBinding>inflateInternal(inflater, R.layout.item_phonecode, root, attachToRoot, null);
  }
}
