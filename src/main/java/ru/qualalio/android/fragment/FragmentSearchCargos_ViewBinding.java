/*
 * Binds FragmentSearchCargos' container, fab, shadow and loading views from the inflated view and
 * wires the fab's click to the fragment's fab method. unbind sets the fields to null, throws if
 * called twice and removes the click listener.
 */
package ru.qualalio.android.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import ru.qualalio.android.R;

public class FragmentSearchCargos_ViewBinding implements Unbinder {
  private FragmentSearchCargos target;

  private View fabView;

  public FragmentSearchCargos_ViewBinding(final FragmentSearchCargos target, View source) {
    this.target = target;

    target.contentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
    View view;
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'fab'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // The fab view is kept separately because unbind nulls the fragment's field but still has to
    // remove this listener.
    fabView = view;
    // DebouncingOnClickListener passes clicks to doClick, which calls target.fab().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fab();
      }
    });
    target.abShadow = Utils.findRequiredView(source, R.id.abShadow, "field 'abShadow'");
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  @Override
  public void unbind() {
    FragmentSearchCargos target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
    target.fab = null;
    target.abShadow = null;
    target.loading = null;

    // Removing the listener stops the view from calling a fragment whose bindings are already
    // cleared.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
