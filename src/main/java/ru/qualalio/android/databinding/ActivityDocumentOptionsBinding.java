/*
 * Exposes the five identified views of the document-options layout, plus static factories that
 * inflate that layout or bind to a view already inflated from it. Inflate overloads end in
 * ViewDataBinding.inflateInternal and bind overloads end in ViewDataBinding.bind, each with the
 * layout id fixed. The subclass fills the final fields once, in the constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;
import ru.qualalio.android.view.OptionalServiceView;

public abstract class ActivityDocumentOptionsBinding extends ViewDataBinding {
  @NonNull
  public final OptionalServiceView documentCheckbox;

  /**
   * This is a ConstraintLayout inside the layout, not the binding's outermost view, which
   * getRoot() returns; the inflate parameter also named root is a parent and unrelated.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView toolbarBackButton;

  @NonNull
  public final TextView toolbarNextButton;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Views arrive in field declaration order; the subclass passes 0 for _localFieldCount.
   */
  public ActivityDocumentOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, OptionalServiceView documentCheckbox, ConstraintLayout root,
      ImageView toolbarBackButton, TextView toolbarNextButton, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentCheckbox = documentCheckbox;
    this.root = root;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarNextButton = toolbarNextButton;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Delegates with a null component; when attachToRoot is true the inflated tree is added to root.
   */
  @NonNull
  public static ActivityDocumentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Resolves to inflate(LayoutInflater, Object), so the layout is inflated with no parent and is
   * not attached.
   */
  @NonNull
  public static ActivityDocumentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityDocumentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_document_options, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDocumentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_document_options, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, passing a null component.
   */
  public static ActivityDocumentOptionsBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityDocumentOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from the document-options layout.
    return (ActivityDocumentOptionsBinding)bind(component, view, R.layout.activity_document_options);
  }
}
