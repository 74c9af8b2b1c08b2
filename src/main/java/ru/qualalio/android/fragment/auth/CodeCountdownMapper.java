/*
 * RxJava mapping step for a resend-code countdown: each incoming tick n becomes 30 − n seconds,
 * which is written into the fragment's timer text and passed downstream.
 */
package ru.qualalio.android.fragment.auth;

import io.reactivex.functions.Function;

public final class CodeCountdownMapper implements Function {
    public final FragmentEnterCode fragment;

    public CodeCountdownMapper(FragmentEnterCode fragmentEnterCode) {
        this.fragment = fragmentEnterCode;
    }

    @Override
    public final Object apply(Object obj) {
        // Tick 12 yields 18, which is both displayed and returned.
        this.fragment.getBinding().codeTimer.setText(String.format(this.fragment.getString(ru.qualalio.android.R.string.req_code_resend_title), 30 - (Long) obj)); return 30 - (Long) obj;
    }
}
