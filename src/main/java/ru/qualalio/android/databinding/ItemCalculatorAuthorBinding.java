/*
 * Gives typed access to an author's name and type text views in item_calculator_author. It also
 * exposes the binding of an included additional_info_about_third_payer layout, so callers reach
 * the included views through a nested binding object. inflate builds the whole tree for that
 * layout id.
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

public abstract class ItemCalculatorAuthorBinding extends ViewDataBinding {
  @NonNull
  public final AdditionalInfoAboutThirdPayerBinding additionalInfoAboutAuthor;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView authorType;

  /**
   * The nested binding is passed in ready-made, already bound to its part of the tree.
   */
  protected ItemCalculatorAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdditionalInfoAboutThirdPayerBinding additionalInfoAboutAuthor,
      TextView authorName,
      TextView authorType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalInfoAboutAuthor = additionalInfoAboutAuthor;
    this.authorName = authorName;
    this.authorType = authorType;
  }

  @NonNull
  public static ItemCalculatorAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemCalculatorAuthorBinding>inflateInternal(inflater, R.layout.item_calculator_author, root, attachToRoot, null);
  }
}
