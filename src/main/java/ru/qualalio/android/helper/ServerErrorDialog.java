/*
 * A retry-or-close error dialog fragment whose message text can be replaced after it is shown.
 * onStart() looks up the AlertDialog's message view, and both error() overloads write into it,
 * routing the text through ErrorMessageDecorator first.
 */
package ru.qualalio.android.helper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ru.qualalio.android.R;

/**
 * Диалог ошибки сервера. Предлагает повторить операцию или закрыть диалог.
 */
public class ServerErrorDialog extends DialogFragment {
    public static final String TAG = "ServerErrorDialog";

    /**
     * Final and set only to true in the constructor, so isActive() returns true for every
     * instance.
     */
    private final boolean mActive;

    private TextView message;

    private OnOperationRetry onOperationRetryListener;

    public ServerErrorDialog() {
        mActive = true;
    }

    /**
     * Needs the dialog to be shown first, because message is only assigned once the dialog
     * has started, so a call before that fails.
     */
    public void error(String error) {
        // The decorator may append network-state text, depending on the current activity.
        error = ErrorMessageDecorator.appendNetworkStateMessageIfNeed(getActivity(), error);
        message.setText(error);
    }

    public void error() {
        // Resets the message to the same default string onCreateDialog() starts with.
        String text = getActivity().getString(R.string.server_failed_network);
        error(text);
    }

    public boolean isActive() {
        return mActive;
    }

    public void setOnOperationRetryListener(OnOperationRetry onOperationRetryListener) {
        this.onOperationRetryListener = onOperationRetryListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The standard android.R.id.message view is the TextView that AlertDialog uses for the
        // builder's message.
        message = (TextView) getDialog().findViewById(android.R.id.message);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.error_server);
        builder.setMessage(R.string.server_failed_network);
        // Retry calls the listener only if one was set, and then always dismisses; the dialog
        // closes even with no listener.
        builder.setPositiveButton(R.string.server_retry, (dialogInterface, i) -> {
            if (onOperationRetryListener != null) onOperationRetryListener.retry();
            dismiss();
        });
        DialogInterface.OnClickListener closeListener = (dialogInterface, i) -> dismiss();
        builder.setNegativeButton(R.string.close, closeListener);
        return builder.create();
    }

    public interface OnOperationRetry {
        void retry();
    }
}
