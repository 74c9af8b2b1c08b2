/*
 * Gives typed access to the login page's container, description text, login input and continue
 * button, and provides the static ways to create its binding. Calls without a component pass
 * DataBindingUtil's default component to the deprecated overloads. These target
 * R.layout.page_login through ViewDataBinding.inflateInternal or bind. A subclass supplies the
 * four views through the constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class PageLoginBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView pageLoginContinueTvBtn;

  @NonNull
  public final TextView pageLoginDescribeTv;

  @NonNull
  public final MaterialEditText pageLoginLoginEt;

  /**
   * The four views are fixed once assigned; _localFieldCount passes straight to ViewDataBinding.
   */
  public PageLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentContainer, TextView pageLoginContinueTvBtn,
      TextView pageLoginDescribeTv, MaterialEditText pageLoginLoginEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.pageLoginContinueTvBtn = pageLoginContinueTvBtn;
    this.pageLoginDescribeTv = pageLoginDescribeTv;
    this.pageLoginLoginEt = pageLoginLoginEt;
  }

  /**
   * When attachToRoot is false, root contributes only layout parameters and the tree stays
   * unattached.
   */
  @NonNull
  public static PageLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, leaving the caller to attach the returned root.
   */
  @NonNull
  public static PageLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from page_login instead of creating a new one.
   */
  public static PageLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageLoginBinding>inflateInternal(inflater, ru.qualalio.android.R.layout.page_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PageLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PageLoginBinding>inflateInternal(inflater, ru.qualalio.android.R.layout.page_login, null, false, component);
  }

  @Deprecated
  public static PageLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the page_login id maps to a PageLoginBinding.
    return (PageLoginBinding)bind(component, view, ru.qualalio.android.R.layout.page_login);
  }
}
