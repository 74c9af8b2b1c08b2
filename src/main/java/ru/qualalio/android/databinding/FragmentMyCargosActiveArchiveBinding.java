/*
 * Exposes the eleven views of the my-cargos active/archive screen. These are a Toolbar, a
 * RadioGroup with TabActive and TabArchive RadioButtons, a TabLayout, a filters RelativeLayout
 * with its title, a CargoPager and an OrderPager, a clans FloatingActionButton, and the
 * FrameLayout that is the layout's root. The inflate method builds
 * R.layout.fragment_my_cargos_active_archive and returns the concrete binding, which resolves
 * every view and passes it to the protected constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import ru.qualalio.android.R;

public abstract class FragmentMyCargosActiveArchiveBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager fragmentMyCargosActiveArchiveCargoPager;

  /**
   * Holds the layout's root view, so it is the same view the binding's getRoot returns.
   */
  @NonNull
  public final FrameLayout fragmentMyCargosActiveArchiveContent;

  @NonNull
  public final RelativeLayout fragmentMyCargosActiveArchiveFiltersRl;

  @NonNull
  public final TextView fragmentMyCargosActiveArchiveFiltersTitle;

  @NonNull
  public final ViewPager fragmentMyCargosActiveArchiveOrderPager;

  @NonNull
  public final RadioButton fragmentMyCargosActiveArchiveTabActive;

  @NonNull
  public final RadioButton fragmentMyCargosActiveArchiveTabArchive;

  @NonNull
  public final RadioGroup fragmentMyCargosActiveArchiveTabRadioGroup;

  @NonNull
  public final TabLayout fragmentMyCargosActiveArchiveTabs;

  /**
   * This is the AndroidX appcompat Toolbar, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar fragmentMyCargosActiveArchiveToolbar;

  @NonNull
  public final FloatingActionButton fragmentMyCargosArchiveActiveFab;

  protected FragmentMyCargosActiveArchiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager fragmentMyCargosActiveArchiveCargoPager,
      FrameLayout fragmentMyCargosActiveArchiveContent,
      RelativeLayout fragmentMyCargosActiveArchiveFiltersRl,
      TextView fragmentMyCargosActiveArchiveFiltersTitle,
      ViewPager fragmentMyCargosActiveArchiveOrderPager,
      RadioButton fragmentMyCargosActiveArchiveTabActive,
      RadioButton fragmentMyCargosActiveArchiveTabArchive,
      RadioGroup fragmentMyCargosActiveArchiveTabRadioGroup,
      TabLayout fragmentMyCargosActiveArchiveTabs,
      Toolbar fragmentMyCargosActiveArchiveToolbar,
      FloatingActionButton fragmentMyCargosArchiveActiveFab) {
    // Parameters are in alphabetical field order, which is also the order a subclass must pass its
    // slots. The fab field, spelled ArchiveActive, sorts after the ActiveArchive names and so
    // comes last.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentMyCargosActiveArchiveCargoPager = fragmentMyCargosActiveArchiveCargoPager;
    this.fragmentMyCargosActiveArchiveContent = fragmentMyCargosActiveArchiveContent;
    this.fragmentMyCargosActiveArchiveFiltersRl = fragmentMyCargosActiveArchiveFiltersRl;
    this.fragmentMyCargosActiveArchiveFiltersTitle = fragmentMyCargosActiveArchiveFiltersTitle;
    this.fragmentMyCargosActiveArchiveOrderPager = fragmentMyCargosActiveArchiveOrderPager;
    this.fragmentMyCargosActiveArchiveTabActive = fragmentMyCargosActiveArchiveTabActive;
    this.fragmentMyCargosActiveArchiveTabArchive = fragmentMyCargosActiveArchiveTabArchive;
    this.fragmentMyCargosActiveArchiveTabRadioGroup = fragmentMyCargosActiveArchiveTabRadioGroup;
    this.fragmentMyCargosActiveArchiveTabs = fragmentMyCargosActiveArchiveTabs;
    this.fragmentMyCargosActiveArchiveToolbar = fragmentMyCargosActiveArchiveToolbar;
    this.fragmentMyCargosArchiveActiveFab = fragmentMyCargosArchiveActiveFab;
  }

  @NonNull
  public static FragmentMyCargosActiveArchiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If root is non-null, it provides layout parameters for the inflated top view; attachToRoot
    // decides whether that view is also added to root.
    return ViewDataBinding.<FragmentMyCargosActiveArchiveBinding>inflateInternal(inflater, R.layout.fragment_my_cargos_active_archive, root, attachToRoot, null);
  }
}
