/*
 * Holds direct references to the five views of the insurance dialog layout: a top and a bottom
 * TextView around a ListView of reasons, plus two TextViews used as positive and negative buttons.
 * The static inflate method builds R.layout.dialog_insurance and returns a concrete subclass that
 * has already filled these fields.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public abstract class DialogInsuranceBinding extends ViewDataBinding {
  @NonNull
  public final TextView insuranceDialogBottomTextView;

  @NonNull
  public final ListView insuranceDialogReasonList;

  @NonNull
  public final TextView insuranceDialogTopTextView;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  protected DialogInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView insuranceDialogBottomTextView,
      ListView insuranceDialogReasonList,
      TextView insuranceDialogTopTextView,
      TextView negativeButton,
      TextView positiveButton) {
    // The base class is set up first; each field is final, so it is assigned once here and a view
    // cannot be swapped afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.insuranceDialogBottomTextView = insuranceDialogBottomTextView;
    this.insuranceDialogReasonList = insuranceDialogReasonList;
    this.insuranceDialogTopTextView = insuranceDialogTopTextView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @NonNull
  public static DialogInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes null as the binding component, so no custom DataBindingComponent is supplied to the
    // new binding.
    return ViewDataBinding.<DialogInsuranceBinding>inflateInternal(inflater, R.layout.dialog_insurance, root, attachToRoot, null);
  }
}
