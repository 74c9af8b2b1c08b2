/*
 * Exposes the nine views of the change_department_dialog layout, two buttons, six text views and
 * one image, as public final fields. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, either into a given parent or detached. The bind overloads wrap
 * a tree that was already inflated from that layout, and the overloads without a component pass
 * DataBindingUtil's default. The constructor is the only place the fields are set, so a subclass
 * must supply every view.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ChangeDepartmentDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonChoose;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final TextView departmentCurrentAddress;

  @NonNull
  public final TextView departmentCurrentName;

  @NonNull
  public final TextView departmentNewAddress;

  @NonNull
  public final TextView departmentNewName;

  @NonNull
  public final ImageView directionLogo;

  @NonNull
  public final TextView messageWarning;

  @NonNull
  public final TextView titleWarning;

  /**
   * Arguments are assigned by position; six share the type TextView, so a subclass that passes
   * them out of order still compiles but wires the wrong views.
   */
  public ChangeDepartmentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonChoose, Button buttonNext, TextView departmentCurrentAddress,
      TextView departmentCurrentName, TextView departmentNewAddress, TextView departmentNewName,
      ImageView directionLogo, TextView messageWarning, TextView titleWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonChoose = buttonChoose;
    this.buttonNext = buttonNext;
    this.departmentCurrentAddress = departmentCurrentAddress;
    this.departmentCurrentName = departmentCurrentName;
    this.departmentNewAddress = departmentNewAddress;
    this.departmentNewName = departmentNewName;
    this.directionLogo = directionLogo;
    this.messageWarning = messageWarning;
    this.titleWarning = titleWarning;
  }

  @NonNull
  public static ChangeDepartmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as calling the four-argument form with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeDepartmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only shapes
    // its layout parameters.
    return ViewDataBinding.<ChangeDepartmentDialogBinding>inflateInternal(inflater, R.layout.change_department_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeDepartmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeDepartmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so the caller must add the returned root view to a
    // container.
    return ViewDataBinding.<ChangeDepartmentDialogBinding>inflateInternal(inflater, R.layout.change_department_dialog, null, false, component);
  }

  @Deprecated
  public static ChangeDepartmentDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from change_department_dialog.
    return (ChangeDepartmentDialogBinding)bind(component, view, R.layout.change_department_dialog);
  }

  public static ChangeDepartmentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
