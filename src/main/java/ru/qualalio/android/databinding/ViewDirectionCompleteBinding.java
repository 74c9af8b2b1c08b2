/*
 * Abstract binding for view_direction_complete that exposes the layout's parts as public final
 * fields. These are a nested binding for the included destination layout, the root LinearLayout as
 * directionContainer, and the text, image and divider views. The constructor only stores what the
 * subclass maps and passes in, and inflate builds the binding from the layout resource.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public abstract class ViewDirectionCompleteBinding extends ViewDataBinding {
  /**
   * A binding rather than a View; its own fields give the destination title and address views.
   */
  @NonNull
  public final ViewDirectionDestinationBinding destInfo;

  @NonNull
  public final TextView direction;

  @NonNull
  public final LinearLayout directionContainer;

  /**
   * Typed as a plain View because the divider needs no widget-specific API.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView editDestination;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  protected ViewDirectionCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewDirectionDestinationBinding destInfo,
      TextView direction,
      LinearLayout directionContainer,
      View divider,
      ImageView editDestination,
      TextView price,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.destInfo = destInfo;
    this.direction = direction;
    this.directionContainer = directionContainer;
    this.divider = divider;
    this.editDestination = editDestination;
    this.price = price;
    this.title = title;
  }

  /**
   * Inflates R.layout.view_direction_complete with no binding component; attachToRoot works as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ViewDirectionCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewDirectionCompleteBinding>inflateInternal(inflater, R.layout.view_direction_complete, root, attachToRoot, null);
  }
}
