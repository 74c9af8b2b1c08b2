/*
 * Gives typed access to the ten views of the from_to_map_hint layout. For both "from" and "to" it
 * holds a TextView, an address TextView and an ImageView. It also holds a ConstraintLayout and a
 * LinearLayout for icons and text, a FrameLayout, and a plain View. As with the other bindings, an
 * instance comes from an inflate overload or from bind, and the views are passed once into final
 * fields.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

/**
 * Abstract, so its fields are filled only through a subclass constructor.
 */
public abstract class FromToMapHintBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityFrom;

  @NonNull
  public final TextView cityFromAddress;

  @NonNull
  public final ImageView cityFromIcon;

  @NonNull
  public final ConstraintLayout cityFromToIconsContainer;

  @NonNull
  public final LinearLayout cityFromToTextContainer;

  @NonNull
  public final TextView cityTo;

  @NonNull
  public final TextView cityToAddress;

  @NonNull
  public final ImageView cityToIcon;

  @NonNull
  public final FrameLayout fromToContainer;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view2;

  /**
   * The parameters are alphabetical by field name. A subclass must pass its views in this order,
   * and swapping two of the same type would still compile.
   */
  public FromToMapHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cityFrom, TextView cityFromAddress, ImageView cityFromIcon,
      ConstraintLayout cityFromToIconsContainer, LinearLayout cityFromToTextContainer,
      TextView cityTo, TextView cityToAddress, ImageView cityToIcon,
      FrameLayout fromToContainer, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityFrom = cityFrom;
    this.cityFromAddress = cityFromAddress;
    this.cityFromIcon = cityFromIcon;
    this.cityFromToIconsContainer = cityFromToIconsContainer;
    this.cityFromToTextContainer = cityFromToTextContainer;
    this.cityTo = cityTo;
    this.cityToAddress = cityToAddress;
    this.cityToIcon = cityToIcon;
    this.fromToContainer = fromToContainer;
    this.view2 = view2;
  }

  @NonNull
  public static FromToMapHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component; with attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FromToMapHintBinding inflate(@NonNull LayoutInflater inflater) {
    // The null argument selects the (LayoutInflater, Object) overload: no parent and not attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FromToMapHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument and one-argument inflate chains end here or in the next method, both
    // through inflateInternal with this layout's id.
    return ViewDataBinding.<FromToMapHintBinding>inflateInternal(inflater, R.layout.from_to_map_hint, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FromToMapHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller must place it in a hierarchy.
    return ViewDataBinding.<FromToMapHintBinding>inflateInternal(inflater, R.layout.from_to_map_hint, null, false, component);
  }

  public static FromToMapHintBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout without a component.
    return bind(view, null);
  }

  @Deprecated
  public static FromToMapHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding the base method returns, and the layout id selects the
    // binding to create.
    return (FromToMapHintBinding)bind(component, view, R.layout.from_to_map_hint);
  }
}
