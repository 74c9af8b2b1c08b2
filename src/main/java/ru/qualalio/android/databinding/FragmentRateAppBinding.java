/*
 * Holds the like and dislike TextViews of the fragment_rate_app layout, set once by the protected
 * constructor from views a subclass has mapped. inflate creates the tree and the binding in one
 * step, with a null binding component.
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

public abstract class FragmentRateAppBinding extends ViewDataBinding {
  @NonNull
  public final TextView iconDislike;

  @NonNull
  public final TextView iconLike;

  /**
   * The parameters come dislike first, then like, which is the reverse of the layout's slot
   * numbers.
   */
  protected FragmentRateAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView iconDislike,
      TextView iconLike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconDislike = iconDislike;
    this.iconLike = iconLike;
  }

  @NonNull
  public static FragmentRateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRateAppBinding>inflateInternal(inflater, R.layout.fragment_rate_app, root, attachToRoot, null);
  }
}
