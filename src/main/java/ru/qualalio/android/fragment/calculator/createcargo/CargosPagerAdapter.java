package ru.qualalio.android.fragment.calculator.createcargo;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ru.qualalio.android.R;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.fragment.calculator.FragmentEditCargo;
import ru.qualalio.android.fragment.calculator.FragmentEditCargos;

/**
 * Two fixed pages, the mixed cargo list at 0 and the single oversize cargo at cargoPosition at 1.
 */
public class CargosPagerAdapter extends FragmentStatePagerAdapter {
    private final int NUM_FRAGMENTS = 2;
    /**
     * Holds each page the pager shows, made in getItem or restored after recreation, so
     * getFragment can return it later; it stays empty until the pager asks for that page.
     */
    private SparseArray<Fragment> array = new SparseArray<>(2);
    private int cargoPosition;
    private final Context context;
    private SwitchFragmentListener listener;
    private PriceCalculatorData priceCalculatorData;

    public interface SwitchFragmentListener {
        void switchFragment(int i);
    }

    public CargosPagerAdapter(FragmentManager fm, Context context, PriceCalculatorData data, int cargoPosition, SwitchFragmentListener listener) {
        super(fm);
        this.context = context;
        this.priceCalculatorData = data;
        this.cargoPosition = cargoPosition;
        this.listener = listener;
    }

    /**
     * Every call makes a new fragment and replaces the stored one, so getFragment returns the
     * latest page made.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                Fragment fm0 = FragmentEditCargos.newInstance(this.priceCalculatorData, this.listener);
                this.array.put(0, fm0);
                return fm0;
            case 1:
                Fragment fm1 = FragmentEditCargo.newInstance(this.priceCalculatorData, this.cargoPosition);
                this.array.put(1, fm1);
                return fm1;
            // Positions outside 0 and 1 give null; getCount keeps the pager inside that range.
            default:
                return null;
        }
    }

    /**
     * A page the pager restores after recreation comes back without getItem, so it is stored here
     * too, and the cargo list page gets the page-switch listener again.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        this.array.put(position, fragment);
        if (fragment instanceof FragmentEditCargos) {
            ((FragmentEditCargos) fragment).setListener(this.listener);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return this.context.getString(R.string.mixed_cargo_title);
            case 1:
                return this.context.getString(R.string.gabarit_cargo_title);
            default:
                return super.getPageTitle(position);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Returns null for a page that the pager has not asked for yet.
     */
    public Fragment getFragment(int position) {
        return this.array.get(position);
    }
}
