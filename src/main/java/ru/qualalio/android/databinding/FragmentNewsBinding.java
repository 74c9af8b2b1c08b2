/*
 * Holds typed references to the views of the fragment_news layout and creates instances of itself
 * by inflating that layout or binding an existing view tree. The shorter inflate and bind
 * overloads pass a null component down to the four-argument or two-argument forms. Those forms
 * call ViewDataBinding.inflateInternal or bind with R.layout.fragment_news, so every path resolves
 * against that one layout id.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.qualalio.android.R;

public abstract class FragmentNewsBinding extends ViewDataBinding {
  public final FrameLayout contentContainer;

  public final RecyclerView list;

  public final TextView stub;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stores each view handed in by a subclass, and passes _localFieldCount to ViewDataBinding as
   * the number of observed local fields.
   */
  public FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentContainer, RecyclerView list, TextView stub,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.list = list;
    this.stub = stub;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public static FragmentNewsBinding inflate(LayoutInflater inflater) {
    // The null argument selects the (LayoutInflater, Object) overload, so the view is inflated
    // without a parent and is not attached.
    return inflate(inflater, null);
  }

  public static FragmentNewsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentNewsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentNewsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentNewsBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentNewsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news, null, false, component);
  }

  public static FragmentNewsBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentNewsBinding bind(View view, Object component) {
    return (FragmentNewsBinding)bind(component, view, R.layout.fragment_news);
  }
}
