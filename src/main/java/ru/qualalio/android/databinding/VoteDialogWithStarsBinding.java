/*
 * Declares the binding for the vote dialog layout, which holds a star rating bar and two text
 * views, deny and send. Every inflate and bind factory ends in a ViewDataBinding helper called
 * with R.layout.vote_dialog_with_stars. The overloads without a component pass null, which selects
 * the default binding component.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class VoteDialogWithStarsBinding extends ViewDataBinding {
  public final TextView voteDialogWithStarsDenyText;

  public final RatingBar voteDialogWithStarsRatingBar;

  public final TextView voteDialogWithStarsSendText;

  /**
   * Only stores the three view references handed in by the generated subclass; _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  public VoteDialogWithStarsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView voteDialogWithStarsDenyText, RatingBar voteDialogWithStarsRatingBar,
      TextView voteDialogWithStarsSendText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.voteDialogWithStarsDenyText = voteDialogWithStarsDenyText;
    this.voteDialogWithStarsRatingBar = voteDialogWithStarsRatingBar;
    this.voteDialogWithStarsSendText = voteDialogWithStarsSendText;
  }

  public static VoteDialogWithStarsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static VoteDialogWithStarsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<VoteDialogWithStarsBinding>inflateInternal(inflater, R.layout.vote_dialog_with_stars, root, attachToRoot, component);
  }

  public static VoteDialogWithStarsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static VoteDialogWithStarsBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<VoteDialogWithStarsBinding>inflateInternal(inflater, R.layout.vote_dialog_with_stars, null, false, component);
  }

  public static VoteDialogWithStarsBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static VoteDialogWithStarsBinding bind(View view, Object component) {
    // Reuses ViewDataBinding's bind for this layout id and casts the result to this type.
    return (VoteDialogWithStarsBinding)bind(component, view, R.layout.vote_dialog_with_stars);
  }
}
