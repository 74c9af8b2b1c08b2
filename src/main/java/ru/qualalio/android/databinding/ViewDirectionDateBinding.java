/*
 * Abstract binding for view_direction_date that exposes three TextViews: a date, its title and a
 * time. The constructor stores the views a subclass maps, and inflate builds the binding from the
 * layout resource.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public abstract class ViewDirectionDateBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView time;

  protected ViewDirectionDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date,
      TextView dateTitle,
      TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.dateTitle = dateTitle;
    this.time = time;
  }

  /**
   * Inflates R.layout.view_direction_date with no binding component; attachToRoot works as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ViewDirectionDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewDirectionDateBinding>inflateInternal(inflater, R.layout.view_direction_date, root, attachToRoot, null);
  }
}
