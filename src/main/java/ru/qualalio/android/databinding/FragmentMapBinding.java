/*
 * Holds the map screen's views: a Yandex MapKit MapView, a messageContainer, a LinearLayout
 * holding the zoom controls, and the zoomPlus, zoomMinus and myLocation ImageViews. The inflate
 * method builds R.layout.fragment_map and returns the concrete binding that resolves them.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.yandex.mapkit.mapview.MapView;
import ru.qualalio.android.R;

public abstract class FragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final MapView map;

  @NonNull
  public final LinearLayout mapFragmentPlusMinusContainerLl;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final ImageView myLocation;

  @NonNull
  public final ImageView zoomMinus;

  @NonNull
  public final ImageView zoomPlus;

  protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView map,
      LinearLayout mapFragmentPlusMinusContainerLl,
      LinearLayout messageContainer,
      ImageView myLocation,
      ImageView zoomMinus,
      ImageView zoomPlus) {
    // Every field is final and is assigned once, right after the base class is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.map = map;
    this.mapFragmentPlusMinusContainerLl = mapFragmentPlusMinusContainerLl;
    this.messageContainer = messageContainer;
    this.myLocation = myLocation;
    this.zoomMinus = zoomMinus;
    this.zoomPlus = zoomPlus;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes null for the binding component argument, so only the inflater, layout, root and
    // attach flag shape the result.
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, null);
  }
}
