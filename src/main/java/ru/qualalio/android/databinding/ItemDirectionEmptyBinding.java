/*
 * Typed holder for the item_direction_empty layout, whose only exposed view is a DirectionView.
 * Static inflate creates the layout, and static bind wraps a tree already created from it.
 * Overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated overloads.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;
import ru.qualalio.android.view.DirectionView;

public abstract class ItemDirectionEmptyBinding extends ViewDataBinding {
  @NonNull
  public final DirectionView direction;

  /**
   * The single view is stored once in the final direction field, and the remaining arguments go to
   * the base class.
   */
  public ItemDirectionEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DirectionView direction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.direction = direction;
  }

  @NonNull
  public static ItemDirectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDirectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; attachToRoot decides whether the inflated tree is also
    // added to it.
    return ViewDataBinding.<ItemDirectionEmptyBinding>inflateInternal(inflater, R.layout.item_direction_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDirectionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDirectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the caller must add the returned root to a container.
    return ViewDataBinding.<ItemDirectionEmptyBinding>inflateInternal(inflater, R.layout.item_direction_empty, null, false, component);
  }

  public static ItemDirectionEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDirectionEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for the given view cast to this type, so the view must be inflated from
    // item_direction_empty.
    return (ItemDirectionEmptyBinding)bind(component, view, R.layout.item_direction_empty);
  }
}
