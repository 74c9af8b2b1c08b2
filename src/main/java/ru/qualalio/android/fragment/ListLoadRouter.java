/*
 * Receives one loaded page of departments and hands it to a fragment's page handler, together with
 * the state captured at construction. The emitter, the accumulated list and the request params are
 * fixed per instance and passed along unchanged with each new page. Selector 0 sends everything to
 * SplashFragment's static handler; any other value sends it to FragmentSelectOtherDepartment.
 */
package ru.qualalio.android.fragment;

import io.reactivex.functions.Consumer;
import io.reactivex.SingleEmitter;

import androidx.fragment.app.Fragment;

import java.util.List;

import ru.qualalio.android.fragment.calculator.FragmentSelectOtherDepartment;
import ru.qualalio.android.network.model2.request.ListParams;

/**
 * Ручной диспатч: (List) -> ...
 * 0 — SplashFragment.onDepartmentsPageLoaded(fragment, observer, items, params, page)
 * иначе — FragmentSelectOtherDepartment.onDepartmentsPageLoaded(fragment, observer, items, params, page)
 */
public final class ListLoadRouter implements Consumer {
    public final int selector;
    public final Fragment fragment;
    public final SingleEmitter observer;
    /**
     * The list built so far, passed beside each new page; the router itself never changes it.
     */
    public final List items;
    public final ListParams params;

    public ListLoadRouter(Fragment fragment, SingleEmitter observer, List result, ListParams params, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.observer = observer;
        this.items = result;
        this.params = params;
    }

    @Override
    public final void accept(Object page) {
        switch (selector) {
            case 0:
                SplashFragment.onDepartmentsPageLoaded((SplashFragment) fragment, observer, items, params, (List) page);
                break;
            default:
                ((FragmentSelectOtherDepartment) fragment).onDepartmentsPageLoaded(observer, items, params, (List) page);
                break;
        }
    }
}
