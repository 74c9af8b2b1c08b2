/*
 * Shows a MaterialDialog with a text field for a template name, pre-filled with defaultValue or
 * left empty when that is null, plus cancellation and save buttons. autoDismiss is off.
 * Cancellation dismisses the dialog explicitly. Save only passes the entered text to the listener
 * and leaves the dialog open, so the caller must close it through dismiss() on the returned
 * instance.
 */
package ru.qualalio.android.dialog;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import androidx.core.content.ContextCompat;
import ru.qualalio.android.R;
import ru.qualalio.android.helper.EditTextHelper;
import app.utils.Assertions;

/**
 * <p>
 * Диалоговое окно для ввода имени шаблона для сохранения.
 * <p/>
 */
public class DialogTemplateName {
    private final View rootView;
    private final MaterialEditText editText;
    private final MaterialDialog dialog;

    public DialogTemplateName(Context context, String defaultValue, Listener listener) {
        // The layout must contain a MaterialEditText with id editText, since the findViewById
        // result is assigned to that type.
        rootView = Assertions.inflateView(context, R.layout.dialog_report_ad);
        editText = rootView.findViewById(R.id.editText);
        editText.setHint(R.string.template_name);
        editText.setFloatingLabelText(context.getResources().getString(R.string.template_name));
        editText.setText(defaultValue == null ? "" : defaultValue);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(rootView, true);
        builder.backgroundColor(ContextCompat.getColor(context, R.color.white));
        MaterialDialog.Builder materialDialogBuilder = builder
                .negativeText(R.string.cancellation)
                .positiveText(R.string.save);
        materialDialogBuilder.autoDismiss(false);
        materialDialogBuilder.backgroundColor(ContextCompat.getColor(context, R.color.white));
        materialDialogBuilder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                dialog.dismiss();
            }

            @Override
            public void onPositive(MaterialDialog dialog) {
                // With no listener, save does nothing, and the dialog stays open because
                // autoDismiss is off.
                if (listener != null) {
                    // Input that EditTextHelper.isEmpty reports as empty is sent as the empty
                    // string instead of being read from the field.
                    String templateName = EditTextHelper.isEmpty(editText) ? "" : editText.getText().toString();
                    listener.onComplete(templateName);
                }
            }
        });
        dialog = materialDialogBuilder.build();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static DialogTemplateName show(Context context, String defaultValue, Listener listener) {
        return new DialogTemplateName(context, defaultValue, listener);
    }

    public interface Listener {
        void onComplete(String templateName);
    }
}
