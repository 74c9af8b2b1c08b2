/*
 * One instance serves whichever of three roles it is wired into: an RxJava Consumer, a
 * SingleOnSubscribe, or a CargosPagerAdapter.SwitchFragmentListener. accept and subscribe each
 * switch on kind. switchFragment ignores kind and always treats the target as an
 * EditCargoActivity. Kind values are read separately by each role, so kind 1 picks the
 * payment-list error handler only in accept, and kind 2 picks the delivery-price request only in
 * subscribe.
 */
package ru.qualalio.android.activity;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.fragment.FragmentCargoDetails;
import ru.qualalio.android.fragment.SplashFragment;
import ru.qualalio.android.fragment.calculator.createcargo.CargosPagerAdapter;
import ru.qualalio.android.network.model2.response.Address;

// Implements several callback interfaces; each call is passed with the stored target and argument
// to the static handler chosen by kind.
public final class FragmentCallbackDispatcher implements CargosPagerAdapter.SwitchFragmentListener, io.reactivex.functions.Consumer, io.reactivex.SingleOnSubscribe {

    public final int kind;
    public final Object target;
    public final Object argument;

    public FragmentCallbackDispatcher(Object target, Object argument, int kind) {

        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void accept(final Object arg) throws Exception {

        switch (this.kind) {
            case 1: {
                // For kind 1 the argument is a String fixed at construction, and the emitted value
                // must be a Throwable.
                OnlinePaymentSearchActivity.handleCargoPaymentListError((OnlinePaymentSearchActivity) this.target, (String) this.argument, (Throwable) arg);
                break;
            }

            // Every kind except 1, kind 2 included, lands here in accept. It needs a Boolean
            // argument and a String emission.
            default: {
                ((FragmentCargoDetails) this.target).showForwarderPdf((Boolean) this.argument, (String) arg);
                break;
            }
        }
    }

    @Override
    public void subscribe(final io.reactivex.SingleEmitter emitter) throws Exception {

        switch (this.kind) {
            case 2: {
                ((FragmentSelectAddressMapForRedirection) this.target).requestDeliveryPrice((Address) this.argument, emitter);
                break;
            }

            // Any kind but 2 loads the profile data, with the argument used as the Context.
            default: {
                SplashFragment.loadProfileData((SplashFragment) this.target, (Context) this.argument, emitter);
                break;
            }
        }
    }

    @Override
    public void switchFragment(final int index) {
        // index comes from the pager adapter, and the ViewPager is the stored argument.
        EditCargoActivity.selectTabAndRefresh((EditCargoActivity) this.target, (ViewPager) this.argument, index);
    }
}
