/*
 * Declares the eight views of the activity_select_redirect_address layout as public final fields,
 * which a subclass fills once through the protected constructor, and offers inflate as the entry
 * point that builds the layout and returns its binding.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pnikosis.materialishprogress.ProgressWheel;
import ru.qualalio.android.R;

public abstract class ActivitySelectRedirectAddressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView btnRedirectSetAddressOnMap;

  @NonNull
  public final ImageView clearQuery;

  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final FrameLayout progressBarBackground;

  @NonNull
  public final RecyclerView rvRedirectAddresses;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final TextView tvRedirectStub;

  /**
   * Views arrive in the same order as the fields are declared, and a subclass must pass each view
   * already cast to the matching type.
   */
  protected ActivitySelectRedirectAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      TextView btnRedirectSetAddressOnMap,
      ImageView clearQuery,
      ProgressWheel progress,
      FrameLayout progressBarBackground,
      RecyclerView rvRedirectAddresses,
      EditText searchView,
      TextView tvRedirectStub) {
    // The local field count goes to ViewDataBinding before the views are assigned, so every field
    // is set before any subclass constructor code runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.btnRedirectSetAddressOnMap = btnRedirectSetAddressOnMap;
    this.clearQuery = clearQuery;
    this.progress = progress;
    this.progressBarBackground = progressBarBackground;
    this.rvRedirectAddresses = rvRedirectAddresses;
    this.searchView = searchView;
    this.tvRedirectStub = tvRedirectStub;
  }

  @NonNull
  public static ActivitySelectRedirectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing null as the last argument inflates without a DataBindingComponent; attachToRoot
    // decides whether the new view is added to root or only uses root for its layout parameters.
    return ViewDataBinding.<ActivitySelectRedirectAddressBinding>inflateInternal(inflater, R.layout.activity_select_redirect_address, root, attachToRoot, null);
  }
}
