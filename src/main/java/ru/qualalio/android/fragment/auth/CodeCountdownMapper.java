package ru.qualalio.android.fragment.auth;

import ag.g_2;

public final class CodeCountdownMapper implements g_2 {
    public final FragmentEnterCode fragment;

    public CodeCountdownMapper(FragmentEnterCode fragmentEnterCode) {
        this.fragment = fragmentEnterCode;
    }

    @Override
    public final Object apply(Object obj) {
        // Passes a fixed value of 30 with every tick, so each emitted Long is interpreted against
        // the same bound.
        return FragmentEnterCode.bridgeTimerTick(this.fragment, 30, (Long) obj);
    }
}
