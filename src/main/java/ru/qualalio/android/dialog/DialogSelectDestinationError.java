/*
 * Builds and at once shows a platform AlertDialog that offers two ways out of a destination error:
 * by address or at a department. The constructor inflates the data-bound layout and sets the
 * description. It labels the buttons with intake texts when isSender is true and delivery texts
 * otherwise. It then creates the dialog, wires both buttons and shows it. Each button calls the
 * matching listener method and then closes the dialog through dismissDialog. dismissDialog is
 * public so other code can close the dialog too, as the department branch of
 * ChangeDepartmentClickListener does.
 */
package ru.qualalio.android.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import ru.qualalio.android.R;
import ru.qualalio.android.databinding.DialogSelectDestinationErrorBinding;

/**
 * <p>
 *     Диалог ошибки выбора пункта назначения.
 *     Пользователю предлагается выбрать приём/доставку груза
 *     по адресу или в отделении.
 * <p/>
 */
public class DialogSelectDestinationError {
    private final AlertDialog mDialog;
    private final DialogSelectDestinationErrorBinding mBinding;

    public DialogSelectDestinationError(Context context, String description, boolean isSender,
                                        OnDialogSelectDestinationErrorListener onDialogSelectDestinationErrorListener) {
        // Inflated with a null parent and attachToParent false because the root view is handed to
        // the AlertDialog builder below.
        mBinding = (DialogSelectDestinationErrorBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_select_destination_error, null, false, null);
        mBinding.textViewTitle.setTypeface(null, Typeface.BOLD);
        mBinding.textViewDescription.setText(description);

        int titleRes = isSender ? R.string.intake_at_the_address : R.string.delivery_to_the_address;
        mBinding.tvButtonAddress.setText(context.getString(titleRes));

        titleRes = isSender ? R.string.intake_at_the_department : R.string.delivery_to_the_department;
        mBinding.tvButtonDepartment.setText(context.getString(titleRes));

        mDialog = (new AlertDialog.Builder(context))
                .setView(mBinding.getRoot())
                .create();

        mBinding.buttonAddress.setOnClickListener(view -> handleAddressClick(onDialogSelectDestinationErrorListener, view));
        mBinding.buttonDepartment.setOnClickListener(view -> handleDepartmentClick(onDialogSelectDestinationErrorListener, view));

        mDialog.show();
    }

    public void handleAddressClick(OnDialogSelectDestinationErrorListener l, View view) {
        l.onAddressClicked();
        dismissDialog();
    }

    private void handleDepartmentClick(OnDialogSelectDestinationErrorListener l, View view) {
        l.onDepartmentClicked();
        dismissDialog();
    }

    public void dismissDialog() {
        if (mDialog != null) {
            // cancel rather than dismiss, so any OnCancelListener set on the dialog also fires
            // before it closes.
            mDialog.cancel();
        }
    }


    public interface OnDialogSelectDestinationErrorListener {
        void onAddressClicked();
        void onDepartmentClicked();
    }
}
