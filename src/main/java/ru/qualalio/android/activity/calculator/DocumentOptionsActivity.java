/*
 * Shows one optional document-intake service for a price calculation, lets the user toggle it, and
 * returns the updated calculation data to the caller. start builds the launch intent. onCreate
 * reads that intent, wires the toolbar buttons and binds the service to the checkbox view. Each
 * toggle rebuilds the service's intake parameter in applyPackingService. The Next button stores
 * the service back into the data and finishes with RESULT_OK, while Back sets no result.
 */
package ru.qualalio.android.activity.calculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import ru.qualalio.android.R;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.ActivityDocumentOptionsBinding;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.Utils;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.CargoIntake;
import ru.qualalio.android.network.model2.response.ParamValueType;
import ru.qualalio.android.network.model2.response.Parameters;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.view.OptionalServiceView;

public class DocumentOptionsActivity extends AppCompatActivity {

    /**
     * The same extra key carries the data in and the returned result out.
     */
    public static final String EXTRA_PRICE_CALCULATOR_DATA = "priceCalculationData";
    public static final String EXTRA_SHOW_PRICE = "show_price";
    public static final int REQUEST_CODE = 5557;

    private boolean showPrice = true;
    private PriceCalculatorData priceCalculationData;
    /**
     * The service being edited; finishWithResult writes it back into priceCalculationData.
     */
    private ServiceAmount mDocumentService;
    private ActivityDocumentOptionsBinding binding;

    /**
     * Returns the intent rather than starting it, so the caller chooses how to launch it, for
     * example with REQUEST_CODE for a result.
     */
    public static Intent start(Context context, PriceCalculatorData priceCalculationData,
                               boolean showPrice) {
        Intent starter = new Intent(context, DocumentOptionsActivity.class);
        starter.putExtra(EXTRA_PRICE_CALCULATOR_DATA, priceCalculationData);
        starter.putExtra(EXTRA_SHOW_PRICE, showPrice);
        return starter;
    }

    public void handleToolbarBackClick(View view) {
        onBackPressed();
    }

    void handleToolbarNextClick(View view) {
        finishWithResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_document_options);

        parseIntent();
        initActionBar();
        initUi();
    }


    private void initUi() {
        binding.documentCheckbox.setPriceVisible(showPrice);
        setServicePackingView(binding.documentCheckbox, mDocumentService);
    }

    /**
     * The intent must carry the calculation data, since its document service is read immediately.
     * When the data holds no document service yet, one is created from it, so the screen always
     * has a service to bind.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        showPrice = intent.getBooleanExtra(EXTRA_SHOW_PRICE, true);
        priceCalculationData = intent.getParcelableExtra(EXTRA_PRICE_CALCULATOR_DATA);

        mDocumentService = priceCalculationData.getDocumentService();
        if (mDocumentService == null) {
            mDocumentService = priceCalculationData.createDocumentService();
        }
    }

    private void initActionBar() {
        binding.toolbarBackButton.setOnClickListener(v -> handleToolbarBackClick(v));
        binding.toolbarNextButton.setOnClickListener(v -> handleToolbarNextClick(v));
    }


    /**
     * Binds the view to the service. The shown price is the service's amount for the RUB currency
     * entry converted to a double, and each toggle goes to applyPackingService. The initial state
     * follows service.isChecked().
     */
    private void setServicePackingView(OptionalServiceView serviceView, ServiceAmount service) {
        serviceView.setVisibility(View.VISIBLE);
        serviceView.setPriceVisible(showPrice);
        serviceView.setPrice(MoneyHelper.getAmount(
                               service.getAmounts(),
                               CurrencyHelper.CURRENCY_RUB_UID).getAmount().doubleValue());
        serviceView.setStateListener(isChecked -> applyPackingService(service, isChecked));
        setOptionalServiceViewChecked(serviceView, service.isChecked());
    }

    /**
     * Writes the service back first, which matters when parseIntent had to create it, then returns
     * the data under the input's extra key.
     */
    private void finishWithResult() {
        priceCalculationData.setDocumentService(mDocumentService);
        Intent data = new Intent();
        data.putExtra(EXTRA_PRICE_CALCULATOR_DATA, priceCalculationData);

        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The active and selected states always change together here.
     */
    private void setOptionalServiceViewChecked(OptionalServiceView serviceView, boolean checked) {
        if (checked) {
            serviceView.setServiceActive();
            serviceView.setServiceSelected();
        } else {
            serviceView.setServiceInactive();
            serviceView.setServiceUnselected();
        }
    }

    /**
     * Replaces the service's parameters with a single required CargoIntake parameter built from
     * the current calculation data. This happens on every toggle, checked or not, and the checked
     * flag is recorded last.
     */
    public void applyPackingService(ServiceAmount service, boolean isChecked) {
        service.getService().getParameters().clear();
        ArrayList<Parameters> parameters = new ArrayList<>();
        Parameters parameter = new Parameters();
        parameter.setKey(ServiceType.INTAKE_DOCS.getKey());
        parameter.setName(ServiceType.INTAKE_DOCS.getTitle());
        parameter.setType(ParamValueType.CargoIntake);

        // Параметры
        CargoIntake intake = new CargoIntake();
        // The address is set only when the sender department has a selected address; otherwise the
        // intake carries no address.
        Addresses adr = Utils.getSelectedAddressFromDepartment(priceCalculationData.getSenderDepartment());
        if (adr != null) {
            intake.setAddress(adr.address);
        }
        // Converts the stored day.month.year date into a year-month-day date-time string. The
        // input has no time part, so the time prints as 00:00:00. A date not in that pattern makes
        // parseDateTime throw.
        DateTime dt = DateTimeFormat.forPattern("dd.MM.yyyy").parseDateTime(priceCalculationData.getDateIntake());
        String dateTimeISO = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").print(dt);
        intake.setIntakeDate(dateTimeISO);
        intake.setIntakePeriod(priceCalculationData.getIntakePeriod());
        parameter.setValues(intake);
        parameter.setInputType("");
        parameter.setRequired(true);

        parameters.add(parameter);
        service.getService().setParameters(parameters);

        service.setChecked(isChecked);
    }
}
