/*
 * Builds a transport-term request from the calculator data and shows the returned terms as a
 * calendar list. onCreate reads the data from the arguments and sets up CalendarCargoUtils with
 * it. onCreateView inflates the list and its adapter. onViewCreated parses the intake date, gives
 * it to CalendarCargoUtils and sends the request. The request always holds a transportation
 * service, plus intake and delivery services when the sender or receiver uses an address. A
 * loading wheel stays up until the response or the error arrives. CalendarCargoUtils turns the
 * response into calendar models for the adapter.
 */
package ru.qualalio.android.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.DateCalendarAdapter;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentCargoCheckDateBinding;
import ru.qualalio.android.helper.CalendarCargoUtils;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.Utils;
import ru.qualalio.android.network.model2.request.ClientTransportationTermRequest;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.Cargo;
import ru.qualalio.android.network.model2.response.CargoDelivery;
import ru.qualalio.android.network.model2.response.CargoIntake;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.ParamValueType;
import ru.qualalio.android.network.model2.response.Parameters;
import ru.qualalio.android.network.model2.response.PeriodTime;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

public class FragmentCargoCheckDate extends BaseFragment {

    /**
     * Public; set in onViewCreated from the intake date string and passed on to cargoUtils.
     */
    public DateTime selectedDate;

    private static final String PCD = "args_price_calculator_data";

    private FragmentCargoCheckDateBinding binding;
    public LoadingWheel loadingWheel;
    private DateCalendarAdapter dateCalendarAdapter;
    private CalendarCargoUtils cargoUtils;
    private PriceCalculatorData priceCalculatorData;

    public static FragmentCargoCheckDate newInstance(PriceCalculatorData priceCalculatorData) {
        Bundle args = new Bundle();
        args.putParcelable(PCD, priceCalculatorData);
        FragmentCargoCheckDate instance = new FragmentCargoCheckDate();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If there are no arguments the data stays null, and the next line fails on it, so
        // creation must go through newInstance.
        if (getArguments() != null) {
            priceCalculatorData = getArguments().getParcelable(PCD);
        }

        cargoUtils = new CalendarCargoUtils(getResources(), priceCalculatorData);
        cargoUtils.setBeforeTransferTime(priceCalculatorData.isBeforeTransferTime());
    }


    @Override
    public String getFireBaseScreenName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cargo_check_date, container, false, null);
        // Created here so that it exists before onViewCreated shows it.
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());

        initRecyclerView();

        return binding.getRoot();
    }

    private void initRecyclerView() {
        dateCalendarAdapter = new DateCalendarAdapter(getContext(), getLayoutInflater());
        binding.scheduleList.setHasFixedSize(true);
        binding.scheduleList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.scheduleList.setAdapter(dateCalendarAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String dateIntake = priceCalculatorData.getDateIntake();
        // Expects a two-digit day and month and a four-digit year separated by dots; text that
        // does not match makes Joda's parseDateTime throw IllegalArgumentException.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy");
        selectedDate = formatter.parseDateTime(dateIntake);
        // Set before the request is sent, so the selected date is in place when the calendar
        // models are built from the reply.
        cargoUtils.setSelectedDate(selectedDate);
        requestClientTransportationTerm(dateIntake);
    }

    @SuppressLint("CheckResult")
    private void requestClientTransportationTerm(String dateIntake) {
        ClientTransportationTermRequest request = new ClientTransportationTermRequest();

        final Cargo cargo = new Cargo();
        // The hand-over date sent to the server is derived from the same intake date string.
        cargo.setTogiveDate(priceCalculatorData.getToGiveDate(dateIntake));
        request.setCargo(cargo);

        ArrayList<Service> services = new ArrayList<>();
        // Transportation is always first; for example, with both a sender and a receiver address
        // the list ends up with three services: transportation, intake, delivery.
        Service service = createServiceTransportation().getService();
        services.add(service);
        request.setServices(services);

        if (priceCalculatorData.getIsSenderAddress()) {
            service = createIntakeService(dateIntake).getService();
            services.add(service);
        }

        if (priceCalculatorData.getIsReceiverAddress()) {
            service = createDeliveryService().getService();
            services.add(service);
        }

        // Both the success handler and the error handler dismiss the wheel, so it is never left
        // showing after a reply.
        loadingWheel.show();

        NetworkServiceV2_1.with(getContext()).api().getClientTransportationTerm(request)
                .compose(RxUtils.ui())
                .subscribe(this::loadTransferTerms, this::handleTransferTermsError);
    }

    /**
     * The raw list goes straight to cargoUtils, and its models replace the adapter's data.
     */
    private void loadTransferTerms(List terms) {
        loadingWheel.dismiss();
        List<DateCalendarAdapter.DateCalendarModel> dateCalendarModels = cargoUtils.getCalendarModels(terms);
        dateCalendarAdapter.setData(dateCalendarModels);
    }

    /**
     * Failures are only logged; the list keeps whatever it showed before.
     */
    private void handleTransferTermsError(Throwable e) {
        loadingWheel.dismiss();
        e.printStackTrace();
    }

    // Услуга перевозки
    private ServiceAmount createServiceTransportation() {
        // Unlike intake and delivery, this service is built from scratch, with its guid, name and
        // key taken from ServiceType.SHIPPING.
        final ServiceAmount serviceAmount = new ServiceAmount();
        // service
        serviceAmount.setChecked(true);
        Service service = new Service();
        ServiceType serviceType = ServiceType.SHIPPING;
        service.setGuid(serviceType.getGuid());
        service.setName(serviceType.getTitle());
        service.setKey(serviceType.getKey());
        // parameters
        ArrayList<Parameters> parameters = new ArrayList<>();
        Parameters parameter = new Parameters();
        ParamValueType paramValueType = ParamValueType.CargoTransportation;
        parameter.setName(paramValueType.getReadableName());
        parameter.setKey(paramValueType.getKey());
        parameter.setType(paramValueType);
        parameter.setRequired(true);
        parameter.setValidationRule("");
        parameter.setInputType("");
        // The single parameter's values come from the calculator data's own
        // createServiceTransportation.
        parameter.setValues(priceCalculatorData.createServiceTransportation());

        parameters.add(parameter);
        service.setParameters(parameters);
        serviceAmount.setService(service);
        return serviceAmount;
    }

    // Услуга доставки
    private ServiceAmount createDeliveryService() {
        // Starts from the ServiceAmount the calculator data returns, marks it checked, and
        // replaces its service's parameter list with one delivery parameter.
        ServiceAmount serviceAmount = priceCalculatorData.getDeliveryServiceAmount();
        serviceAmount.setChecked(true);
        Service service = serviceAmount.getService();

        // parameters
        ArrayList<Parameters> parameters = new ArrayList<>();
        Parameters parameter = new Parameters();

        parameter.setName("Доставка груза");
        parameter.setKey("deliveryCargo");
        parameter.setType(ParamValueType.CargoDelivery);
        parameter.setRequired(true);
        parameter.setValidationRule("");
        parameter.setInputType("");
        CargoDelivery cargoDelivery = createCargoDelivery();
        parameter.setValues(cargoDelivery);

        parameters.add(parameter);
        service.setParameters(parameters);
        serviceAmount.setService(service);
        return serviceAmount;
    }

    // Услуга забора
    private ServiceAmount createIntakeService(String dateIntake) {
        // Handled the same way as delivery, but the parameter carries a CargoIntake built from the
        // intake date.
        ServiceAmount serviceAmount = priceCalculatorData.getIntakeServiceAmount();
        serviceAmount.setChecked(true);
        Service service = serviceAmount.getService();

        // parameters
        ArrayList<Parameters> parameters = new ArrayList<>();
        Parameters parameter = new Parameters();
        parameter.setName("Забор груза");
        parameter.setKey("cargoIntake");
        parameter.setType(ParamValueType.CargoIntake);
        parameter.setRequired(true);
        parameter.setValidationRule("");
        parameter.setInputType("");
        CargoIntake cargoIntake = createCargoIntake(dateIntake);
        parameter.setValues(cargoIntake);

        parameters.add(parameter);
        service.setParameters(parameters);
        serviceAmount.setService(service);
        return serviceAmount;
    }

    private CargoIntake createCargoIntake(String dateIntake) {
        CargoIntake cargoIntake = new CargoIntake();

        Department senderDepartment = priceCalculatorData.getSenderDepartment();
        // If the sender department has no selected address, the intake is sent without an address.
        Addresses sender = Utils.getSelectedAddressFromDepartment(senderDepartment);

        if (sender != null) {
            cargoIntake.setAddress(sender.getAddress());
        }

        PeriodTime intakePeriod;
        // Falls back to PeriodTime's default period when none was chosen; the intake date is then
        // formatted from the date string and that period.
        if (priceCalculatorData.getIntakePeriod() != null) {
            intakePeriod = priceCalculatorData.getIntakePeriod();
        } else {
            intakePeriod = PeriodTime.createDefaultPeriod();
        }

        cargoIntake.setIntakeDate(DateHelper.formatDateForIntake(dateIntake, intakePeriod));
        // The same period object used to format the date is stored with the intake.
        cargoIntake.setIntakePeriod(intakePeriod);
        return cargoIntake;
    }

    private CargoDelivery createCargoDelivery() {
        CargoDelivery cargoDelivery = new CargoDelivery();

        // получатель
        Department receiverDepartment = priceCalculatorData.getReceiverDepartment();
        // The delivery carries only the receiver's selected address, and has none when the
        // department has no selected address.
        Addresses receiver = Utils.getSelectedAddressFromDepartment(receiverDepartment);

        if (receiver != null) {
            cargoDelivery.setAddress(receiver.getAddress());
        }
        return cargoDelivery;
    }

}
