package app.dispatch2;

import io.reactivex.functions.Consumer;

import ru.qualalio.android.helper.DialogServerLoadError;

/**
 * Adapts an error consumer to a handler on a target, chosen by kind.
 */
public final class CargosAdapterListener implements Consumer<Object> {
    // Selects which callback of the target is invoked where one interface serves several callers.
    public final int kind;
    public final Object target;

    /**
     * The target must be the type the chosen callback casts it to. Nothing here checks this, so a
     * mismatch only shows up when the callback fires.
     */
    public CargosAdapterListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 16 hands over a Throwable from an error path; every other kind does nothing.
        switch (this.kind) {
            case 16:
                ((DialogServerLoadError) this.target).show((Throwable) obj);
                return;
        }
    }
}
