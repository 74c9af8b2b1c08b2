/*
 * DialogFragment with a title, a message and one OK button. Callers set text, okText and callback
 * before it is shown, because onCreateView copies text and okText into the views only once.
 * ButterKnife binds the views when the view is created. The OK click dismisses the dialog and then
 * calls the callback.
 */
package ru.qualalio.android.dialog.insurance;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.qualalio.android.R;

public class DialogOk extends DialogFragment {
    @BindView(R.id.ok)
    public TextView okButton;
    @BindView(R.id.text)
    public TextView textView;
    @BindView(R.id.title)
    public TextView title;
    public DialogOkInterface callback = null;
    public String okText = "";
    public String text = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ok_dialog, container);
        ButterKnife.bind(this, view);
        // getContext is null when the fragment is not attached; the title then keeps the font from
        // its layout.
        if (getContext() != null) {
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_bold);
            this.title.setTypeface(typeface);
        }
        this.textView.setText(this.text);
        this.okButton.setText(this.okText);
        return view;
    }

    @OnClick(R.id.ok)
    public void onOkButton() {
        // callback starts as null, so setCallback must be called before OK can be clicked.
        getDialog().dismiss();
        this.callback.onOkClicked();
    }

    public interface DialogOkInterface {
        void onOkClicked();
    }

    public void setCallback(DialogOkInterface callback) {
        this.callback = callback;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setText(String text) {
        this.text = text;
    }
}
