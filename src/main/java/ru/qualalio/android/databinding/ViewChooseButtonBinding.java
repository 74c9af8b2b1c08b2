/*
 * Abstract binding for the view_choose_button layout that exposes its single Button; a subclass
 * finds the view and passes it in.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public abstract class ViewChooseButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button chooseButton;

  protected ViewChooseButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button chooseButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseButton = chooseButton;
  }

  /**
   * Inflates R.layout.view_choose_button with no binding component; attachToRoot works as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ViewChooseButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewChooseButtonBinding>inflateInternal(inflater, R.layout.view_choose_button, root, attachToRoot, null);
  }
}
