package ru.qualalio.android.activity;

import java.util.List;

import ru.qualalio.android.fragment.main.cargos.CargoActiveArchiveListFragment;

// Rx callback that passes the captured int along with the received value.
public final class CargoListCallback implements io.reactivex.functions.Consumer {
    public final Object target;
    public final int kind;

    public CargoListCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        // As a consumer it expects a List page result and a CargoActiveArchiveListFragment target.
        ((CargoActiveArchiveListFragment) target).loadPageSuccess(this.kind, (List) o);
    }
}
