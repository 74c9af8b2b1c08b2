/*
 * Hosts the tabbed order lists and keeps their current filter. Filter changes reach this fragment
 * only as OrdersApplyFilterEvent on OrdersEventBus, which is subscribed in onViewCreated and
 * cleared in onDestroyView. Each such event replaces orderFiltersData and updates the reset link.
 * A reset publishes a default filter instead of setting the field, so the field is always updated
 * the same way. New orders go through NewOrderActivity for a result.
 */
package ru.qualalio.android.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.CompositeDisposable;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.activity.base.FragmentsNavigationActionBarActivity;
import ru.qualalio.android.activity.order.NewOrderActivity;
import ru.qualalio.android.data.OrderFiltersData;
import ru.qualalio.android.data.models.NewOrderModel;
import ru.qualalio.android.fragment.order.adapter.OrdersPagerAdapter;
import ru.qualalio.android.fragment.order.filter.IssuanceOrdersFilterFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderCreatedFragment;

/**
 * Экран доверенностей водителя: вкладки активных и архивных, фильтр и новая доверенность
 */
public class IssuanceOrdersFragment extends BaseFragment {
    private static final String FIREBASE_SCREEN_NAME = "issuance_orders";

    /**
     * Holds the event-bus subscription; clear() in onDestroyView ends it while keeping the
     * container usable for a new view.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * As a fragment field it outlives view re-creation. It starts as a default filter, which shows
     * no reset link.
     */
    private OrderFiltersData orderFiltersData = new OrderFiltersData();

    public static IssuanceOrdersFragment newInstance() {
        return new IssuanceOrdersFragment();
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_issuance_orders, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager viewPager = view.findViewById(R.id.vpIssuanceOrders);
        // The child fragment manager ties the tab pages to this fragment.
        viewPager.setAdapter(new OrdersPagerAdapter(requireContext(), getChildFragmentManager()));
        ((TabLayout) view.findViewById(R.id.tlIssuanceOrders)).setupWithViewPager(viewPager);

        view.findViewById(R.id.ivIssuanceOrdersBack).setOnClickListener(v -> onBackClick(this, v));
        view.findViewById(R.id.ivIssuanceOrdersFilter).setOnClickListener(v -> onFilterButtonClick(this, v));
        view.findViewById(R.id.tvIssuanceOrdersResetFilter).setOnClickListener(v -> onResetFilterClick(this, v));
        view.findViewById(R.id.btnIssuanceOrdersNewOrder).setOnClickListener(v -> onNewOrderClick(this, v));
        // A filter kept from an earlier view shows the reset link straight away.
        showResetFilter();

        // The bus is a PublishSubject, so events published while no view exists are not replayed
        // here later.
        compositeDisposable.add(OrdersEventBus.INSTANCE.provide().subscribe(event -> onOrdersFilterEvent(this, event)));
    }

    @Override
    public void onDestroyView() {
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lists are loaded again so the new order shows up, and the created order is shown.
        if (requestCode == NewOrderActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            OrdersEventBus.INSTANCE.publish(new OrdersEvent.OrdersApplyFilterEvent(orderFiltersData));
            // When the result carries no model, no confirmation screen opens, but the lists have
            // still been reloaded.
            NewOrderModel newOrderModel = data.getParcelableExtra(NewOrderModel.ARG_NEW_ORDER_MODEL);
            if (newOrderModel != null) {
                ((FragmentsNavigationActionBarActivity) requireActivity()).addFragment(NewOrderCreatedFragment.newInstance(newOrderModel));
            }
        }
    }

    private void showResetFilter() {
        // getView is null once the view is destroyed, and then nothing changes.
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.tvIssuanceOrdersResetFilter).setVisibility(orderFiltersData.filteringEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    public static void onBackClick(IssuanceOrdersFragment fragment, View view) {
        ((FragmentsNavigationActionBarActivity) fragment.requireActivity()).back();
    }

    /**
     * The filter screen starts from the current filter object.
     */
    public static void onFilterButtonClick(IssuanceOrdersFragment fragment, View view) {
        ((FragmentsNavigationActionBarActivity) fragment.requireActivity()).addFragment(IssuanceOrdersFilterFragment.newInstance(fragment.orderFiltersData));
    }

    /**
     * This only publishes. This fragment's own subscription, like any other subscriber, then
     * stores the default filter and hides the reset link.
     */
    public static void onResetFilterClick(IssuanceOrdersFragment fragment, View view) {
        OrdersEventBus.INSTANCE.publish(new OrdersEvent.OrdersApplyFilterEvent(new OrderFiltersData()));
    }

    public static void onNewOrderClick(IssuanceOrdersFragment fragment, View view) {
        NewOrderActivity.startActivityForResult(fragment);
    }

    public static void onOrdersFilterEvent(IssuanceOrdersFragment fragment, OrdersEvent event) {
        // Other events, such as the archive refresh, are ignored here.
        if (event instanceof OrdersEvent.OrdersApplyFilterEvent) {
            fragment.orderFiltersData = ((OrdersEvent.OrdersApplyFilterEvent) event).getOrderFiltersData();
            fragment.showResetFilter();
        }
    }
}
