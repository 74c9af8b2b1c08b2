/*
 * Declares the typed handle for the profile settings layout: one public final reference for each
 * view the screen exposes. It includes a nested ProgresswheelBinding for the loading overlay.
 * Static factories either inflate the layout or bind an already inflated view. Every factory
 * funnels into ViewDataBinding.bind or inflateInternal with R.layout.fragment_profile_settings and
 * casts the result to this type. A concrete subclass fills the fields through the constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

import ru.qualalio.android.R;

public abstract class FragmentProfileSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addAdditionalPhone;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final MaterialEditText email;

  @NonNull
  public final LinearLayout emailsContainer;

  @NonNull
  public final RelativeLayout kb;

  /**
   * An included layout is held as its own binding rather than as a view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final ProgresswheelBinding loadingLayout;

  @NonNull
  public final MaterialEditText name;

  /**
   * These four notification entries are typed only as View, so any widget-specific call on them
   * needs a cast by the caller.
   */
  @NonNull
  public final View notificationsCargoStatus;

  @NonNull
  public final View notificationsEmail;

  @NonNull
  public final View notificationsEnabled;

  @NonNull
  public final View notificationsNews;

  /**
   * The name, phone, phoneAdditional and email fields all share the MaterialEditText type, so only
   * the constructor's argument order keeps them apart.
   */
  @NonNull
  public final MaterialEditText phone;

  @NonNull
  public final MaterialEditText phoneAdditional;

  @NonNull
  public final LinearLayout phonesContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView version;

  /**
   * Parameters are in alphabetical order of field name. A subclass must pass its casts in exactly
   * this order. Several parameters share a type, so a swapped pair would still compile but would
   * wire the wrong view to a field.
   */
  public FragmentProfileSettingsBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView addAdditionalPhone,
      @NonNull LinearLayout container, @NonNull FrameLayout contentContainer,
      @NonNull MaterialEditText email, @NonNull LinearLayout emailsContainer,
      @NonNull RelativeLayout kb, @NonNull ProgresswheelBinding loadingLayout,
      @NonNull MaterialEditText name, @NonNull View notificationsCargoStatus,
      @NonNull View notificationsEmail, @NonNull View notificationsEnabled,
      @NonNull View notificationsNews, @NonNull MaterialEditText phone,
      @NonNull MaterialEditText phoneAdditional, @NonNull LinearLayout phonesContainer,
      @NonNull ScrollView scrollView, @NonNull TextView title, @NonNull TextView version) {
    // _localFieldCount sizes the superclass's table of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.addAdditionalPhone = addAdditionalPhone;
    this.container = container;
    this.contentContainer = contentContainer;
    this.email = email;
    this.emailsContainer = emailsContainer;
    this.kb = kb;
    this.loadingLayout = loadingLayout;
    this.name = name;
    this.notificationsCargoStatus = notificationsCargoStatus;
    this.notificationsEmail = notificationsEmail;
    this.notificationsEnabled = notificationsEnabled;
    this.notificationsNews = notificationsNews;
    this.phone = phone;
    this.phoneAdditional = phoneAdditional;
    this.phonesContainer = phonesContainer;
    this.scrollView = scrollView;
    this.title = title;
    this.version = version;
  }

  @NonNull
  public static FragmentProfileSettingsBinding bind(@NonNull View root) {
      // Delegates with no binding component to the two-argument overload.
      return bind(root, null);
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attach) {
      // Delegates with no binding component to the four-argument overload.
      return inflate(inflater, viewGroup, attach, null);
  }

  @NonNull
  @Deprecated
  public static FragmentProfileSettingsBinding bind(@NonNull View root,
      @Nullable Object component) {
    // The cast relies on the root having been inflated from fragment_profile_settings. The layout
    // id passed here decides which binding class is built for the view.
    return (FragmentProfileSettingsBinding)bind(component, root, R.layout.fragment_profile_settings);
  }

  @NonNull
  @Deprecated
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is added to root only when attachToRoot is true. Otherwise root, if present, only
    // supplies layout parameters.
    return (FragmentProfileSettingsBinding)inflateInternal(inflater, R.layout.fragment_profile_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and no component, so the root element's layout attributes are not
      // resolved against any parent.
      return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false keeps the new view detached; the caller must add it to a
    // hierarchy itself.
    return (FragmentProfileSettingsBinding)inflateInternal(inflater, R.layout.fragment_profile_settings, null, false, component);
  }
}
