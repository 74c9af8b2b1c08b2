/*
 * Inflates the item_subtitle_radiobutton layout through the data binding library. The layout has
 * no id-bearing views, so the binding holds no view fields and only wraps the root.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public abstract class ItemSubtitleRadiobuttonBinding extends ViewDataBinding {
  protected ItemSubtitleRadiobuttonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSubtitleRadiobuttonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the binding typed as this class, with no custom binding component.
    return ViewDataBinding.<ItemSubtitleRadiobuttonBinding>inflateInternal(inflater, R.layout.item_subtitle_radiobutton, root, attachToRoot, null);
  }
}
