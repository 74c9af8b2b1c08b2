/*
 * Abstract binding for the view_package_service layout. It holds the checkbox, its container, the
 * info image, price, progress wheel, a ConstraintLayout named root, and the title, all as non-null
 * fields assigned once in the constructor. Callers obtain an instance through the static inflate
 * method and reach the views through these fields instead of looking them up by id.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.pnikosis.materialishprogress.ProgressWheel;
import ru.qualalio.android.R;

public abstract class ViewPackageServiceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView price;

  @NonNull
  public final ProgressWheel progress;

  /**
   * This field is a view from the layout and is passed separately from the _root view given to
   * ViewDataBinding. Nothing in this constructor requires the two to be the same view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  protected ViewPackageServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkbox,
      LinearLayout checkboxContainer,
      ImageView infoImage,
      TextView price,
      ProgressWheel progress,
      ConstraintLayout root,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.checkboxContainer = checkboxContainer;
    this.infoImage = infoImage;
    this.price = price;
    this.progress = progress;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static ViewPackageServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // No custom binding component is passed. The implementation built for
    // R.layout.view_package_service is returned as this abstract type.
    return ViewDataBinding.<ViewPackageServiceBinding>inflateInternal(inflater, R.layout.view_package_service, root, attachToRoot, null);
  }
}
