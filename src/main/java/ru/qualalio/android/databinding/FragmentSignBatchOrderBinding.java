/*
 * Holds fifteen final view references for the fragment_sign_batch_order layout. These are mostly
 * TextViews, plus one RecyclerView (detailServiceList) and one FrameLayout (progressLayout). The
 * protected constructor stores each view once, as supplied by a subclass from its mapped tree.
 * inflate creates the tree and the binding together through ViewDataBinding with a null component.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import ru.qualalio.android.R;

public abstract class FragmentSignBatchOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNextCargo;

  @NonNull
  public final TextView btnSignAll;

  @NonNull
  public final TextView calculationDetailTitle;

  @NonNull
  public final TextView cargoCondition;

  @NonNull
  public final TextView cargoIndexTv;

  @NonNull
  public final TextView cargoName;

  @NonNull
  public final TextView cargoParams;

  @NonNull
  public final TextView cargoReceiverName;

  @NonNull
  public final TextView cargoServices;

  @NonNull
  public final RecyclerView detailServiceList;

  @NonNull
  public final TextView directionTv;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextView removeCargo;

  @NonNull
  public final TextView signText;

  @NonNull
  public final TextView sumTv;

  /**
   * Parameters follow alphabetical field order, which differs from the layout's slot order, so the
   * subclass reorders them. For example, btnNextCargo comes first here but is taken from slot 14.
   */
  protected FragmentSignBatchOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNextCargo,
      TextView btnSignAll,
      TextView calculationDetailTitle,
      TextView cargoCondition,
      TextView cargoIndexTv,
      TextView cargoName,
      TextView cargoParams,
      TextView cargoReceiverName,
      TextView cargoServices,
      RecyclerView detailServiceList,
      TextView directionTv,
      FrameLayout progressLayout,
      TextView removeCargo,
      TextView signText,
      TextView sumTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextCargo = btnNextCargo;
    this.btnSignAll = btnSignAll;
    this.calculationDetailTitle = calculationDetailTitle;
    this.cargoCondition = cargoCondition;
    this.cargoIndexTv = cargoIndexTv;
    this.cargoName = cargoName;
    this.cargoParams = cargoParams;
    this.cargoReceiverName = cargoReceiverName;
    this.cargoServices = cargoServices;
    this.detailServiceList = detailServiceList;
    this.directionTv = directionTv;
    this.progressLayout = progressLayout;
    this.removeCargo = removeCargo;
    this.signText = signText;
    this.sumTv = sumTv;
  }

  @NonNull
  public static FragmentSignBatchOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentSignBatchOrderBinding>inflateInternal(inflater, R.layout.fragment_sign_batch_order, root, attachToRoot, null);
  }
}
