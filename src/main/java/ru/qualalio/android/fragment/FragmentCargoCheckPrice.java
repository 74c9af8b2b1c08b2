/*
 * Shows a cargo's price breakdown as a list of priced lines with a total, plus a warning banner
 * when the estimate may be inaccurate. The calculator data arrives through the fragment arguments
 * and is read in onCreate. onCreateView then wires the banner's click, builds the price list and
 * total from that data, and decides whether the banner shows and which message its dialog will
 * use. Tapping the banner text opens a dialog whose OK button dismisses it and calls the
 * listener's onGoToSetGabarit. The dialog message id is state shared between showOrHideWarning,
 * which writes it, and showGabaritesDialog, which reads it.
 */
package ru.qualalio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.CargoCheckActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.CargoCheckPriceItemAdapter;
import ru.qualalio.android.api.PriceCalculationUtils;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.CargoCheckPriceItemModel;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.DialogSetCargoSizeAlertBinding;
import ru.qualalio.android.databinding.FragmentCargoCheckPriceBinding;
import ru.qualalio.android.enumType.TransportationKindType;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.FragmentCargoCheckHelper;
import ru.qualalio.android.helper.InsuranceHelper;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.PriceHelper;
import ru.qualalio.android.helper.ServiceUtils;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.ServiceAmount;

public class FragmentCargoCheckPrice extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the calculator data and onCreate reads it back.
     */
    private static final String PCD = "args_price_calculator_data";

    private PriceCalculatorData priceCalculatorData;

    private FragmentCargoCheckPriceBinding binding;

    /**
     * Method reference used unless newInstance assigns another listener; the dialog's OK button
     * calls it.
     */
    private FragmentCargoCheck.Listener listener = CargoCheckActivity::goToSetGabarit;

    /**
     * String resource for the dialog text, set by showOrHideWarning; it keeps its previous value,
     * initially 0, when the cargo is neither oversized without dimensions nor fully hard-packed.
     */
    private int dialogMessageStringId;

    /**
     * The data goes through the arguments, so a tab the system recreates has it too. The listener
     * is assigned directly to its field; a recreated tab keeps the check screen's own request.
     */
    public static FragmentCargoCheckPrice newInstance(PriceCalculatorData priceCalculatorData,
                                                      FragmentCargoCheck.Listener listener){
        Bundle args = new Bundle();
        args.putParcelable(PCD, priceCalculatorData);
        FragmentCargoCheckPrice result = new FragmentCargoCheckPrice();
        result.setArguments(args);
        result.listener = listener;
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments bundle that newInstance sets; without it getArguments() returns
        // null and this line throws.
        priceCalculatorData = getArguments().getParcelable(PCD);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_cargo_check_price, container, false, null);

        // All three steps run before the view is returned, so the dialog message id is already set
        // by the time the user can tap the banner text.
        initEventHandlers();

        loadPriceItems();
        showOrHideWarning();

        return binding.getRoot();
    }
    /**
     * Dimensions count as specified when any cargo has both a length and a width. For example, a
     * single oversized cargo with a length and weight but no width leaves the flag false, selects
     * message 68_1 and shows the banner.
     */
    public void showOrHideWarning() {
        List<CargoDataModel> cargos = priceCalculatorData.getCargoDataModels();
        boolean hasSpecifiedDimensions = false;
        if (cargos != null && !cargos.isEmpty()) {
            for (CargoDataModel cargo : cargos) {
                if (cargo.getLength() != null && cargo.getWidth() != null) {
                    hasSpecifiedDimensions = true;
                }
            }
        }

        // The oversized message takes precedence over the hard-package one; when neither branch
        // runs, the previous message id is kept.
        if (checkIfCargoIsNonGabarit() && !hasSpecifiedDimensions) {
            dialogMessageStringId = R.string.package_info_68_1;
        } else if (checkIfCargoHasHardPackage()) {
            dialogMessageStringId = R.string.package_info_68_2;
        }
        // This works out to: visible only when dimensions are missing and at least one of the two
        // checks holds. With dimensions present the banner stays hidden even if the message was
        // set to 68_2.
        int visibility =
                (!checkIfCargoIsNonGabarit() || hasSpecifiedDimensions)
                && (!checkIfCargoHasHardPackage() || hasSpecifiedDimensions) ? View.GONE : View.VISIBLE;
        binding.inaccurateCalculationRoot.setVisibility(visibility);
    }

    /**
     * Only a list of exactly one cargo can count; zero or several cargos, a null list or a null
     * entry give false. The cargo needs a length and a weight before the calculator's own oversize
     * check, run with the auto-transport flag, decides the result.
     */
    public boolean checkIfCargoIsNonGabarit() {
        if (priceCalculatorData == null) return false;
        List<CargoDataModel> cargos = priceCalculatorData.getCargoDataModels();
        if (cargos == null || cargos.size() != 1) return false;
        CargoDataModel cargoDataModel = cargos.get(0);
        if (cargoDataModel == null) return false;
        Double cargoLength = cargoDataModel.getLength();
        Double cargoWeight = cargoDataModel.getWeight();
        if (cargoLength != null && cargoWeight != null) {
            boolean isTransportationTypeAuto = priceCalculatorData.isTransportationTypeAuto();
            return priceCalculatorData.hasOversizedCargos(isTransportationTypeAuto);
        }
        return false;

    }

    /**
     * True only when every cargo is hard-packed; a null or empty list gives false rather than the
     * loop's starting true.
     */
    private boolean checkIfCargoHasHardPackage() {
        if (priceCalculatorData == null) return false;

        List<CargoDataModel> cargos = priceCalculatorData.getCargoDataModels();
        if (cargos == null || cargos.size() == 0) return false;
        boolean res = true;
        for (CargoDataModel cargo : cargos) {
            res &= cargo.isHardPackage();
        }
        return res;
    }

    private void initEventHandlers() {
        binding.inaccurateCalculationTextView.setOnClickListener(view -> showGabaritesDialog());
    }

    /**
     * Builds an AlertDialog around a custom view. Cancel only dismisses it; OK dismisses it and
     * then calls the listener's onGoToSetGabarit.
     */
    public void showGabaritesDialog(){
        DialogSetCargoSizeAlertBinding dialogBinding =
                (DialogSetCargoSizeAlertBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_set_cargo_size_alert, null, false, null);

        dialogBinding.messageTextView.setText(dialogMessageStringId);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogBinding.getRoot());
        final AlertDialog dialog = builder.create();
        dialog.show();

        dialogBinding.cancelTextView.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.okTextView.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onGoToSetGabarit();
        });
    }

    // The same as the dialog's OK button above.
    public static void onGoToSetGabaritClick(FragmentCargoCheckPrice fragment, AlertDialog dialog, View view) {
        dialog.dismiss();
        fragment.listener.onGoToSetGabarit();
    }

    /**
     * Builds the lines in a fixed order: transport, intake services and pickup, delivery,
     * insurance, packing, delivery services, documents, then pickup-point fees. Each listed amount
     * is added into totalSum. Only the transport step sets the currency, and insurance joins the
     * total even when no line shows it.
     */
    private void loadPriceItems(){
        ArrayList<CargoCheckPriceItemModel> items = new ArrayList<>();

        boolean isExpress = priceCalculatorData.isTransportationTypeExpress();
        boolean isInsuranceUsed = InsuranceHelper.isInsuranceExistsAntNotZero(priceCalculatorData);
        Money tempMoney;
        double totalSum = 0;
        String senderUid = priceCalculatorData.getSenderDepartment().getBranch().getUID();
        String receiverUid = priceCalculatorData.getReceiverDepartment().getBranch().getUID();
        // True only when both branch UIDs are non-null and equal. It switches the transport line
        // to the warehouse-handling amount and label.
        boolean isSenderMoscow = senderUid != null && receiverUid != null && senderUid.equals(receiverUid);

        String currency = "";

        // Auto transport has two cases: express with a fixed express price, and otherwise a fixed
        // auto price. Any other transport uses the avia price when it is non-zero. When none of
        // these applies there is no transport line.
        if (priceCalculatorData.isTransportationTypeAuto()) {
            //итого = транспортировка + упаковка + все остальные услуги, которые сложили, если есть

            //от каких сумм расчитывать выбираем
            ServiceAmount serviceAmountExpressMinimum = ServiceUtils.getServiceAmountByGuid(priceCalculatorData.getPackingServices(), ServiceType.HANDLING_IN_WAREHOUSE.getGuid());
            Money tempMoneyExpressMinimum;

            //добавляем сумму за транспортировку
            boolean isExpressMinimum = priceCalculatorData.isTransportationTypeExpress()
                    && priceCalculatorData.getExpressPriceFixedTenge() != null;
            // totalSum holds only the transport price here. For express with insurance the line
            // also includes the first insurance amount: 5000 + 200 shows 5200, and the later
            // insurance step raises totalSum from 5000 to 5200 without a separate line.
            if (isExpressMinimum) {
                tempMoney = priceCalculatorData.getExpressPriceFixedTengeMoney();
                currency = tempMoney.getAmountCurrency();

                // For the same branch, the RUB amount of the warehouse-handling service replaces
                // the express price. The line still uses the express price's Money object and
                // currency.
                if (isSenderMoscow) {
                    tempMoneyExpressMinimum = MoneyHelper.getAmount(serviceAmountExpressMinimum.amounts, CurrencyHelper.CURRENCY_RUB_UID);
                    totalSum += tempMoneyExpressMinimum.getPrice();
                } else {
                    totalSum += tempMoney.getPrice();
                }

                if (isExpress && isInsuranceUsed) {
                    tempMoney.setAmount(totalSum + priceCalculatorData.getInsuranceServiceAmount().getAmounts().get(0).getAmount());
                } else {
                    tempMoney.setAmount(totalSum);
                }

                items.add(getTransportationTypeItem(isSenderMoscow, tempMoney));

            } else if (priceCalculatorData.getAutoPriceFixedTenge() != null) {
                tempMoney = priceCalculatorData.getAutoPriceFixedTengeMoney();
                currency = tempMoney.getAmountCurrency();
                //если груз негабаритный - добавляем дополнительную стоимость
                double transportationPrice = (isSenderMoscow
                        ? MoneyHelper.getAmount(serviceAmountExpressMinimum.amounts, CurrencyHelper.CURRENCY_RUB_UID).getPrice()
                        : tempMoney.getPrice()) + getNonGabaritPrice();
                // The oversize surcharge is added only in this non-express auto branch. An auto
                // price of 3000 with a 500 surcharge gives a 3500 line and adds 3500 to totalSum.
                totalSum += transportationPrice;

                tempMoney.setAmount(transportationPrice);
                items.add(getTransportationTypeItem(isSenderMoscow, tempMoney));
            }

        } else {
            // For non-auto transport the avia price is compared to 0 rather than null, and the
            // line's amount is set to the Money's own price.
            if (priceCalculatorData.getAviaPriceFixedTenge() != 0) {
                tempMoney = priceCalculatorData.getAviaPriceFixedMoney();
                currency = tempMoney.getAmountCurrency();
                totalSum += tempMoney.getPrice();
                tempMoney.setAmount(tempMoney.getPrice());
                items.add(getTransportationTypeItem(isSenderMoscow, tempMoney));
            }
        }

        // Услуги забора - только для неэкспресса
        if (!isExpress && priceCalculatorData.getIsSenderAddress()) {
            // Only checked intake services with a positive RUB price get a line. Names are
            // rewritten for Moscow-additional services and for the night-transport service.
            if (priceCalculatorData.getIntakeServices() != null) {
                for (ServiceAmount serviceAmount : priceCalculatorData.getIntakeServices()) {
                    if (serviceAmount.isChecked()) {
                        tempMoney = MoneyHelper.getAmount(serviceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
                        double cost = tempMoney.getPrice();
                        if (cost > 0) {
                            String itemName = serviceAmount.getService().getName();
                            if (PriceCalculationUtils.isMoscowAdditional(serviceAmount)) {
                                itemName = getString(R.string.string_intake_formatted, itemName);
                            } else if (serviceAmount.getService().getGuid().equals(ServiceType.TRANSPORTATION_AT_NIGHT.getGuid())) {
                                itemName = getString(R.string.puck_up_night);
                            }
                            items.add(new CargoCheckPriceItemModel(itemName, tempMoney));
                            totalSum += cost;
                        }
                    }
                }
            }
            // Берем груз
            tempMoney = priceCalculatorData.getIntakeAmount();
            // Once the sender-address branch runs, the pickup amount is always listed and added,
            // even when it is zero.
            totalSum += tempMoney.getAmount();
            items.add(new CargoCheckPriceItemModel(getString(R.string.take_cargo), tempMoney));
        }

        // Доставляем груз только для неэкспресса
        if (!isExpress && priceCalculatorData.getIsReceiverAddress()) {
            // Unlike the checked delivery services below, the delivery amount gets a line whatever
            // its value.
            tempMoney = priceCalculatorData.getDeliveryAmount();
            totalSum += tempMoney.getAmount();
            items.add(new CargoCheckPriceItemModel(getString(R.string.deliver_cargo), tempMoney));
        }


        // Страховка учитывается в сумме всегда, если включена
        if (isInsuranceUsed) {
            // Only the first amount in the insurance list is used, both here and in the express
            // transport line above.
            totalSum += priceCalculatorData.getInsuranceServiceAmount().getAmounts().get(0).getAmount();
            if (!isExpress) {
                items.add(new CargoCheckPriceItemModel(getString(R.string.insurance),
                        priceCalculatorData.getInsuranceServiceAmount().getAmounts().get(0)));
            }
        }

        // Упаковка; запечатывание для экспресса не учитываем
        if (priceCalculatorData.getPackingServices() != null) {
            for (ServiceAmount pricingItem : priceCalculatorData.getPackingServices()) {
                // Sealing is skipped for express. The hard-package service is renamed on the
                // calculator data's own service object, so the new name persists after this call.
                if (pricingItem.isChecked() && !(isExpress && pricingItem.getService().getGuid().equals(ServiceType.SEALING.getGuid()))) {
                    if (pricingItem.getService().getGuid().equals(ServiceType.HARDPACKAGE.getGuid())) {
                        pricingItem.getService().setName(getString(R.string.rigid_packaging));
                    }
                    tempMoney = MoneyHelper.getRubleMoney(pricingItem.getAmounts());
                    // Packing items with a zero price are neither listed nor summed.
                    if (tempMoney.getPrice() > 0) {
                        items.add(new CargoCheckPriceItemModel(pricingItem.getService().getName(), tempMoney));
                        totalSum += tempMoney.getAmount();
                    }
                }
            }
        }

        // Услуги доставки - только для неэкспресса
        if (!isExpress && priceCalculatorData.getIsReceiverAddress()) {
            if (priceCalculatorData.getDeliveryServices() != null) {
                for (ServiceAmount serviceAmount : priceCalculatorData.getDeliveryServices()) {
                    if (serviceAmount.isChecked()) {
                        tempMoney = MoneyHelper.getAmount(serviceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
                        double cost = tempMoney.getPrice();
                        if (cost > 0) {
                            String itemName = serviceAmount.getService().getName();
                            if (PriceCalculationUtils.isMoscowAdditional(serviceAmount)) {
                                itemName = getString(R.string.string_delivery_formatted, itemName);
                            }
                            items.add(new CargoCheckPriceItemModel(itemName, tempMoney));
                            totalSum += cost;
                        }
                    }
                }
            }
        }

        // Услуги по документам
        if (priceCalculatorData.getDocumentService() != null) {
            ServiceAmount serviceAmount = priceCalculatorData.getDocumentService();
            // An unchecked document service or one with a zero RUB amount adds nothing.
            double cost = MoneyHelper.getAmount(serviceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmount();
            if (cost > 0 && serviceAmount.isChecked()) {
                totalSum += cost;
                tempMoney = MoneyHelper.getAmount(serviceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
                items.add(new CargoCheckPriceItemModel(getString(R.string.service_documents), tempMoney));
            }
        }

        // Сдать в ПВЗ, забрать в ПВЗ - только для неэкспресса
        if (!isExpress) {
            // A missing pickup-point price counts as 0 and produces no line. Each positive price
            // is labelled with its own department's name.
            double additionalPriceA = priceCalculatorData.getAdditionalPriceA() != null ? priceCalculatorData.getAdditionalPriceA().getPrice() : 0;

            if (additionalPriceA > 0) {
                String address = priceCalculatorData.getSenderDepartment().getDepartmentName();
                items.add(new CargoCheckPriceItemModel(getString(R.string.put_in_pvz, address), new Money(additionalPriceA)));
                totalSum += additionalPriceA;
            }
            double additionalPriceB = priceCalculatorData.getAdditionalPriceB() != null ? priceCalculatorData.getAdditionalPriceB().getPrice() : 0;
            if (additionalPriceB > 0) {
                String address = priceCalculatorData.getReceiverDepartment().getDepartmentName();
                items.add(new CargoCheckPriceItemModel(getString(R.string.get_from_pvz, address), new Money(additionalPriceB)));
                totalSum += additionalPriceB;
            }
        }

        // The total uses the currency taken from the transport line, or an empty string when no
        // transport line was built.
        tempMoney = new Money(totalSum, currency);

        binding.totalPrice.setText(PriceHelper.getPriceWithCurrencySymbolSpaced(getActivity(), tempMoney));
        binding.recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the calculator data alongside the built lines.
        CargoCheckPriceItemAdapter adapter = new CargoCheckPriceItemAdapter(getContext(), priceCalculatorData, items);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the surcharge only when the calculator reports oversized cargo under the current
     * transport flag and the surcharge Money exists with a positive price. Otherwise it returns 0.
     */
    private double getNonGabaritPrice() {
        boolean isTransportationTypeAuto = priceCalculatorData.isTransportationTypeAuto();
        boolean hasOversizedCargo = priceCalculatorData.hasOversizedCargos(isTransportationTypeAuto);
        if (hasOversizedCargo) {
            Money nonGabaritPriceMoney = priceCalculatorData.getNonGabaritPriceMoney();
            if (nonGabaritPriceMoney != null && nonGabaritPriceMoney.getPrice() > 0) {
                return nonGabaritPriceMoney.getPrice();
            }
        }
        return 0;
    }

    /**
     * Same-branch shipments always get the warehouse-processing label. Otherwise auto is named
     * full express only when the transportation type's UID equals the express GUID and that type
     * is active. Avia gets the plane label, and any other kind falls back to the car label.
     */
    private CargoCheckPriceItemModel getTransportationTypeItem(boolean isSenderMoscow, Money price) {
        if (isSenderMoscow) {
            return new CargoCheckPriceItemModel(getString(R.string.processing_cargo_in_warehouse), price);
        }
        String name;
        TransportationKindType trType = TransportationKindType.getKind(priceCalculatorData.getKindOfTransportation().getKindOfTransportationTypeGuid());
        switch (trType) {
            case AUTO:
                boolean isExpressMinimum = TransportationKindType.EXPRESS.getGuid().equals(priceCalculatorData.getTransportationType().getUid()) && priceCalculatorData.getTransportationType().isActive();
                name = isExpressMinimum
                     ? FragmentCargoCheckHelper.fullExpressName(priceCalculatorData.getPackingServices(), getActivity())
                     : getString(R.string.car_transportation_type);
                break;
            case AVIA:
                name = getString(R.string.plane_transportation_type);
                break;
            default:
                name = getString(R.string.car_transportation_type);
                break;
        }
        return new CargoCheckPriceItemModel(name, price);
    }

    /**
     * Only replaces the field. The price list is rebuilt on the next onCreateView, and a recreated
     * fragment reads the newInstance data from its arguments again in onCreate.
     */
    public void setPriceCalculatorData(PriceCalculatorData priceCalculatorData) {
        this.priceCalculatorData = priceCalculatorData;
    }

    @Override
    public String getFireBaseScreenName() {
        // No screen name is reported for this fragment.
        return null;
    }
}
