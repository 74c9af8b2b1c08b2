/*
 * Gives typed access to the four identified views of poll_question_fragment: a title, a close
 * image, a LinearLayout container and a send button text. Inflate overloads end in
 * ViewDataBinding.inflateInternal and bind overloads in ViewDataBinding.bind, all with
 * R.layout.poll_question_fragment, and the short forms pass a null component.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class PollQuestionFragmentBinding extends ViewDataBinding {
  public final TextView appBarTitle;

  public final ImageView closeIv;

  public final LinearLayout pollContainer;

  public final TextView pollSendResultBtn;

  /**
   * Stores each located view in a final field, so the references are fixed for the binding's
   * lifetime.
   */
  public PollQuestionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appBarTitle, ImageView closeIv, LinearLayout pollContainer,
      TextView pollSendResultBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarTitle = appBarTitle;
    this.closeIv = closeIv;
    this.pollContainer = pollContainer;
    this.pollSendResultBtn = pollSendResultBtn;
  }

  /**
   * Delegates with a null component; attachToRoot decides whether the inflated root is added to
   * the parent.
   */
  public static PollQuestionFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static PollQuestionFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.poll_question_fragment, root, attachToRoot, component);
  }

  /**
   * Resolves to the (LayoutInflater, Object) overload, which inflates with no parent and
   * attachToRoot false.
   */
  public static PollQuestionFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static PollQuestionFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<PollQuestionFragmentBinding>inflateInternal(inflater, R.layout.poll_question_fragment, null, false, component);
  }

  /**
   * The overload below casts what ViewDataBinding.bind returns for this layout id to this class.
   */
  public static PollQuestionFragmentBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static PollQuestionFragmentBinding bind(View view, Object component) {
    return (PollQuestionFragmentBinding)bind(component, view, R.layout.poll_question_fragment);
  }
}
