/*
 * Holds typed references to the views of the activity_insurance layout and provides static
 * factories that either inflate that layout or bind to a view tree that is already inflated. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_insurance. Each
 * bind overload ends in the inherited three-argument bind with the same layout id.
 * ActivityInsuranceBindingImpl finds the views and passes them to this class's constructor. The
 * fields are final, so a caller can keep them for the life of the binding.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import ru.qualalio.android.helper.ClickableFrameLayout;

public abstract class ActivityInsuranceBinding extends ViewDataBinding {
  public final AppCompatCheckBox checkbox;

  public final ClickableFrameLayout checkboxContainer;

  public final TextView currencyName;

  public final ImageView infoImage;

  public final TextView insuranceAction;

  public final AppCompatEditText insuranceET;

  public final TextView insurancePrice;

  public final TextInputLayout insuranceTIL;

  public final ProgressBar progress;

  public final LinearLayout rfRfInsuranceContainer;

  /**
   * This is the ConstraintLayout whose id is root, which ActivityInsuranceBindingImpl takes from
   * bindings[4]. It is neither the _root view given to the constructor nor the outermost
   * CoordinatorLayout of the layout.
   */
  public final ConstraintLayout root;

  public final ConstraintLayout secondContainer;

  public final FrameLayout stub;

  public final TextView subtitle;

  public final TextView title;

  public final ImageView toolbarBackButton;

  public final TextView toolbarNextButton;

  public final TextView toolbarTitle;

  /**
   * The view parameters come in alphabetical order of field name and are stored as given. A new
   * view needs a parameter in the same position where the subclass passes its array entry.
   * _localFieldCount is the number of observable fields the base class tracks;
   * ActivityInsuranceBindingImpl passes 0.
   */
  public ActivityInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkbox, ClickableFrameLayout checkboxContainer, TextView currencyName,
      ImageView infoImage, TextView insuranceAction, AppCompatEditText insuranceET,
      TextView insurancePrice, TextInputLayout insuranceTIL, ProgressBar progress,
      LinearLayout rfRfInsuranceContainer, ConstraintLayout root, ConstraintLayout secondContainer,
      FrameLayout stub, TextView subtitle, TextView title, ImageView toolbarBackButton,
      TextView toolbarNextButton, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.checkboxContainer = checkboxContainer;
    this.currencyName = currencyName;
    this.infoImage = infoImage;
    this.insuranceAction = insuranceAction;
    this.insuranceET = insuranceET;
    this.insurancePrice = insurancePrice;
    this.insuranceTIL = insuranceTIL;
    this.progress = progress;
    this.rfRfInsuranceContainer = rfRfInsuranceContainer;
    this.root = root;
    this.secondContainer = secondContainer;
    this.stub = stub;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarNextButton = toolbarNextButton;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ActivityInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Calls the four-argument overload with a null component, so no binding component is supplied.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument overload, which inflates with no parent and attachToRoot false. The
    // returned root is not attached anywhere, and the caller must place it, for example through
    // setContentView(binding.getRoot()).
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityInsuranceBinding bind(@NonNull View view) {
    // Use this for a view that already holds the inflated activity_insurance layout. The result is
    // cast to this type, so the view must come from that layout.
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.<ActivityInsuranceBinding>inflateInternal(inflater, ru.qualalio.android.R.layout.activity_insurance, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityInsuranceBinding>inflateInternal(inflater, ru.qualalio.android.R.layout.activity_insurance, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityInsuranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind takes the component first and the layout id last. The cast expects the
    // binding returned for that layout id to be an ActivityInsuranceBinding.
    return (ActivityInsuranceBinding)bind(component, view, ru.qualalio.android.R.layout.activity_insurance);
  }
}
