/*
 * Warns that the department will change, showing the current and the proposed department each by
 * quoted name and by the raw address of its first address entry, and offers two actions. Each
 * action marks the dialog complete, notifies the listener, then dismisses. The dismiss listener
 * passes that flag on, so closing by back press or outside tap reports false; such closing is
 * possible only when choosingPossible makes the dialog cancelable. The constructor only builds the
 * dialog, and showDialog must be called to display it.
 */
package ru.qualalio.android.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import ru.qualalio.android.R;
import ru.qualalio.android.databinding.ChangeDepartmentDialogBinding;
import ru.qualalio.android.network.model2.response.Department;

@SuppressWarnings("unused")
public class DialogChangeDepartment {

    @NonNull
    private final AlertDialog mDialog;

    @NonNull
    private final ChangeDepartmentDialogBinding mBinding;

    /**
     * Set before dismissing in each action, so the dismiss listener sees true when it runs. It is
     * never reset, so a later dismissal of the same instance also reports true.
     */
    private boolean isComplete = false;

    public DialogChangeDepartment(@NonNull Context            context,
                                  @StringRes   int            warningString,
                                               Department   currentDepartment,
                                               Department   updatedDepartment,
                                               boolean      choosingPossible,
                                  @NonNull     OnChangeDepartmentClickListener listener ) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.change_department_dialog, null, false, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(choosingPossible)
                .setView(mBinding.getRoot());

        // The warning string resource must accept the current department name as its format
        // argument.
        mBinding.messageWarning.setText(context.getString(warningString, currentDepartment.getDepartmentName()));

        mBinding.departmentCurrentName.setText(context.getString(R.string.department_name_with_quotation_marks, currentDepartment.getDepartmentName()));
        // Only the first address is shown; a department with an empty address list throws here.
        mBinding.departmentCurrentAddress.setText(currentDepartment.getAddressesList().get(0).getAddress().getRawAddress());

        mBinding.departmentNewName.setText(context.getString(R.string.department_name_with_quotation_marks, updatedDepartment.getDepartmentName()));
        mBinding.departmentNewAddress.setText(updatedDepartment.getAddressesList().get(0).getAddress().getRawAddress());

        mBinding.buttonChoose.setOnClickListener(v -> {
            isComplete = true;
            listener.onChangeDepartmentManual();
            dismissDialog();
        });
        mBinding.buttonNext.setOnClickListener(v -> {
            isComplete = true;
            listener.onNext();
            dismissDialog();
        });

        mDialog = builder.create();

        mDialog.setOnDismissListener(dialog -> listener.onDismiss(isComplete));
    }

    // The choose button's click above, for callers outside.
    public static void onChangeDepartmentClick(DialogChangeDepartment dialog, OnChangeDepartmentClickListener listener, View v) {
        dialog.isComplete = true;
        listener.onChangeDepartmentManual();
        dialog.dismissDialog();
    }

    // The next button's click above, for callers outside.
    public static void onNextClick(DialogChangeDepartment dialog, OnChangeDepartmentClickListener listener, View v) {
        dialog.isComplete = true;
        listener.onNext();
        dialog.dismissDialog();
    }

    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Relabels the layout's own choose button, because the builder defines no dialog buttons of
     * its own.
     */
    public void setNegativeText(String text) {
        mBinding.buttonChoose.setText(text);
    }

    public interface OnChangeDepartmentClickListener {
        void onChangeDepartmentManual();
        void onNext();
        void onDismiss(boolean complete);
    }
}
