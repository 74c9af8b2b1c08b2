/*
 * Exposes the checkBoxCompat check box and the subtitle and title text views of the
 * item_subtitle_checkbox layout as typed final fields, and inflates that layout through the data
 * binding library.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public abstract class ItemSubtitleCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBoxCompat;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Subtitle comes before title because parameters follow field-name order. Both are TextViews, so
   * a swapped argument would compile and show text in the wrong view.
   */
  protected ItemSubtitleCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBoxCompat,
      TextView subtitle,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxCompat = checkBoxCompat;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ItemSubtitleCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemSubtitleCheckboxBinding>inflateInternal(inflater, R.layout.item_subtitle_checkbox, root, attachToRoot, null);
  }
}
