/*
 * Casts its target according to kind and invokes one action on it. The target's runtime type must
 * match the kind, or the cast throws ClassCastException.
 */
package app.loading;

import ru.qualalio.android.fragment.calculator.destination.FragmentSelectDestination;
import ru.qualalio.android.fragment.order.IssuanceOrdersFragment;

// Runs one of several actions on the target, selected by kind.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 hands the LoaderContext's source a kind-0 LoaderCallbacks, whose execute_2
        // enqueues stored items. Kind 1 expects a FragmentSelectDestination. Any other value, such
        // as 2 or -1, is treated as IssuanceOrdersFragment.
        switch (kind) {
            case 0:
                LoaderContext loaderContext = (LoaderContext) target;
                loaderContext.source.a(new LoaderCallbacks(loaderContext, 0));
                return;
            case 1:
                FragmentSelectDestination.E((FragmentSelectDestination) target);
                return;
            default:
                IssuanceOrdersFragment.d((IssuanceOrdersFragment) target);
                return;
        }
    }
}
