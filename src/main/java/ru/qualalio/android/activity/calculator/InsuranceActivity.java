/*
 * Lets the user set a declared cargo value for insurance, requests the insurance price for it, and
 * returns the updated PriceCalculatorData to the caller. onCreate reads the calculator data from
 * the intent before any other step uses it; onResume subscribes text watchers on the amount field,
 * and onStop disposes them along with any pending price request. When neither sender nor receiver
 * is from Kazakhstan, the RfRf mode applies: a FORCE_ENABLED/FORCE_DISABLED state is switched
 * through dialogs, and limit violations open a required-insurance dialog. Otherwise, exceeding a
 * limit locks the checkbox as checked. In both modes, a debounced watcher fetches the price, and
 * the next button stays disabled until that price loads.
 */
package ru.qualalio.android.activity.calculator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import io.reactivex.internal.observers.LambdaObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding3.widget.RxTextView;

import ru.qualalio.android.App;
import ru.qualalio.android.R;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.data.models.PriceCalculatorData.RfRfInsuranceState;
import ru.qualalio.android.databinding.ActivityInsuranceBinding;
import ru.qualalio.android.dialog.DialogCargoInsurance;
import ru.qualalio.android.dialog.insurance.DialogInsurance;
import ru.qualalio.android.dialog.insurance.DialogInsuranceDecline;
import ru.qualalio.android.dialog.insurance.DialogInsuranceDeclineImpossible;
import ru.qualalio.android.dialog.insurance.DialogInsuranceRequired;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.NumberFormatter;
import ru.qualalio.android.helper.PriceHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.model2.request.InsuranceParams;
import ru.qualalio.android.network.model2.response.InsurancePrice;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.ParamValueType;
import ru.qualalio.android.network.model2.response.Parameters;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

import static ru.qualalio.android.data.models.PriceCalculatorData.RfRfInsuranceState.FORCE_DISABLED;
import static ru.qualalio.android.data.models.PriceCalculatorData.RfRfInsuranceState.FORCE_ENABLED;

/**
 * Launched for a result; the caller gets RESULT_OK with modified calculator data, or
 * RESULT_CANCELED on back.
 */
public class InsuranceActivity extends AppCompatActivity {

	/**
	 * Key for both the incoming calculator data and the data returned in the result intent.
	 */
	public static final String EXTRA_PRICE_CALCULATOR_DATA = "insurance_pcd";
	public static final String EXTRA_SHOW_PRICE = "show_price";
	public static final String EXTRA_INSURANCE_WEIGHT = "insurance_weight";

	public static final int REQUEST_CODE = 5555;

	private static final String FIREBASE_SCREEN_NAME = "editing_insurance";

	/**
	 * Holds the text-field watchers; initRxWatchers replaces it, and onStop disposes it.
	 */
	private io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
	private ActivityInsuranceBinding binding;
	/**
	 * Only the most recently started price request is kept here, so onStop can dispose it.
	 */
	private io.reactivex.disposables.Disposable mInsuranceDisposable;

	/**
	 * Set once the limit notification has been shown; the text-change path in this instance then
	 * does not show it again.
	 */
	private boolean isNotificationShowed;
	/**
	 * Local copy of the data's change-allowed flag; the price-request handler clears it, and
	 * finishWithResult writes it back.
	 */
	private boolean insuranceChangeAllowed;

	/**
	 * Last amount accepted by the formatting handlers; invalid input is reverted to it, and it is
	 * the amount returned as the declared value.
	 */
	private double prevInsuranceValue;
	/**
	 * Last RfRf amount that passed insuranceValueIsValid; rollbackInsuranceValue restores the
	 * field to it.
	 */
	private double previousValidRfRfInsuranceValue;
	private double pricePerKg;
	private double maxPrice;
	private long mWeightAll;

	/**
	 * Set only by handleInsurancePriceLoaded; finishWithResult attaches the declared-amount
	 * parameter to its service.
	 */
	private InsurancePrice mInsuranceServiceAmount;

	private PriceCalculatorData priceCalculatorData;

	/**
	 * Rebuilt on every checkInsuranceRequired call, so the dialogs receive the reasons from the
	 * latest check.
	 */
	private Set<String> reasonsInsuranceRequired;

	/**
	 * Both forced states route the link to startInsuranceDialog, which toggles between them; any
	 * other state hides the link.
	 */
	private void checkInsuranceActionButton() {
		TextView action = binding.insuranceAction;
		RfRfInsuranceState state = priceCalculatorData.getRfRfInsuranceState();
		switch (state) {
			case FORCE_DISABLED:
				action.setText(R.string.insurance_cargo);
				action.setTextColor(getResources().getColor(R.color.colorAccent));
				action.setOnClickListener(view -> startInsuranceDialog());
				break;
			case FORCE_ENABLED:
				action.setText(R.string.insurance_cancel);
				action.setTextColor(getResources().getColor(R.color.gray));
				action.setOnClickListener(view -> startInsuranceDialog());
				break;
			default:
				action.setVisibility(View.GONE);
		}
	}

	/**
	 * Collects every limit that is broken, not only the first. Example: 60000 for 500 kg gives 120
	 * per kg, which is over 100, so the per-kg reason is added and true is returned.
	 */
	private boolean checkInsuranceRequired(double declaredAmount) {
		reasonsInsuranceRequired = new HashSet<>();

		// With zero total weight, a positive amount divided by it gives positive infinity, so this
		// reason is added.
		boolean isPricePerKgExceeded = declaredAmount / getWeightAll() > 100;
		if (isPricePerKgExceeded) {
			reasonsInsuranceRequired.add(getString(R.string.insurance_dialog_text_denial_reason_declared_price_per_kg));
		}

		boolean isPriceExceeded = declaredAmount > 500000;
		if (isPriceExceeded) {
			reasonsInsuranceRequired.add(getString(R.string.insurance_dialog_text_denial_reason_declared_price_max));
		}

		boolean isFragileCargo = priceCalculatorData.isFragileCargo();
		if (isFragileCargo) {
			reasonsInsuranceRequired.add(getString(R.string.insurance_dialog_text_denial_reason_fragile_cargo));
		}

		return isPricePerKgExceeded || isPriceExceeded || isFragileCargo;
	}

	public void finishWithResult() {
		boolean isEmpty = binding.insuranceET.getText().length() == 0;
		// The empty check must come first, because parsing empty text throws
		// NumberFormatException.
		if (isEmpty || getInsuranceValueFromField() < 1) {
			App.toast(FIREBASE_SCREEN_NAME, R.string.error_message_13);
			return;
		}

		RfRfInsuranceState state = priceCalculatorData.getRfRfInsuranceState();
		// In FORCE_DISABLED with a limit broken, nothing happens and the screen stays open; the
		// user has to resolve it through the required-insurance dialog.
		if (state != FORCE_DISABLED || !checkInsuranceRequired(getInsuranceValueFromField())) {
			ArrayList<Parameters> params = new ArrayList<>();
			Parameters parameter = new Parameters();
			parameter.setRequired(binding.checkbox.isChecked());
			parameter.setKey("declaredAmount");
			parameter.setInputType("");
			parameter.setName("\u041e\u0431\u044a\u044f\u0432\u043b\u0435\u043d\u043d\u0430\u044f \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c");
			parameter.setType(ParamValueType.Money);
			parameter.setRequired(binding.checkbox.isChecked());
			Money money = Money.rubZero();
			// Uses the last accepted value rather than re-parsing the field.
			money.setAmount(prevInsuranceValue);
			parameter.setValues(money);
			params.add(parameter);
			mInsuranceServiceAmount.getService().setParameters(params);
			priceCalculatorData.setInsuranceEnabled(binding.checkbox.isChecked());

			// This can only clear the flag: if the data already disallows changes, it stays false;
			// otherwise it takes the local value.
			if (priceCalculatorData.isInsuranceChangeAllowed()) {
				priceCalculatorData.setInsuranceChangeAllowed(insuranceChangeAllowed);
			}
			priceCalculatorData.setInsuranceValue(prevInsuranceValue);
			priceCalculatorData.setInsuranceServiceAmount(mInsuranceServiceAmount);

			Intent intent = new Intent();
			intent.putExtra(EXTRA_PRICE_CALCULATOR_DATA, priceCalculatorData);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	private void finishWithoutResult() {
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * Package-private because the decline dialogs call it back; stores the disabled state,
	 * unchecks the box and refreshes the action link.
	 */
	void forceDisableInsurance() {
		priceCalculatorData.setRfRfInsuranceState(FORCE_DISABLED);
		priceCalculatorData.setInsuranceEnabled(false);
		binding.checkbox.setChecked(false);
		checkInsuranceActionButton();
	}

	/**
	 * Used in non-RfRf mode when a limit is exceeded: the box is forced checked and made
	 * unclickable until handleInsuranceTextChanged re-enables it.
	 */
	private void forceDisableInsuranceRk() {
		binding.checkbox.setEnabled(false);
		binding.checkbox.setChecked(true);
		binding.insurancePrice.setTextColor(getResources().getColor(R.color.green));
	}

	private void forceEnableInsurance() {
		priceCalculatorData.setRfRfInsuranceState(FORCE_ENABLED);
		priceCalculatorData.setInsuranceEnabled(true);
		binding.checkbox.setChecked(true);
		checkInsuranceActionButton();
	}

	/**
	 * Undebounced watcher for non-RfRf mode. RxBinding's textChanges also emits the current text
	 * on subscribe, so each resume re-runs the handler. An error ends this subscription.
	 */
	private io.reactivex.disposables.Disposable getInsuranceChanges() {
		io.reactivex.Observable changes = RxTextView.textChanges(binding.insuranceET).map(CharSequence::toString)
			.compose(RxUtils.uiObservable());
		LambdaObserver<String> observer = new LambdaObserver<>(this::handleInsuranceTextChanged, Throwable::printStackTrace, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
		changes.subscribe(observer);
		return observer;
	}

	/**
	 * Empty text is filtered out before the price request; the 100 ms debounce coalesces fast
	 * typing into one request.
	 */
	private io.reactivex.disposables.Disposable getInsuranceChangesForRequestingPrice() {
		io.reactivex.Observable changes = RxTextView.textChanges(binding.insuranceET)
			.debounce(100L, TimeUnit.MILLISECONDS).filter((CharSequence text) -> text.length() > 0)
			.map(CharSequence::toString)
			.compose(RxUtils.uiObservable());
		LambdaObserver<String> observer = new LambdaObserver<>(this::handleInsuranceTextForPriceRequest, Throwable::printStackTrace, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
		changes.subscribe(observer);
		return observer;
	}

	@SuppressLint("CheckResult")
	private void getInsurancePrice(String insuranceValue) {
		binding.progress.setVisibility(View.VISIBLE);
		priceCalculatorData.getFromBranch().getUID();
		priceCalculatorData.getToBranch().getUID();
		Money money = new Money(Double.valueOf(Double.parseDouble(insuranceValue)));
		money.setAmount(Double.parseDouble(insuranceValue));
		money.setAmountCurrency(CurrencyHelper.Currency.RUB.getGuid());



		InsuranceParams insuranceParams = new InsuranceParams(priceCalculatorData.getFromBranch().getUID(), priceCalculatorData.getToBranch().getUID(), money, priceCalculatorData.getCargoTotalWeight(), priceCalculatorData.getCargoTotalVolume(), priceCalculatorData.getMaxDimension());
		binding.toolbarNextButton.setEnabled(false);
		mInsuranceDisposable = NetworkServiceV2_1.with(this).api()
			.getInsurancePrice(insuranceParams)
			.compose(RxUtils.ui())
			.subscribe(this::handleInsurancePriceLoaded, this::handleInsurancePriceError);

	}

	/**
	 * Returns the stored value if it is non-null and nonzero; otherwise returns 100 per kg of
	 * cargo. Example: models 10 kg × 3 and 5 kg × 2 give 40 kg, so 4000. With no data or no
	 * models, it returns 0.
	 */
	private double getInsuranceValue() {
		double value = 0f;
		double weightAll = 0f;
		if (priceCalculatorData != null) {
			if (priceCalculatorData.getInsuranceValue() != null && priceCalculatorData.getInsuranceValue() != 0) {
				return priceCalculatorData.getInsuranceValue();
			} else if (priceCalculatorData.getCargoDataModels() != null) {
				for (CargoDataModel model : priceCalculatorData.getCargoDataModels()) {
					weightAll += model.getWeight() * model.getCount();
				}
				value = weightAll * 100;
			}
		}
		return value;
	}

	/**
	 * Strips grouping spaces and accepts a comma decimal, so "12 500,50" parses to 12500.5.
	 * Non-numeric text throws NumberFormatException.
	 */
	private double getInsuranceValueFromField() {
		String clean = binding.insuranceET.getText().toString().replace(" ", "");
		if (clean.contains(",")) {
			clean = clean.replace(",", ".");
		}
		return Double.parseDouble(clean);
	}

	/**
	 * The one-second debounce means the required dialog is only considered once the text has
	 * stayed unchanged for a second.
	 */
	private io.reactivex.disposables.Disposable getRfRfInsuranceChanges() {
		io.reactivex.Observable changes = RxTextView.textChanges(binding.insuranceET).debounce(1000L, TimeUnit.MILLISECONDS).map(CharSequence::toString)
			.compose(RxUtils.uiObservable());
		LambdaObserver<String> observer = new LambdaObserver<>(this::handleRfRfInsuranceTextChanged, Throwable::printStackTrace, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
		changes.subscribe(observer);
		return observer;
	}

	/**
	 * Sums each model's weight multiplied by its count, like getInsuranceValue.
	 */
	private double getWeightAll() {
		double weightAll = 0;
		List<CargoDataModel> cargoDataModels = priceCalculatorData.getCargoDataModels();
		// With no models the result is 0; callers dividing a positive amount by it get infinity,
		// which their per-kg checks count as over the limit.
		if (cargoDataModels != null) {
			for (CargoDataModel model : priceCalculatorData.getCargoDataModels()) {
				weightAll += model.getWeight() * model.getCount();
			}
		}
		return weightAll;
	}

	private void initActionBar() {
		binding.toolbarBackButton.setOnClickListener(view -> onBackPressed());
		// The next button goes through validation; back always cancels without a result.
		binding.toolbarNextButton.setOnClickListener(view -> finishWithResult());
	}

	private void initEventHandlers() {
		binding.infoImage.setOnClickListener(view -> showInsuranceNotification(true));
		binding.checkbox.setChecked(priceCalculatorData.isInsuranceEnabled());
		// Only recolors the price; the checked state itself is read by finishWithResult.
		binding.checkbox.setOnCheckedChangeListener((button, isChecked) -> {
			int color = isChecked ? R.color.green : R.color.gray;
			binding.insurancePrice.setTextColor(getResources().getColor(color));
		});
	}

	/**
	 * A new container is created on each resume after the previous one is disposed, so each
	 * watcher is subscribed once per visible period.
	 */
	private void initRxWatchers() {
		compositeDisposable.dispose();
		compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

		// RfRf mode gets the slow required-check watcher plus an immediate formatter; the other
		// mode gets one watcher that both formats and enforces limits.
		if (checkRfRf()) {
			binding.rfRfInsuranceContainer.setVisibility(View.VISIBLE);
			binding.secondContainer.setVisibility(View.GONE);
			// Re-applied on each resume because dialogs may have changed the stored enabled flag.
			binding.checkbox.setChecked(priceCalculatorData.isInsuranceEnabled());
			checkInsuranceActionButton();

			io.reactivex.disposables.Disposable disposableRk = getRfRfInsuranceChanges();
			compositeDisposable.add(disposableRk);

			io.reactivex.disposables.Disposable formatterDisposable = rfRfInsuranceFormatter();
			compositeDisposable.add(formatterDisposable);
		} else {
			binding.rfRfInsuranceContainer.setVisibility(View.GONE);
			binding.secondContainer.setVisibility(View.VISIBLE);

			io.reactivex.disposables.Disposable disposableRk = getInsuranceChanges();
			compositeDisposable.add(disposableRk);
		}

		// Price text starts gray; setCalculatedInsurancePrice recolors it from the checkbox once a
		// price loads.
		binding.insurancePrice.setTextColor(getResources().getColor(R.color.gray));

		// Subscribed in both modes.
		io.reactivex.disposables.Disposable disposable = getInsuranceChangesForRequestingPrice();
		compositeDisposable.add(disposable);
	}

	/**
	 * The limit fields are set here before any watcher can read them. If getInsuranceValue returns
	 * 0, the truncated intent weight gives the default; e.g. 40 kg gives 4000.
	 */
	private void initUI() {
		pricePerKg = 100;
		maxPrice = 500000;

		double price = getInsuranceValue();
		if (price == 0) {
			price = mWeightAll * pricePerKg;
		}

		showInsuranceValue(price, ".");

		ServiceAmount amounts = priceCalculatorData.getInsuranceServiceAmount();
		// Without a stored service amount, the ruble label is shown; otherwise the currency is
		// taken from the amount matched to the ruble id.
		String currencyName = amounts == null ? getString(R.string.rub_str) : CurrencyHelper.getShortName(this, MoneyHelper.getAmount(amounts.amounts, CurrencyHelper.CURRENCY_RUB_UID).getAmountCurrency());
		binding.currencyName.setText(currencyName);
		binding.insuranceAction.getPaint().setUnderlineText(true);
	}

	/**
	 * The complement of checkInsuranceRequired with the same bounds. Example: 500000 for 6000 kg
	 * is about 83 per kg and valid, while 500001 is not.
	 */
	private boolean insuranceValueIsValid(Double insuranceValue) {
		double weightAll = getWeightAll();
		return insuranceValue / weightAll <= 100 && insuranceValue <= 500000 && !priceCalculatorData.isFragileCargo();
	}

	/**
	 * Non-RfRf handler. It rewrites the field itself, and each rewrite re-enters here through the
	 * watcher.
	 */
	private void handleInsuranceTextChanged(@NonNull String insurance) throws Exception {
		if (TextUtils.isEmpty(insurance))
			return;
		// Writing the dot version back triggers another emission, which is then parsed.
		if (insurance.contains(",")) {
			showInsuranceValue(insurance.replaceAll(",", "."));
			return;
		}
		insurance = insurance.replaceAll(" ", "");

		String separator = ".";
		int pointIndex = insurance.indexOf('.');
		if (pointIndex != -1) {
			// The count includes the point itself, so "12.345" gives 4 and is rejected; at most
			// two decimals are accepted.
			int numberOfDigitsAfterComma = insurance.length() - pointIndex;
			if (numberOfDigitsAfterComma >= 4) {
				showInsuranceValue(prevInsuranceValue, ".");
				return;
			}
		} else {
			// With an empty separator, indexOf returns 0, so the check below only matches
			// one-character text, which it excludes; integers are never skipped.
			separator = "";
		}

		// input ending with the decimal point is still being typed
		if (insurance.length() != 1 && insurance.length() - 1 == insurance.indexOf(separator)) {
			return;
		}
		try {
			Double insuranceValue = Double.valueOf(insurance);
			double insuranceValuePerKilogramm = insuranceValue / getWeightAll();

			boolean insuranceIsChanged = priceCalculatorData.getInsuranceValue() != null
				&& !insuranceValue.equals(priceCalculatorData.getInsuranceValue());
			// Compares the per-kg ratio with exactly 100 and the value with 1; only when both
			// differ and the value changed does the data stop allowing changes.
			boolean insuranceIsNotDefault = insuranceValuePerKilogramm != 100;
			boolean insuranceIsNotZero = insuranceValue != 1d;

			if (insuranceIsChanged && insuranceIsNotDefault && insuranceIsNotZero) {
				priceCalculatorData.setInsuranceChangeAllowed(false);
			}

			// Stops the loop that showInsuranceValue's setText would otherwise cause through the
			// watcher.
			if (prevInsuranceValue == insuranceValue) {
				return;
			}
			prevInsuranceValue = insuranceValue;
			showInsuranceValue(insuranceValue, separator);

			// The boundary here is inclusive (>= maxPrice), while checkInsuranceRequired uses a
			// strict > 500000. At exactly 500000 only this branch fires. The per-kg check uses
			// getWeightAll().
			boolean isInsuranceValueRequired = insuranceValue >= maxPrice || insuranceValue/ getWeightAll() > pricePerKg;
			if (isInsuranceValueRequired) {
				forceDisableInsuranceRk();
				if (!isNotificationShowed) {
					showInsuranceNotification();
				}
			} else {
				// Unlocks the checkbox but leaves it checked.
				binding.checkbox.setEnabled(true);
			}

		} catch (NumberFormatException e) {
			// Unparseable text is replaced by the last accepted value.
			showInsuranceValue(prevInsuranceValue, separator);
		}
	}

	/**
	 * Its condition is the same as checkRfRf, so the local flag is cleared only in RfRf mode, when
	 * the amount differs from getInsuranceValue. The price is requested whether or not the amount
	 * parses here.
	 */
	private void handleInsuranceTextForPriceRequest(String insuranceText) throws Exception {
		if (TextUtils.isEmpty(insuranceText))
			return;
		insuranceText = insuranceText.replace(" ", "");
		if (!priceCalculatorData.isSenderFromKazakhstan() && !priceCalculatorData.isReceiverFromKazakhstan() && insuranceChangeAllowed) {
			try {
				double insurance = Double.parseDouble(insuranceText);
				if (insurance != getInsuranceValue()) {
					insuranceChangeAllowed = false;
				}
			} catch (NumberFormatException ignored) {

			}
		}
		getInsurancePrice(insuranceText);
	}

	private void handleInsurancePriceLoaded(InsurancePrice servicePrice) throws Exception {
		// Picks the ruble amount from the response; the whole response is kept for the result.
		Money insurancePrice = MoneyHelper.getAmount(servicePrice.amounts, CurrencyHelper.CURRENCY_RUB_UID);
		mInsuranceServiceAmount = servicePrice;
		setCalculatedInsurancePrice(insurancePrice);
		binding.currencyName.setText(CurrencyHelper.getShortName(this, insurancePrice.getAmountCurrency()));

		binding.toolbarNextButton.setEnabled(true);
		binding.progress.setVisibility(View.GONE);
	}

	/**
	 * Hides the progress and shows the error. The next button, disabled when the request started,
	 * is re-enabled only by a successful load.
	 */
	private void handleInsurancePriceError(Throwable throwable) throws Exception {
		binding.progress.setVisibility(View.GONE);
		App.toast(FIREBASE_SCREEN_NAME, throwable);
	}

	/**
	 * A broken limit opens the required dialog only in FORCE_DISABLED; in FORCE_ENABLED nothing
	 * more is needed. Without a broken limit, the action link is refreshed.
	 */
	private void handleRfRfInsuranceTextChanged(String insuranceText) throws Exception {
		if (!TextUtils.isEmpty(insuranceText)) {
			insuranceText = insuranceText.replaceAll(" ", "");
			double insurance = Double.valueOf(insuranceText);
			if (checkInsuranceRequired(insurance)) {
				RfRfInsuranceState state = priceCalculatorData.getRfRfInsuranceState();
				if (state == FORCE_DISABLED) {
					startInsuranceRequiredDialog();
				}
			} else {
				checkInsuranceActionButton();
			}
		}
	}

	/**
	 * RfRf counterpart of handleInsuranceTextChanged: the same formatting and revert rules,
	 * without the limit enforcement.
	 */
	public void handleInsuranceTextFormatted(String insuranceValue) throws Exception {
		if (TextUtils.isEmpty(insuranceValue))
			return;
		if (insuranceValue.contains(",")) {
			showInsuranceValue(insuranceValue.replaceAll(",", "."));
			return;
		}
		insuranceValue = insuranceValue.replaceAll(" ", "");

		String separator = ".";
		int pointIndex = insuranceValue.indexOf('.');
		if (pointIndex != -1) {
			int numberOfDigitsAfterComma = insuranceValue.length() - pointIndex;
			if (numberOfDigitsAfterComma >= 4) {
				showInsuranceValue(prevInsuranceValue, ".");
				return;
			}
		} else {
			separator = "";
		}

		// input ending with the decimal point is still being typed
		if (insuranceValue.length() != 1 && insuranceValue.length() - 1 == insuranceValue.indexOf(separator)) {
			return;
		}
		try {
			double value = Double.parseDouble(insuranceValue);

			// Runs before the unchanged-value return, so a valid amount is recorded even when the
			// text only needed reformatting.
			if (previousValidRfRfInsuranceValue != value && insuranceValueIsValid(value)) {
				previousValidRfRfInsuranceValue = value;
			}

			if (prevInsuranceValue == value) {
				return;
			}
			prevInsuranceValue = value;
			showInsuranceValue(value, separator);
		} catch (NumberFormatException ignored) {
			showInsuranceValue(prevInsuranceValue, separator);
		}
	}

	private void parseIntent() {
		priceCalculatorData = getIntent().getParcelableExtra(EXTRA_PRICE_CALCULATOR_DATA);
		// The cast truncates the weight; e.g. 12.7 becomes 12.
		mWeightAll = (long) priceCalculatorData.getCargoTotalWeight();
		insuranceChangeAllowed = priceCalculatorData.isInsuranceChangeAllowed();
	}

	/**
	 * Even with 0 ms, debounce hands each emission to RxJava's computation scheduler, and a newer
	 * text replaces one not yet delivered.
	 */
	private io.reactivex.disposables.Disposable rfRfInsuranceFormatter() {
		io.reactivex.Observable changes = RxTextView.textChanges(binding.insuranceET).debounce(0L, TimeUnit.MILLISECONDS).map(CharSequence::toString)
			.compose(RxUtils.uiObservable());
		LambdaObserver<String> observer = new LambdaObserver<>(this::handleInsuranceTextFormatted, Throwable::printStackTrace, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
		changes.subscribe(observer);
		return observer;
	}

	/**
	 * Runs when the required dialog is dismissed. If the user did not enable insurance, the field
	 * goes back to the last valid amount and the disabled state is reapplied.
	 */
	private void rollbackInsuranceValue() {
		RfRfInsuranceState state = priceCalculatorData.getRfRfInsuranceState();
		if (state == FORCE_DISABLED) {
			showInsuranceValue(previousValidRfRfInsuranceValue, ".");
			forceDisableInsurance();
		}
	}

	private void setCalculatedInsurancePrice(Money amount) {
		int color = binding.checkbox.isChecked() ? R.color.green : R.color.gray;
		binding.insurancePrice.setVisibility(View.VISIBLE);
		binding.insurancePrice.setTextColor(getResources().getColor(color));
		// The "+" argument is passed to PriceHelper when the price text is built.
		String price = PriceHelper.getPriceWithCurrencySymbolSpaced(this, amount, "+");
		binding.insurancePrice.setText(price);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = (ActivityInsuranceBinding) DataBindingUtil.setContentView(this, R.layout.activity_insurance);
		// Must run first, since every later step reads priceCalculatorData.
		parseIntent();
		initActionBar();
		initUI();
		initEventHandlers();
	}

	@Override
    public void onResume() {
		super.onResume();
		// Watchers are rebuilt on each resume because onStop disposes them.
		initRxWatchers();
	}

	@Override
	public void onStop() {
		// Also disposes the in-flight price request, so its callbacks do not touch the stopped
		// screen.
		compositeDisposable.dispose();
		if (mInsuranceDisposable != null) {
			mInsuranceDisposable.dispose();
		}
		super.onStop();
	}

    /**
     * The info icon passes true to always show it; otherwise it shows once per calculator data,
     * because the flag set here is stored in that data and returned with it.
     */
    void showInsuranceNotification(boolean ignorePrevious) {
        boolean insuranceLimitNotifyed = priceCalculatorData.isInsuranceLimitNotifyed();
        if (ignorePrevious || !insuranceLimitNotifyed) {
            String message = String.format(getString(R.string.insurance_notification_message_part2),
                    PriceHelper.getPrice(this, priceCalculatorData, pricePerKg, true));
            String message2 = String.format(getString(R.string.insurance_notification_message_part3),
                    PriceHelper.getPrice(this, priceCalculatorData, maxPrice, true));

            DialogCargoInsurance.show(this, message, message2);
            isNotificationShowed = true;
            priceCalculatorData.setInsuranceLimitNotifyed(true);
        }
    }

    private void showInsuranceNotification() {
        showInsuranceNotification(false);
    }

    /**
     * An empty separator is passed for integer input and "." when a point is present.
     */
    private void showInsuranceValue(double insuranceValue, @NonNull String exponenta) {
        showInsuranceValue(NumberFormatter.formatAsDouble(insuranceValue, exponenta));
    }

	/**
	 * Keeps the caret at the same distance from the end after reformatting. Example: if "1000"
	 * with the caret at 4 becomes "1 000", the caret moves to 5. If the character before the caret
	 * is a space, the caret steps back over it.
	 */
	private void showInsuranceValue(String insuranceText) {
		int oldLength = binding.insuranceET.getText().length();
		int oldPosition = binding.insuranceET.getSelectionStart();
		binding.insuranceET.setText(insuranceText);
		final int newLength = binding.insuranceET.getText().length();
		int newPosition = oldPosition + (newLength - oldLength);
		if (newPosition > 0 && newPosition <= newLength) {
			if (insuranceText.charAt(newPosition - 1) == ' ') {
				newPosition--;
			}
			binding.insuranceET.setSelection(newPosition);
		} else {
			binding.insuranceET.setSelection(newLength - 1);
		}
	}

	/**
	 * This intent carries only the weight extra.
	 */
	public static Intent start(Context context, long weightAll) {
		Intent intent = new Intent(context, InsuranceActivity.class);
		intent.putExtra(EXTRA_INSURANCE_WEIGHT, weightAll);
		return intent;
	}

	public static Intent start(Context context, PriceCalculatorData priceCalculatorData, boolean calcPrice) {
		Intent intent = new Intent(context, InsuranceActivity.class);
		intent.putExtra(EXTRA_PRICE_CALCULATOR_DATA, priceCalculatorData);
		intent.putExtra(EXTRA_SHOW_PRICE, calcPrice);
		return intent;
	}

	private boolean checkRfRf() {
		return !priceCalculatorData.isSenderFromKazakhstan() && !priceCalculatorData.isReceiverFromKazakhstan();
	}

	private void startDeclineImpossibleDialog() {
		new DialogInsuranceDeclineImpossible(this, reasonsInsuranceRequired).showDialog();
	}

	private void startDeclineInsuranceDialog() {
		new DialogInsuranceDecline(this, prevInsuranceValue, this::forceDisableInsurance).showDialog();
	}

	/**
	 * Toggles the RfRf state. Leaving FORCE_ENABLED either shows why it cannot be declined or asks
	 * for confirmation; otherwise insurance is enabled directly.
	 */
	public void startInsuranceDialog() {
		RfRfInsuranceState state = priceCalculatorData.getRfRfInsuranceState();
		if (state == FORCE_ENABLED) {
			if (checkInsuranceRequired(prevInsuranceValue)) {
				startDeclineImpossibleDialog();
			} else {
				startDeclineInsuranceDialog();
			}
		} else {
			forceEnableInsurance();
		}
	}

	private void startInsuranceRequiredDialog() {
		// Enable and disable are passed as callbacks; the dismiss listener below then rolls back
		// the field when insurance stays disabled.
		DialogInsurance dialog = new DialogInsuranceRequired(this, reasonsInsuranceRequired, this::forceEnableInsurance, this::forceDisableInsurance);
		dialog.setOnDismissListener(dialogInterface -> rollbackInsuranceValue());
		dialog.showDialog();
	}

	@Override
	public void onBackPressed() {
		// Back never returns data, even if the amount was edited.
		finishWithoutResult();
	}

}
