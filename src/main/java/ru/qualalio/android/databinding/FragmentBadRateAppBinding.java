/*
 * Exposes the views of the bad-rate fragment layout (two TextViews, a Button and an ImageView) as
 * public final fields, with static bind and inflate entry points for
 * R.layout.fragment_bad_rate_app. The short overloads forward with a null component. The
 * deprecated overloads call the base class's bind or inflateInternal and cast the result to this
 * type, so callers always get the layout's binding through one of those two paths.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

/**
 * This class holds all bindings from {@code fragment_bad_rate_app.xml}
 */
public abstract class FragmentBadRateAppBinding extends ViewDataBinding {

  @NonNull
  public final TextView badRateText;

  @NonNull
  public final Button nextButtonBadRate;

  @NonNull
  public final ImageView starsIcon;

  @NonNull
  public final TextView thankText;

  /**
   * Parameters follow alphabetical field order. badRateText and thankText are both TextViews, so
   * that pair is the only one that could be swapped without a compile error.
   */
  public FragmentBadRateAppBinding(Object bindingComponent, View root, int localFieldCount,
      TextView badRateText, Button nextButtonBadRate, ImageView starsIcon, TextView thankText) {
    super(bindingComponent, root, localFieldCount);
    this.badRateText = badRateText;
    this.nextButtonBadRate = nextButtonBadRate;
    this.starsIcon = starsIcon;
    this.thankText = thankText;
  }

  @NonNull
  public static FragmentBadRateAppBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @NonNull
  public static FragmentBadRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentBadRateAppBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from fragment_bad_rate_app.
    return (FragmentBadRateAppBinding)bind(bindingComponent, view, R.layout.fragment_bad_rate_app);
  }

  @NonNull
  @Deprecated
  public static FragmentBadRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentBadRateAppBinding)inflateInternal(inflater, R.layout.fragment_bad_rate_app, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentBadRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentBadRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root is left unattached.
    return (FragmentBadRateAppBinding)inflateInternal(inflater, R.layout.fragment_bad_rate_app, null, false, bindingComponent);
  }
}
