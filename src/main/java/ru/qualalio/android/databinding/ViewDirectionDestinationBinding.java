/*
 * Abstract binding for view_direction_destination that exposes the address and title TextViews. A
 * subclass maps the views and passes them in, and inflate builds the binding from the layout
 * resource.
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

public abstract class ViewDirectionDestinationBinding extends ViewDataBinding {
  @NonNull
  public final TextView destinationAddress;

  @NonNull
  public final TextView destinationTitle;

  protected ViewDirectionDestinationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView destinationAddress,
      TextView destinationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.destinationAddress = destinationAddress;
    this.destinationTitle = destinationTitle;
  }

  /**
   * Inflates R.layout.view_direction_destination with no binding component; attachToRoot works as
   * in LayoutInflater.inflate.
   */
  @NonNull
  public static ViewDirectionDestinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewDirectionDestinationBinding>inflateInternal(inflater, R.layout.view_direction_destination, root, attachToRoot, null);
  }
}
