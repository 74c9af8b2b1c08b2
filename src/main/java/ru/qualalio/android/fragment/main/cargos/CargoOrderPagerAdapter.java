/*
 * Supplies a two-page pager of CargoOrderListFragment, with the orders list on page 0 and the
 * requests list on page 1. Each fragment is cached the first time instantiateItem returns it, so
 * getFragment can hand it out. onDestroy drops both references, and getFragment then returns null
 * until the pages are instantiated again.
 */
package ru.qualalio.android.fragment.main.cargos;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ru.qualalio.android.App;
import ru.qualalio.android.R;

public class CargoOrderPagerAdapter extends FragmentStatePagerAdapter {

    private final int NUM_FRAGMENTS = 2;

    private CargoOrderListFragment cargoListFragment;

    private CargoOrderListFragment orderListFragment;

    public CargoOrderPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public CargoOrderListFragment getFragment(int position) {

        if (position == 0) {
            return cargoListFragment;
        } else {
            return orderListFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        int title = position == 0 ? R.string.shipments : R.string.requests;
        return App.getContext().getString(title);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The superclass returns either a restored fragment or one made by getItem. Only the first
        // instance per position is cached, so a later, different instance is returned but not
        // stored.
        CargoOrderListFragment fragment = (CargoOrderListFragment) super.instantiateItem(container, position);

        if (position == 0) {

            if (cargoListFragment == null) {
                cargoListFragment = fragment;
            }
        } else {

            if (orderListFragment == null) {
                orderListFragment = fragment;
            }
        }

        return fragment;
    }

    public void onDestroy() {

        orderListFragment = null;
        cargoListFragment = null;
    }

    @Override
    public int getCount() {
        return NUM_FRAGMENTS;
    }

    @Override
    public CargoOrderListFragment getItem(int position) {

        // position != 0 selects the requests page, so position 1 gives newInstance(true) and
        // position 0 gives newInstance(false).
        return CargoOrderListFragment.newInstance(position != 0);
    }
}
