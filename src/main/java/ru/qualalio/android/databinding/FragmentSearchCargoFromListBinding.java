/*
 * Abstract holder for the nine views of the fragment_search_cargo_from_list layout, plus static
 * factories. The inflate overloads differ only in parent, attachToRoot and component, and all end
 * in inflateInternal with this layout id. The bind overloads attach to a tree that has already
 * been inflated. The library picks the concrete subclass for the layout, and its constructor
 * passes the located views here to fill the final fields. The overloads taking a component object
 * are deprecated, and the other overloads supply null for it.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

import ru.qualalio.android.R;

public abstract class FragmentSearchCargoFromListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  /**
   * Typed as MaterialAutoCompleteTextView, so the layout's view must be that class or the subclass
   * cast fails.
   */
  @NonNull
  public final MaterialAutoCompleteTextView cargoCodeInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView needInputCargoIndexTv;

  /**
   * Typed as ProgressWheel, so the subclass's cast requires that class in the layout.
   */
  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final RecyclerView resultOfSearch;

  @NonNull
  public final ConstraintLayout searchCargoListContainer;

  @NonNull
  public final ConstraintLayout searchInputContainer;

  /**
   * Receives views a subclass has already located and cast. _localFieldCount is passed on so the
   * library can size its observed-field table.
   */
  public FragmentSearchCargoFromListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton,
      MaterialAutoCompleteTextView cargoCodeInput, ImageView clearButton, FrameLayout loadingLayout,
      TextView needInputCargoIndexTv, ProgressWheel progressWheel, RecyclerView resultOfSearch,
      ConstraintLayout searchCargoListContainer, ConstraintLayout searchInputContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cargoCodeInput = cargoCodeInput;
    this.clearButton = clearButton;
    this.loadingLayout = loadingLayout;
    this.needInputCargoIndexTv = needInputCargoIndexTv;
    this.progressWheel = progressWheel;
    this.resultOfSearch = resultOfSearch;
    this.searchCargoListContainer = searchCargoListContainer;
    this.searchInputContainer = searchInputContainer;
  }

  @NonNull
  public static FragmentSearchCargoFromListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchCargoFromListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached tree.
    return ViewDataBinding.<FragmentSearchCargoFromListBinding>inflateInternal(inflater, R.layout.fragment_search_cargo_from_list, null, false, component);
  }

  @NonNull
  public static FragmentSearchCargoFromListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root; with false, root only lends layout
    // params.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchCargoFromListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchCargoFromListBinding>inflateInternal(inflater, R.layout.fragment_search_cargo_from_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchCargoFromListBinding bind(@NonNull View view) {
    // Passes a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentSearchCargoFromListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library mapping this layout id to a
    // FragmentSearchCargoFromListBinding subclass, so the view must come from
    // fragment_search_cargo_from_list.
    return (FragmentSearchCargoFromListBinding)bind(component, view, R.layout.fragment_search_cargo_from_list);
  }
}
