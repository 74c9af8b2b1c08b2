/*
 * Holds either a department-selection activity with a map region or a cargo-list fragment with a
 * cargo, and forwards an RxJava value to it. The constructor used decides which of apply and
 * accept can run without a ClassCastException. In both methods kind is passed to the handler as an
 * argument instead of selecting a branch.
 */
package ru.qualalio.android.activity.delivery.duu;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.yandex.mapkit.map.VisibleRegion;

import java.util.Set;

import ru.qualalio.android.db.models.MyCargoModel;
import ru.qualalio.android.fragment.main.cargos.CargoActiveArchiveListFragment;
import ru.qualalio.android.network.model2.response.OCR;

public final class DuuMapRegionCallback implements Function, Consumer {
    public final int kind;
    public final Object owner;

    public final Object payload;

    public DuuMapRegionCallback(SelectOtherDepartmentActivityBase owner, VisibleRegion payload, int kind) {
        super();
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    public DuuMapRegionCallback(CargoActiveArchiveListFragment owner, int kind, MyCargoModel payload) {
        super();
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void accept(Object value) {
        ((CargoActiveArchiveListFragment) this.owner).showMainBottomMenuDialog(this.kind, (MyCargoModel) this.payload, (OCR) value);
    }

    @Override
    public final Object apply(Object value) throws Exception {
        return ((SelectOtherDepartmentActivityBase) this.owner).isZoomMessageNeeded((VisibleRegion) this.payload, this.kind, (Set) value);
    }
}
