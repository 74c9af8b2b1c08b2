/*
 * Supplies a two-page pager with list fragments for active cargos on page 0 and archived cargos on
 * page 1. It keeps a reference to each fragment once instantiateItem has created or restored it,
 * so callers can reach it through getFragment. Callers can also ask emptyAdapterFragments whether
 * both lists are empty. These references stay null until that page has been instantiated, and
 * onDestroy clears them again.
 */
package ru.qualalio.android.fragment.main.cargos;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ru.qualalio.android.App;
import ru.qualalio.android.R;

public class CargoActiveArchivePagerAdapter extends FragmentStatePagerAdapter {

    private final int NUM_FRAGMENTS = 2;

    private CargoActiveArchiveListFragment cargoActiveListFragment;

    private CargoActiveArchiveListFragment cargoArchiveListFragment;

    public CargoActiveArchivePagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
    }

    public boolean emptyAdapterFragments() {

        // Each flag starts at 1, meaning empty, and drops to 0 only when the fragment exists and
        // its adapter holds at least one model, so a page not yet instantiated counts as empty.
        // For example, active with 3 models and archive still null gives 0 and 1, so the result is
        // false.
        int activeCount = 1;
        if (cargoActiveListFragment != null && !cargoActiveListFragment.getMyCargosAdapter().getModels().isEmpty()) {
            activeCount = 0;
        }

        int archiveCount = 1;
        if (cargoArchiveListFragment != null && !cargoArchiveListFragment.getMyCargosAdapter().getModels().isEmpty()) {
            archiveCount = 0;
        }

        return activeCount == 1 && archiveCount == 1;
    }

    /**
     * Any position other than 0 returns the archive fragment, and either result may be null before
     * instantiateItem has run for that page or after onDestroy.
     */
    public CargoActiveArchiveListFragment getFragment(int position) {

        if (position == 0) {
            return cargoActiveListFragment;
        } else {
            return cargoArchiveListFragment;
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return App.getContext().getString(R.string.shipments);
        } else {
            return App.getContext().getString(R.string.requests);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        CargoActiveArchiveListFragment fragment = (CargoActiveArchiveListFragment) super.instantiateItem(container, position);

        if (position == 0) {

            if (cargoActiveListFragment == null) {
                cargoActiveListFragment = fragment;
            }
        } else {

            if (cargoArchiveListFragment == null) {
                cargoArchiveListFragment = fragment;
            }
        }

        return fragment;
    }

    public void onDestroy() {

        cargoActiveListFragment = null;
        cargoArchiveListFragment = null;
    }

    @Override
    public int getCount() {
        return NUM_FRAGMENTS;
    }

    @Override
    public CargoActiveArchiveListFragment getItem(int position) {

        if (position == 0) {

            return CargoActiveArchiveListFragment.newInstance(CargoOrderPageListType.CARGO_ACTIVE);
        } else {
            return CargoActiveArchiveListFragment.newInstance(CargoOrderPageListType.CARGO_ARCHIVE);
        }
    }
}
