/*
 * Gives callers direct access to the twelve TextViews of the registration info message dialog:
 * tvTitle, a tvByFree group with a title and four option views, a tvByFull group with a title and
 * three option views, plus btnFullAccess and btnLater. The inflate method builds
 * R.layout.dialog_registration_info_message and returns the concrete binding. That binding
 * resolves each of these views and passes them to the protected constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public abstract class DialogRegistrationInfoMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFullAccess;

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final TextView tvByFreeOption1;

  @NonNull
  public final TextView tvByFreeOption2;

  @NonNull
  public final TextView tvByFreeOption3;

  @NonNull
  public final TextView tvByFreeOption4;

  @NonNull
  public final TextView tvByFreeTitle;

  @NonNull
  public final TextView tvByFullOption1;

  @NonNull
  public final TextView tvByFullOption2;

  @NonNull
  public final TextView tvByFullOption3;

  @NonNull
  public final TextView tvByFullTitle;

  @NonNull
  public final TextView tvTitle;

  protected DialogRegistrationInfoMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnFullAccess,
      TextView btnLater,
      TextView tvByFreeOption1,
      TextView tvByFreeOption2,
      TextView tvByFreeOption3,
      TextView tvByFreeOption4,
      TextView tvByFreeTitle,
      TextView tvByFullOption1,
      TextView tvByFullOption2,
      TextView tvByFullOption3,
      TextView tvByFullTitle,
      TextView tvTitle) {
    // The constructor takes the views in alphabetical field order, so a subclass must pass them in
    // exactly that order. Because every parameter is a TextView, two swapped arguments would still
    // compile but would show up on the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFullAccess = btnFullAccess;
    this.btnLater = btnLater;
    this.tvByFreeOption1 = tvByFreeOption1;
    this.tvByFreeOption2 = tvByFreeOption2;
    this.tvByFreeOption3 = tvByFreeOption3;
    this.tvByFreeOption4 = tvByFreeOption4;
    this.tvByFreeTitle = tvByFreeTitle;
    this.tvByFullOption1 = tvByFullOption1;
    this.tvByFullOption2 = tvByFullOption2;
    this.tvByFullOption3 = tvByFullOption3;
    this.tvByFullTitle = tvByFullTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRegistrationInfoMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root; with false, it is left unattached for
    // the caller to place.
    return ViewDataBinding.<DialogRegistrationInfoMessageBinding>inflateInternal(inflater, R.layout.dialog_registration_info_message, root, attachToRoot, null);
  }
}
