/*
 * Abstract binding for view_extended_personal_area_top, whose only exposed member is the binding
 * of an included progress layout. A subclass supplies that nested binding, and inflate builds the
 * binding from the layout resource.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public abstract class ViewExtendedPersonalAreaTopBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a View; its own fields give access to the progress layout's
   * views.
   */
  @NonNull
  public final PartExtendedPersonalAreaProgressBinding progressView;

  protected ViewExtendedPersonalAreaTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PartExtendedPersonalAreaProgressBinding progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
  }

  /**
   * Inflates R.layout.view_extended_personal_area_top with no binding component; attachToRoot
   * works as in LayoutInflater.inflate.
   */
  @NonNull
  public static ViewExtendedPersonalAreaTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewExtendedPersonalAreaTopBinding>inflateInternal(inflater, R.layout.view_extended_personal_area_top, root, attachToRoot, null);
  }
}
