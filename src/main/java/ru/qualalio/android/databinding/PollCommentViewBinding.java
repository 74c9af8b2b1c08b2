/*
 * Gives typed access to the single identified view of poll_comment_view, an EditText held in
 * comment. The inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads in
 * ViewDataBinding.bind, each with R.layout.poll_comment_view and a null component unless one is
 * passed.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class PollCommentViewBinding extends ViewDataBinding {
  public final EditText comment;

  public PollCommentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText comment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
  }

  public static PollCommentViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static PollCommentViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.poll_comment_view, root, attachToRoot, component);
  }

  /**
   * Resolves to the (LayoutInflater, Object) overload, so the view is inflated with no parent and
   * not attached.
   */
  public static PollCommentViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static PollCommentViewBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<PollCommentViewBinding>inflateInternal(inflater, R.layout.poll_comment_view, null, false, component);
  }

  /**
   * The overload below casts the result of ViewDataBinding.bind to this class.
   */
  public static PollCommentViewBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static PollCommentViewBinding bind(View view, Object component) {
    return (PollCommentViewBinding)bind(component, view, R.layout.poll_comment_view);
  }
}
