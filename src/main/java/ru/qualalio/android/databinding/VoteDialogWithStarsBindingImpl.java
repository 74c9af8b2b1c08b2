/*
 * Concrete binding for the vote dialog layout with no bound variables. The constructor maps the
 * root LinearLayout and three view ids into a four-slot array and passes the views to the base
 * class. invalidateAll marks the binding dirty and requests a rebind, and executeBindings only
 * clears the flag because there are no expressions to evaluate.
 */
package ru.qualalio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public class VoteDialogWithStarsBindingImpl extends VoteDialogWithStarsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Values are slot indices in the bindings array; slot 0 is left for the root view.
    sViewsWithIds.put(R.id.voteDialogWithStarsRatingBar, 1);
    sViewsWithIds.put(R.id.voteDialogWithStarsDenyText, 2);
    sViewsWithIds.put(R.id.voteDialogWithStarsSendText, 3);
  }
  // views
  private final LinearLayout mboundView0;

  public VoteDialogWithStarsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private VoteDialogWithStarsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, so slot 2 is the deny text, slot 1 the rating
    // bar and slot 3 the send text.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (RatingBar) bindings[1]
        , (TextView) bindings[3]
        );
    // initialize
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
