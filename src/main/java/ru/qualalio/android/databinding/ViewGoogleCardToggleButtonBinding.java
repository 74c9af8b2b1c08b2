/*
 * Abstract binding for view_google_card_toggle_button that exposes the two TextViews acting as
 * toggle options, cardPayBtn and googlePayBtn. A subclass maps and passes the views, and inflate
 * builds the binding from the layout resource.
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

public abstract class ViewGoogleCardToggleButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardPayBtn;

  @NonNull
  public final TextView googlePayBtn;

  protected ViewGoogleCardToggleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardPayBtn,
      TextView googlePayBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPayBtn = cardPayBtn;
    this.googlePayBtn = googlePayBtn;
  }

  /**
   * Inflates R.layout.view_google_card_toggle_button with no binding component; attachToRoot works
   * as in LayoutInflater.inflate.
   */
  @NonNull
  public static ViewGoogleCardToggleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewGoogleCardToggleButtonBinding>inflateInternal(inflater, R.layout.view_google_card_toggle_button, root, attachToRoot, null);
  }
}
