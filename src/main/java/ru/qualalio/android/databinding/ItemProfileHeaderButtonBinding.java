/*
 * Exposes the profileSettingsComeInIv image view and the title text view of the
 * item_profile_header_button layout as typed final fields, and inflates that layout through the
 * data binding library.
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

public abstract class ItemProfileHeaderButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView profileSettingsComeInIv;

  @NonNull
  public final TextView title;

  protected ItemProfileHeaderButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView profileSettingsComeInIv,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileSettingsComeInIv = profileSettingsComeInIv;
    this.title = title;
  }

  @NonNull
  public static ItemProfileHeaderButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null root is allowed. The view then gets no layout params from a parent and is not
    // attached, whatever attachToRoot says.
    return ViewDataBinding.<ItemProfileHeaderButtonBinding>inflateInternal(inflater, R.layout.item_profile_header_button, root, attachToRoot, null);
  }
}
