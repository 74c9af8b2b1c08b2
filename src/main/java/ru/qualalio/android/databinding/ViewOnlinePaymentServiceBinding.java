/*
 * Abstract binding for the view_online_payment_service layout. It exposes the layout's checkbox,
 * price, progress wheel and title as non-null fields that are set once in the constructor. The
 * inflate method lets the data binding library build the concrete implementation for this layout.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pnikosis.materialishprogress.ProgressWheel;
import ru.qualalio.android.R;

public abstract class ViewOnlinePaymentServiceBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView price;

  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
   * observed fields.
   */
  protected ViewOnlinePaymentServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox,
      TextView price,
      ProgressWheel progress,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.price = price;
    this.progress = progress;
    this.title = title;
  }

  @NonNull
  public static ViewOnlinePaymentServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing null means no custom binding component is supplied. attachToRoot decides whether the
    // inflated view is added to root.
    return ViewDataBinding.<ViewOnlinePaymentServiceBinding>inflateInternal(inflater, R.layout.view_online_payment_service, root, attachToRoot, null);
  }
}
