/*
 * Gives typed access to the two identified views of poll_radio_view, a RadioGroup and a title
 * TextView, and offers static factories for it. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, both with
 * R.layout.poll_radio_view, and a null component is passed unless the caller gives one.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class PollRadioViewBinding extends ViewDataBinding {
  public final RadioGroup radioGroup;

  public final TextView title;

  /**
   * Both views arrive already located in the inflated tree and are kept in final fields.
   */
  public PollRadioViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radioGroup, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.title = title;
  }

  public static PollRadioViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static PollRadioViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.poll_radio_view, root, attachToRoot, component);
  }

  /**
   * Resolves to the (LayoutInflater, Object) overload, so nothing is attached to a parent.
   */
  public static PollRadioViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static PollRadioViewBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<PollRadioViewBinding>inflateInternal(inflater, R.layout.poll_radio_view, null, false, component);
  }

  /**
   * The overload below casts what ViewDataBinding.bind returns to this class.
   */
  public static PollRadioViewBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static PollRadioViewBinding bind(View view, Object component) {
    return (PollRadioViewBinding)bind(component, view, R.layout.poll_radio_view);
  }
}
