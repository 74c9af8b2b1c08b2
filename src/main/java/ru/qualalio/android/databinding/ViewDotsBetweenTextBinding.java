/*
 * Abstract binding for view_dots_between_text that exposes a left and a right TextView. A subclass
 * maps the views and passes them in, and inflate builds the binding from the layout resource.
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

public abstract class ViewDotsBetweenTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  protected ViewDotsBetweenTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftText,
      TextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftText = leftText;
    this.rightText = rightText;
  }

  /**
   * Inflates R.layout.view_dots_between_text with no binding component; attachToRoot works as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ViewDotsBetweenTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewDotsBetweenTextBinding>inflateInternal(inflater, R.layout.view_dots_between_text, root, attachToRoot, null);
  }
}
