/*
 * Exposes four views of fragment_sms_sign_success as final fields and offers two ways to get a
 * binding. inflate builds the view tree and the binding together, while bind wraps a view tree
 * that already exists. Either way the concrete class comes from the library's lookup for that
 * layout id.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

/**
 * Typed view holder for fragment_sms_sign_success: the signed cargo's code and the way back.
 */
public abstract class FragmentSmsSignSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView cargoCode;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView successTitle;

  public FragmentSmsSignSuccessBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      @NonNull TextView cargoCode,
      @NonNull ImageView closeButton,
      @NonNull TextView okButton,
      @NonNull TextView successTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cargoCode = cargoCode;
    this.closeButton = closeButton;
    this.okButton = okButton;
    this.successTitle = successTitle;
  }

  @NonNull
  public static FragmentSmsSignSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentSmsSignSuccessBinding>inflateInternal(inflater, R.layout.fragment_sms_sign_success, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentSmsSignSuccessBinding bind(@NonNull View view) {
    return (FragmentSmsSignSuccessBinding)bind(null, view, R.layout.fragment_sms_sign_success);
  }
}
