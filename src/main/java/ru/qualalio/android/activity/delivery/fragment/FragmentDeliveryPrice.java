/*
 * Shows an itemised delivery price list: one row per service plus a bold total row. createInstance
 * packs the inputs into the fragment's argument Bundle, and onViewCreated reads them back.
 * initRecyclerAdapter picks the service list by detail case, may rename the floor-lifting service,
 * sums the prices in roubles and installs an anonymous adapter. For delivery requests the rows are
 * the requested services plus the delivery itself. Otherwise they come from the passed service
 * amounts, minus zero-priced and night-transport services.
 */
package ru.qualalio.android.activity.delivery.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.delivery.DetailDeliveryActivity;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.FragmentRequestDeliverySummaryHelper;
import ru.qualalio.android.helper.ServiceAmountHelper;
import ru.qualalio.android.helper.ServicesDecorator;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.ServiceAmount;

public class FragmentDeliveryPrice extends Fragment {

    /**
     * Bound by ButterKnife in onViewCreated and null before that point.
     */
    @BindView(R.id.list)
    public RecyclerView recyclerView;

    public static FragmentDeliveryPrice createInstance(PriceCalculatorData pcdata, OCR ocr, DeliveryResponse deliveryResponse, List<ServiceAmount> serviceAmounts, DetailDeliveryActivity.DetailCase detailCase) {
        FragmentDeliveryPrice fragment = new FragmentDeliveryPrice();
        Bundle bundle = new Bundle();
        // Calculator data is optional and stored only when present; onViewCreated checks for the
        // key before reading it.
        if (pcdata != null) {
            bundle.putParcelable(PriceCalculatorData.class.getName(), pcdata);
        }
        bundle.putParcelable(DeliveryResponse.class.getName(), deliveryResponse);
        bundle.putSerializable(DetailDeliveryActivity.DetailCase.class.getName(), detailCase);
        // The cast requires the caller's list to be a Serializable implementation such as
        // ArrayList, otherwise it throws ClassCastException.
        bundle.putSerializable(ServiceAmount.class.getName(), (Serializable) serviceAmounts);
        bundle.putParcelable(OCR.class.getName(), ocr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates from the container's context, so container must be non-null here.
        return android.view.LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_recycler_delivery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A missing key means no calculator data was given, which leaves pcdata null and skips the
        // floor-service rename.
        PriceCalculatorData pcdata = getArguments().containsKey(PriceCalculatorData.class.getName()) ? getArguments().getParcelable(PriceCalculatorData.class.getName()) : null;
        DeliveryResponse deliveryResponse = getArguments().getParcelable(DeliveryResponse.class.getName());
        final DetailDeliveryActivity.DetailCase detailCase = (DetailDeliveryActivity.DetailCase) getArguments().getSerializable(DetailDeliveryActivity.DetailCase.class.getName());
        initRecyclerAdapter(pcdata, deliveryResponse, detailCase);
    }

    private boolean isIntegerValue(BigDecimal bigDecimal) {
        // stripTrailingZeros turns 12.00 into 12 with scale 0 (integer) and 12.10 into 12.1 with
        // scale 1 (not integer); 1E+3 gets a negative scale and also counts as integer.
        return bigDecimal.stripTrailingZeros().scale() <= 0;
    }

    private List<ServiceAmount> getCustomServicesWithPrice() {
        // Unchecked cast back to the list stored by createInstance.
        return (List<ServiceAmount>) getArguments().getSerializable(ServiceAmount.class.getName());
    }

    private List<ServiceAmount> filterZeroServicesAndNightService(List<ServiceAmount> allServices) {
        ArrayList<ServiceAmount> servicesWithPrice = new ArrayList<>();
        for (ServiceAmount serviceAmount : allServices) {
            try {
                // Keeps services whose first amount has a non-zero price and whose GUID is not the
                // night-transport one; a NullPointerException from a missing service or amount
                // drops that entry through the empty catch.
                if (serviceAmount.amounts.get(0).getPrice() != 0.00 && !ServiceType.TRANSPORTATION_AT_NIGHT.getGuid().equals(serviceAmount.getService().getGuid())) {
                    servicesWithPrice.add(serviceAmount);
                }
            } catch (NullPointerException e) {
            }
        }
        return servicesWithPrice;
    }

    private void initRecyclerAdapter(final PriceCalculatorData pcdata, DeliveryResponse deliveryResponse, final DetailDeliveryActivity.DetailCase detailCase) {
        List<ServiceAmount> services;
        // pcdata is dereferenced in this branch, so it is required for delivery requests despite
        // being optional in the arguments.
        if (detailCase == DetailDeliveryActivity.DetailCase.REQUEST_DELIVERY) {
            // The requested services are followed by the delivery's own amount, so the delivery is
            // the last row before the total; the list returned by the filter must support add.
            services = ServicesDecorator.filterOnlyRequestedServices(pcdata.getDeliveryPRRServices(), deliveryResponse.getServiceAmountList());
            services.add(deliveryResponse.getServiceAmount());
        } else if (detailCase == DetailDeliveryActivity.DetailCase.REDIRECTION) {
            // Redirection and every other case build their rows the same way.
            services = filterZeroServicesAndNightService(getCustomServicesWithPrice());
        } else {
            services = filterZeroServicesAndNightService(getCustomServicesWithPrice());
        }
        // если груз нестандартный для лифтов, меняем название услуги подъема на этаж
        if (pcdata != null && !FragmentRequestDeliverySummaryHelper.isCargoStandartForLifts(pcdata.getCargoDataModels())) {
            services = ServiceAmountHelper.changeFloorServiceName(services, getActivity());
        }
        //2 составляем сумму цен заказанных услуг
        BigDecimal sum = new BigDecimal(0);

        if (detailCase == DetailDeliveryActivity.DetailCase.REQUEST_DELIVERY) {
            //2.1 считаем сумму заказанных услуг + цена доставки
            double s = ServicesDecorator.calculateServicesPrice(pcdata.getDeliveryPRRServices(), services, CurrencyHelper.Currency.RUB);
            sum = sum.add(BigDecimal.valueOf(s + CurrencyHelper.getMoneyWithTargetCurrency(deliveryResponse.getServiceAmount().amounts, CurrencyHelper.Currency.RUB).getPrice()));
        } else {
            // For other cases the total is summed over the argument list filtered by
            // ServicesDecorator, separately from the rows built above.
            List<ServiceAmount> serviceAmounts = ServicesDecorator.filterZeroPriceServices(getCustomServicesWithPrice());
            for (ServiceAmount serviceAmount : serviceAmounts) {
                // BigDecimal.valueOf uses the double's shortest decimal form, so 26.56 stays 26.56
                // instead of its binary expansion; 26.56 plus 70.0 gives 96.56.
                sum = sum.add(BigDecimal.valueOf(CurrencyHelper.getMoneyWithTargetCurrency(serviceAmount.getAmounts(), CurrencyHelper.Currency.RUB).getPrice()));
            }
        }
        //2.2 преобразуем цифры до 2го знака после запятой, но если она «12.00» то оставляем 12, если «12.10» - так и делаем
        final String finalSum = isIntegerValue(sum) ? sum.setScale(0, RoundingMode.HALF_EVEN).toString() : sum.setScale(2, RoundingMode.HALF_EVEN).toString();
        // An effectively final copy, so that the anonymous adapter can capture the list.
        final List<ServiceAmount> finalServices = services;

        //3 устанавливаем адаптер
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Positions below the list size are services, and the next one is the total; three
                // services give rows 0 to 2 and the total at 3.
                if (position < finalServices.size()) {
                    ((ViewHolder) holder).bind(priceFromService(finalServices.get(position)), position);
                } else {
                    //строка суммы заказанных услуг + цена доставки
                    ((ViewHolder) holder).bind(new PriceData(getString(R.string.sum), finalSum, true), position);
                }
            }

            private PriceData priceFromService(ServiceAmount service) {
                //сумма 27.00 показывается как «27», 26.56 — как «26.56», 70.00 — как «70»
                BigDecimal sum = BigDecimal.valueOf(CurrencyHelper.getMoneyWithTargetCurrency(service.amounts, CurrencyHelper.Currency.RUB).getPrice());

                // Each row uses the same integer-or-two-decimals rule as the total, after
                // converting the amount to roubles.
                String sumStr = isIntegerValue(sum) ? sum.setScale(0, RoundingMode.HALF_EVEN).toString() : sum.setScale(2, RoundingMode.HALF_EVEN).toString();
                return new PriceData(service.getService().getName(), sumStr, false);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_info_price_item, parent, false);
                return new ViewHolder(itemView);
            }

            @Override
            public int getItemCount() {
                // The extra row is the total, so an empty service list still shows a sum of 0.
                return finalServices.size() + 1;
            }

            public class ViewHolder extends RecyclerView.ViewHolder {
                public TextView price;
                public TextView text;
                public View divider;

                public ViewHolder(final View itemView) {
                    super(itemView);
                    price = (TextView) itemView.findViewById(R.id.price);
                    text = (TextView) itemView.findViewById(R.id.text);
                    divider = itemView.findViewById(R.id.divider);

                }

                public void bind(PriceData price, int position) {
                    // Only the first row and the total row show their divider.
                    divider.setVisibility(position == 0 || price.isAmount() ? View.VISIBLE : View.GONE);
                    text.setText(price.getText());
                    this.price.setText(price.getPrice(itemView.getContext()));
                    // The total row is bold in the sum colour; other rows reset both typefaces to
                    // normal because holders are recycled.
                    if (price.isAmount()) {
                        text.setTypeface(null, Typeface.BOLD);
                        text.setTextColor(getContext().getResources().getColor(R.color.sum_color));
                        this.price.setTypeface(null, Typeface.BOLD);
                    } else {
                        text.setTypeface(null, Typeface.NORMAL);
                        this.price.setTypeface(null, Typeface.NORMAL);
                    }
                }
            }

            // Row model holding a label, a preformatted amount and whether the row is the total.
            public class PriceData {
                public String text;
                public String priceStr;
                public boolean amount;

                public PriceData(String text, String priceStr, boolean amount) {
                    this.text = text;
                    this.priceStr = priceStr;
                    this.amount = amount;
                }

                public String getPrice(Context context) {
                    // Wraps the number in the price_str format resource.
                    return context.getString(R.string.price_str, priceStr);
                }

                public String getText() {
                    return text;
                }

                public boolean isAmount() {
                    return amount;
                }
            }
        });

    }
}
