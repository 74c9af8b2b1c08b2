/*
 * Supplies a pager with up to two pages of delivery details. The first is a price page built from
 * calculator data, recognised cargo, the delivery response, service amounts and the detail case.
 * The second is a term page built from the transportation terms and the cargo's target department.
 * The constructor only stores its arguments. getItem builds a fresh fragment for each position,
 * and getCount drops the term page when there are no terms.
 */
package ru.qualalio.android.activity.delivery.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.delivery.DetailDeliveryActivity;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.model2.response.TransportationTerm;

public class DeliveryDetailAdapter extends FragmentStatePagerAdapter {
    private List<TransportationTerm> transportationTerms;
    private Context context;
    private PriceCalculatorData pcdata;
    private OCR ocr;
    private DeliveryResponse deliveryResponse;
    private DetailDeliveryActivity.DetailCase detailCase;
    private List<ServiceAmount> serviceAmounts;

    public DeliveryDetailAdapter(FragmentManager fm, Context context, PriceCalculatorData pcdata, OCR ocr, List<TransportationTerm> transportationTerms, DeliveryResponse deliveryResponse, List<ServiceAmount> serviceAmounts, DetailDeliveryActivity.DetailCase detailCase) {
        super(fm);
        this.context = context;
        this.pcdata = pcdata;
        this.ocr = ocr;
        this.transportationTerms = transportationTerms;
        this.deliveryResponse = deliveryResponse;
        this.detailCase = detailCase;
        this.serviceAmounts = serviceAmounts;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return FragmentDeliveryPrice.createInstance(pcdata, ocr, deliveryResponse, serviceAmounts, detailCase);
            case 1:
                // Reads ocr and its cargo, so page 1 needs a non-null ocr with a cargo; the pager
                // only asks for this position when getCount returns 2.
                return FragmentDeliveryTerm.createInstance(transportationTerms, ocr.getCargo().getTargetDepartment());
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public int getCount() {
        // A null or empty term list gives a single price page; for example, three terms give 2
        // pages, price then term.
        return transportationTerms == null || transportationTerms.isEmpty() ? 1 : 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.cargo_check_price);
            case 1:
                return context.getString(R.string.cargo_check_date);
            default:
                // Only positions 0 and 1 have titles, matching the range getCount can return.
                throw new ArrayIndexOutOfBoundsException(position);
        }
    }
}
