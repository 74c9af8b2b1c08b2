/*
 * Binds DialogOk's title, text and OK views from the inflated layout. It connects the OK view's
 * click to DialogOk.onOkButton through ButterKnife's debouncing listener. Each lookup throws,
 * naming the field, if the id is missing or the view is not a TextView. unbind clears those fields
 * and the click listener. A second unbind throws IllegalStateException, because target is null by
 * then.
 */
package ru.qualalio.android.dialog.insurance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class DialogOk_ViewBinding implements Unbinder {
    private DialogOk target;
    private View okButtonView;

    public DialogOk_ViewBinding(final DialogOk target, View source) {
        this.target = target;
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.textView = Utils.castView(Utils.findRequiredView(source, R.id.text, "field 'textView'"), R.id.text, "field 'textView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ok, "field 'okButton' and method 'onOkButton'");
        target.okButton = Utils.castView(view, R.id.ok, "field 'okButton'", TextView.class);
        // Kept so that unbind can remove the click listener later.
        this.okButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onOkButton();
            }
        });
    }

    @Override
    public void unbind() {
        DialogOk target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.title = null;
            target2.textView = null;
            target2.okButton = null;
            this.okButtonView.setOnClickListener(null);
            this.okButtonView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
