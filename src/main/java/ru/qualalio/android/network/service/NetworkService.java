/*
 * Builds one process-wide HTTP and Retrofit stack and uses it for API calls, push-token
 * registration and cargo price calculation. The first call to either with method creates the
 * single instance from the application context. It builds an OkHttp client with auth, build-info,
 * server-address and, optionally, event-tracking interceptors, then wraps it in the Retrofit
 * client that api() returns. Price calculation runs in a deferred Single: getPackagePrice sends
 * three calculator requests on cargo subsets, getCargoPrice sends one for the whole order, and the
 * answers are combined into a PriceCalculationDataHolder. Push registration chains a Retrofit call
 * with a blocking follow-up that sets subscriptions and messaging topics, while the static helpers
 * turn server error bodies and verification codes into IOExceptions.
 */
package ru.qualalio.android.network.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Single;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

import ru.qualalio.android.AppMessaging;
import ru.qualalio.android.CrashHelper;
import ru.qualalio.android.SharedPreferencesManager;
import ru.qualalio.android.api.servicetasks.PriceCalculationDataHolder;
import ru.qualalio.android.data.PushData;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.db.models.TownModel;
import ru.qualalio.android.helper.NumberFormatter;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.ApiException;
import ru.qualalio.android.network.AuthenticatorInterceptor;
import ru.qualalio.android.network.BuildAndDeviceInfoInterceptor;
import ru.qualalio.android.network.GsonWithErrorConverterFactory;
import ru.qualalio.android.network.QualalioApi;
import ru.qualalio.android.network.model.CalculatorBitrixResponse;
import ru.qualalio.android.network.model.request.PhoneVerificationCodeRequest;
import ru.qualalio.android.network.model.request.RegisterDevicePushRequest;
import ru.qualalio.android.network.model.request.UpdateDevicePushRequest;
import ru.qualalio.android.network.model.response.BasePushResponse;
import ru.qualalio.android.network.model.response.PhoneVerificationCodeResponse;

import urlbuilder.ApiUrlBuilder;

public final class NetworkService {

    /**
     * Only a push response whose description equals this text exactly lets onDevicePushRegistered
     * go on to send subscriptions and set messaging topics.
     */
    private static final String PUSH_SUBSCRIPTION_SUCCESSFUL = "Пользователь подписан успешно!";

    /**
     * Guards creation of the single instance. The instance field is volatile and is written only
     * after buildRetrofitInstance returns, so any thread that sees it non-null also sees its built
     * client fields.
     */
    private static final Object lock = new Object();
    private static volatile NetworkService instance;

    /**
     * Holds the application context passed in by the with methods, so the singleton keeps no
     * reference to a screen-level context.
     */
    private Context context;
    /**
     * Stays null unless a non-blank name was given at creation; buildRetrofitInstance adds the
     * event-tracking interceptor only when it is set.
     */
    private String screenName;
    /**
     * Shared by Retrofit and by the direct synchronous calculator requests in getCargoPrice and
     * getPriceCargoTempInternal.
     */
    private OkHttpClient okHttpClient;
    private QualalioApi apiClient;

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * locked check stops two threads that both saw null from building two instances. No screen
     * name is passed on this path, so an instance created here has no event-tracking interceptor.
     */
    public static NetworkService with(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    NetworkService _instance = new NetworkService(context.getApplicationContext(), null);
                    _instance.buildRetrofitInstance();
                    instance = _instance;
                }
            }
        }
        return instance;
    }

    /**
     * Creates the instance the same way but with a screen name, which only takes effect if this
     * call is the one that creates the instance; later calls return the existing object as it is.
     */
    public static NetworkService with(Context context, String screenName) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    NetworkService _instance = new NetworkService(context.getApplicationContext(), screenName);
                    _instance.buildRetrofitInstance();
                    instance = _instance;
                }
            }
        }
        return instance;
    }

    private NetworkService(Context context, String screenName) {
        this.context = context;

        // A blank or whitespace-only screen name is treated as absent, leaving the field null.
        if (screenName != null && !screenName.trim().isEmpty()) {
            this.screenName = screenName;
        }
    }

    private void buildRetrofitInstance() {
        // The OkHttp client is built first because it is handed to Retrofit below; application
        // interceptors see the request in the order they are added, so authentication runs before
        // build info, server address and event tracking.
        try {
            // Create single OkHttp instance
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(35, TimeUnit.SECONDS)
                    .readTimeout(35, TimeUnit.SECONDS);
            builder.addInterceptor(provideAuthenticateInterceptor(context));
            builder.addInterceptor(new BuildAndDeviceInfoInterceptor());
            builder.addInterceptor(new ServerAddressInterceptor());

            if (screenName != null) {
                builder.addInterceptor(new EventTrackerInterceptor(context, screenName));
            }

            // The custom TLS socket factory is set only on API level 21 exactly; all other
            // versions keep OkHttp's default socket factory.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                builder.sslSocketFactory(new TLSSocketFactory());
            }

            okHttpClient = builder.build();
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            // Errors from creating the TLS factory are recorded and not rethrown, so setup carries
            // on to the Retrofit part.
            CrashHelper.recordException(e);
        }

        // Create single Retrofit instance
        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown JSON fields are ignored so responses with extra properties still map onto models
        // through the Jackson converter.
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

        Retrofit.Builder retrofit = new Retrofit.Builder().baseUrl("https://kabinet.carrier.example/mobileapi/api/v1/");
        RxJava2CallAdapterFactory rxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create();
        retrofit.addCallAdapterFactory(rxJava2CallAdapterFactory);

        // Retrofit consults converter factories in the order they are added, so the Gson-based
        // factory gets first chance at each type and the Jackson one is reached only when it
        // offers no converter.
        retrofit.addConverterFactory(GsonWithErrorConverterFactory.create());
        retrofit.addConverterFactory(JacksonConverterFactory.create(objectMapper));
        retrofit.client(okHttpClient);

        this.apiClient = retrofit.build().create(
                QualalioApi.class);
    }

    public QualalioApi api() {
        return this.apiClient;
    }

    /**
     * Wraps the credentials provider for this context in an AuthenticatorInterceptor; it is called
     * once per client build, from buildRetrofitInstance.
     */
    private static Interceptor provideAuthenticateInterceptor(Context context) {
        CredentialsProvider credentialsProvider = CredentialsProvider.with(context);
        return new AuthenticatorInterceptor(credentialsProvider);
    }

    /**
     * Runs checkPhoneVerificationCode and rethrows whatever it throws unchanged, so the checked
     * IOException escapes without a throws clause and becomes an error of the Rx map step in
     * sendPhoneVerificationCode.
     */
    public static PhoneVerificationCodeResponse validatePhoneVerificationCode(final PhoneVerificationCodeResponse phoneVerificationCodeResponse) {
        try {
            return checkPhoneVerificationCode(phoneVerificationCodeResponse);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static PhoneVerificationCodeResponse checkPhoneVerificationCode(final PhoneVerificationCodeResponse pvcResponse) throws Exception {
        // Codes 100, 101 and 102 count as failures and become an IOException carrying the server
        // description; any other code returns the response as is. For example a response with code
        // 101 ends the verification Single in error.
        switch (pvcResponse.getCode()) {
            case 100:
            case 101:
            case 102:
                throw new IOException(pvcResponse.getDescr());
        }

        return pvcResponse;
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is to an erased type parameter, so no ClassCastException occurs; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    public Single<BasePushResponse> registerDevicePush() {
        // Reads the current push settings with PushData.create and registers using them.
        return registerDevicePush(PushData.create(context));
    }

    public Single<BasePushResponse> registerDevicePush(final PushData pushData) {
        // Registration always uses the token stored in shared preferences, never a token passed
        // in.
        final String token = SharedPreferencesManager.getPushToken();

        // Если токен в настройках приложения отсутствует
        if (TextUtils.isEmpty(token)) {
            // Запрашиваем токен из Firebase
            AppMessaging.requestNewToken(context);
            // Возвращаем Single, который никогда не завершится.
            return Single.never();
        } else {
            // Sends the stored token with the platform value Android; if onDevicePushRegistered
            // throws, doOnSuccess turns that into an error of the returned Single.
            Single<BasePushResponse> source = api().registerDevicePush(
                    new RegisterDevicePushRequest(
                            token,
                            "Android"));

            return source
                    .doOnSuccess((basePushResponse) -> onDevicePushRegistered(pushData, token, basePushResponse))
                    .compose(RxUtils.ui());
        }
    }

    private void onDevicePushRegistered(final PushData pushData,
                                        final String token,
                                        final BasePushResponse basePushResponse) throws Exception {
        // The token is marked as updated as soon as registration succeeds, before the description
        // check, so it stays marked even when that check stops further work.
        SharedPreferencesManager.setPushTokenUpdated(true);

        if (!PUSH_SUBSCRIPTION_SUCCESSFUL.equals(basePushResponse.getDescr())) {
            return;
        }

        boolean pushEnabled = pushData.getPushEnabled();

        // The list stays empty unless both push and status notifications are enabled, in which
        // case it holds just CargoStatusUpdate; an empty list is still sent.
        List<String> subscriptions = new ArrayList<>();

        if (pushEnabled && pushData.getStatusesEnabled()) {
            subscriptions.add("CargoStatusUpdate");
        }

        // blockingGet waits for the update call inside the success callback, so an error from it
        // is thrown there and fails the registration Single.
        api().updateDevicePushInfo(
                new UpdateDevicePushRequest(token, subscriptions))
                .blockingGet()
                .clear();

        // The news topic is joined only when push and news are both enabled; turning off either
        // setting unsubscribes from it.
        if (!pushEnabled || !pushData.getNewsEnabled()) {
            AppMessaging.unsubscribeTopic(context, "news");
        } else {
            AppMessaging.subscribeTopic(context, "news");
        }
    }

    /**
     * Turns a Retrofit HttpException into an IOException whose message comes from error.message in
     * the JSON error body. If the body can't be read or parsed, the original exception is
     * returned, and any other throwable passes through unchanged.
     */
    public static Throwable errorHandler(Throwable e) {
        if (e instanceof HttpException) {
            try {
                okhttp3.ResponseBody errorBody = ((HttpException) e).response().errorBody();
                ApiException errorResponse =
                        new Gson().fromJson(errorBody.string(), ApiException.class);
                String newErrorMessage = errorResponse.getError().getMessage();
                return new IOException(newErrorMessage);
            } catch (IOException | JsonSyntaxException ignore) {
                ignore.printStackTrace();
                return e;
            }
        } else {
            return e;
        }
    }

    /**
     * Builds the GET query for the whole order, sends it synchronously on the shared client and
     * parses the JSON body into a CalculatorBitrixResponse. It returns null when there are no
     * cargo models or the body is empty, and parameter encoding is switched off on the URL
     * builder.
     */
    private CalculatorBitrixResponse getCargoPrice(PriceCalculatorData priceCalculatorData) throws IOException {
        ApiUrlBuilder apiUrlBuilder = ApiUrlBuilder
                .fromUrl("https://calc.carrier.example/bitrix/components/carrier/calc/ajax.php");
        apiUrlBuilder.encodeParams = false;

        List<CargoDataModel> dataModels = priceCalculatorData.getCargoDataModels();
        CalculatorBitrixResponse calculatorBitrixResponse = null;
        int i;
        int plombCount = 0;

        if (dataModels != null) {
            int dataModelsCount = dataModels.size();

            // Pair each cargo place with its set of parameters
            // We use this step to process mixed cargos
            // (mixed cargo places with same sizes count as single place)
            List<CargoDataModel> modelsList = new ArrayList<>();

            // For example a non-mixed model with count 3 adds three references to the same object
            // and so later yields three places, while a mixed model with count 3 adds just one.
            for (i = 0; i < dataModelsCount; i++) {
                CargoDataModel cargoDataModel = dataModels.get(i);

                if (cargoDataModel.isMixedCargo()) {
                    // Mixed cargo - single place with single set of parameters
                    modelsList.add(cargoDataModel);
                } else {
                    // Non-mixed cargo - count is duplicates
                    for (int count = 0; count < cargoDataModel.getCount(); count++) {
                        modelsList.add(cargoDataModel);
                    }
                }
            }

            // Place indexes follow positions in modelsList, so they count expanded pieces and
            // start at 0.
            int modelsCount = modelsList.size();
            for (i = 0; i < modelsCount; i++) {
                CargoDataModel cargoDataModel = modelsList.get(i);

                if(cargoDataModel == null) {
                    continue;
                }

                // Seals are counted as one per non-mixed piece, while a mixed place adds the
                // model's own calculateMixedCargoPlombCount result.
                if (cargoDataModel.isPlomb()) {
                    if (cargoDataModel.isMixedCargo()) {
                        plombCount += cargoDataModel.calculateMixedCargoPlombCount();
                    } else {
                        ++plombCount;
                    }
                }

                int count = cargoDataModel.getCount();

                Double cargoModelVolume = cargoDataModel.getVolume();
                Double cargoModelWeight = cargoDataModel.getWeight();
                // Unboxing here means a null volume or weight throws before any parameter is added
                // for this place.
                double places_vol = cargoModelVolume;
                double places_weight = cargoModelWeight;

                // Divide single mixed cargo place weight/volume by count
                if (cargoDataModel.isMixedCargo()) {
                    // Example: a mixed place with volume 0.6 and count 3 sends 0.2; non-mixed
                    // pieces each send the model's full volume and weight.
                    places_vol = cargoModelVolume / count;
                    places_weight = cargoModelWeight / count;
                }

                // Each place sends seven values in fixed order under one key: width, length,
                // height, volume formatted with argument 6, weight, the oversize flag and the
                // hard-package flag.
                apiUrlBuilder.addParam("places[" + i + "][]", cargoDataModel.getFWidth());
                apiUrlBuilder.addParam("places[" + i + "][]", cargoDataModel.getFLength());
                apiUrlBuilder.addParam("places[" + i + "][]", cargoDataModel.getFHeight());

                apiUrlBuilder.addParam("places[" + i + "][]", NumberFormatter.formatCargoValues(places_vol, 6));
                apiUrlBuilder.addParam("places[" + i + "][]", NumberFormatter.formatCargoValues(places_weight));

                apiUrlBuilder.addIntParam("places[" + i + "][]", cargoDataModel.isAutoOversize() ? 1 : 0);
                apiUrlBuilder.addIntParam("places[" + i + "][]", cargoDataModel.isHardPackage() ? 1 : 0);
            }

            // The sender town is sent only when a town model exists and its id is non-empty.
            TownModel cityFromModel = priceCalculatorData.getCityFromModel();
            if (cityFromModel != null) {
                String cityFromId = cityFromModel.getId();
                if (!TextUtils.isEmpty(cityFromId)) {
                    apiUrlBuilder.addParam("take[town]", cityFromId);
                }
            }

            // Pickup options are sent only when the cargo is not handed in at a department, and
            // the speed flag is added only when isSenderMoscow is true.
            if (!priceCalculatorData.isSendFromDepartment()) {
                apiUrlBuilder.addParam("take[tent]", String.valueOf(priceCalculatorData.isSenderAwningRequired() ? 1 : 0));
                apiUrlBuilder.addParam("take[manip]", "0");

                if (priceCalculatorData.isSenderMoscow()) {
                    apiUrlBuilder.addParam("take[speed]", String.valueOf(priceCalculatorData.isSenderUrgently() ? 1 : 0));
                }

                apiUrlBuilder.addParam("night", String.valueOf(priceCalculatorData.isPickUpNight() ? 1 : 0));

            }

            // getCityToModel is dereferenced here without a check, so a destination town must be
            // set before calling.
            apiUrlBuilder.addParam("deliver[town]", priceCalculatorData.getCityToModel().getId());

            // Delivery options mirror the pickup ones: skipped for department delivery, and speed
            // sent only when isReceiverMoscow is true.
            if (!priceCalculatorData.isReceiveToDepartment()) {
                apiUrlBuilder.addParam("deliver[tent]", String.valueOf(priceCalculatorData.isReceiverAwningRequired() ? 1 : 0));
                apiUrlBuilder.addParam("deliver[manip]", "0");

                if (priceCalculatorData.isReceiverMoscow()) {
                    apiUrlBuilder.addParam("deliver[speed]", String.valueOf(priceCalculatorData.isReceiveUrgently() ? 1 : 0));
                }
            }

            // The seal total from the loop above is sent even when it is zero.
            apiUrlBuilder.addParam("plombir", String.valueOf(plombCount));

            double insuranceValue = 0.0;

            // Insurance is sent only for a positive value; null, zero and negative values leave
            // out the strah parameter.
            if (priceCalculatorData.getInsuranceValue() != null && priceCalculatorData.getInsuranceValue() > 0) {
                insuranceValue = priceCalculatorData.getInsuranceValue();
            }

            if (insuranceValue > 0) {
                apiUrlBuilder.addParam("strah", String.valueOf(insuranceValue));
            }

            apiUrlBuilder.addParam("ashan", "0");
            apiUrlBuilder.addParam("pal", "0");

            Request request = new Request.Builder()
                    .url(apiUrlBuilder.build())
                    .get()
                    .build();

            try {
                // The call is synchronous and blocks this thread; a network failure, a null body
                // or a parse error all become the same IOException.
                String response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request)).body().string();
                if (!response.isEmpty()) {
                    calculatorBitrixResponse = new Gson().fromJson(response, CalculatorBitrixResponse.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new IOException("Can't parse server response!");
            }
        }

        return calculatorBitrixResponse;
    }

    public Single<PriceCalculationDataHolder> calculateCargoPrice(PriceCalculatorData priceCalculatorData) {
        // Defers the work until subscription, so each subscriber triggers fresh calculator
        // requests. Inside, getPackagePrice makes three blocking requests and getCargoPrice one
        // more, then the values are combined and delivered through RxUtils.ui().
        return Single.defer(() -> {

            return Single.fromCallable(() -> {
                PriceCalculationDataHolder.PriceCalculationDataHolderBuilder builder = PriceCalculationDataHolder.builder();

                double autoMinimalTotal;
                double autoTotal;

                double autoNegabaritTotal;
                double autoPrice;
                double autoNegabaritPrice;

                Double standartHardPackagePrice;
                Double nonStandartHardPackagePrice;

                // The package price is fetched before the main price; an IOException from either
                // ends the Single in error.
                double packagePrice = getPackagePrice(priceCalculatorData);

                CalculatorBitrixResponse grzCalculatorBitrixResponse = getCargoPrice(priceCalculatorData);
                // getCargoPrice returns null when there are no models or the body is empty, and
                // that null is dereferenced here, which also ends the Single in error.
                Double almaAutoPrice = grzCalculatorBitrixResponse.getAlmaAutoPrice();
                // Missing minimum prices count as 0.0, and the auto and alma minimums are added
                // together into autoMinimalTotal.
                double autoMinimalPrice = grzCalculatorBitrixResponse.getAutoMinimalPrice() != null ?
                                grzCalculatorBitrixResponse.getAutoMinimalPrice().doubleValue() : 0.0;
                double almaAutoMinimalPrice = grzCalculatorBitrixResponse.getAlmaAutoMinimalPrice() != null ?
                                grzCalculatorBitrixResponse.getAlmaAutoMinimalPrice().doubleValue() : 0.0;
                autoMinimalTotal = autoMinimalPrice;
                autoMinimalTotal += almaAutoMinimalPrice;
                autoPrice = grzCalculatorBitrixResponse.getAutoPrice();
                autoNegabaritPrice = grzCalculatorBitrixResponse.getAutoNegabaritPrice();

                // With non-gabarit cargo the auto total is the larger of the negabarit and regular
                // auto prices and the alma price is not added; otherwise it is the auto price plus
                // the alma price. Example: autoPrice 1200 and autoNegabaritPrice 1500 give 1500
                // for both autoTotal and autoNegabaritPrice.
                if (priceCalculatorData.hasNonGabaritCargos()) {
                    autoNegabaritTotal = Math.max(autoNegabaritPrice, autoPrice);
                    autoNegabaritPrice = autoNegabaritTotal;
                    autoTotal = autoNegabaritTotal;
                } else {
                    autoTotal = autoPrice;
                    // almaAutoPrice is unboxed on this path, so the response must carry it when
                    // there is no non-gabarit cargo.
                    autoTotal += almaAutoPrice;
                }

                // The total is raised to the combined minimum: autoTotal 800 with minimums 700 and
                // 300 becomes 1000.
                if(autoTotal < autoMinimalTotal) {
                    autoTotal = autoMinimalTotal;
                }

                standartHardPackagePrice = grzCalculatorBitrixResponse.getDefaultPackagePrice();
                nonStandartHardPackagePrice = grzCalculatorBitrixResponse.getNotDefaultPackagePrice();

                double getInsurancePrice = grzCalculatorBitrixResponse.getInsurancePrice().doubleValue();

                List<CargoDataModel> models = priceCalculatorData.getCargoDataModels();

                // When the first cargo model has count 1, both hard-package prices are replaced by
                // the packagePrice from getPackagePrice; only the first model's count is checked.
                if (models != null && models.size() > 0 && models.get(0).getCount() == 1) {
                    standartHardPackagePrice = packagePrice;
                    nonStandartHardPackagePrice = packagePrice;
                }

                // Any non-null insurance value up to and including 50000 sets the insurance price
                // to 50.0 instead of the server's figure; a null value keeps the server's figure.
                if (priceCalculatorData.getInsuranceValue() != null && priceCalculatorData.getInsuranceValue() <= 50000) {
                    getInsurancePrice = 50.0;
                }

                // The tenge rate, insurance price and plomb price are unboxed with doubleValue, so
                // the response must include them.
                return builder.priceCalculatorData(priceCalculatorData)
                        .days(grzCalculatorBitrixResponse.getPeriodsDays())
                        .kursTenge(grzCalculatorBitrixResponse.getTengeRate().doubleValue())
                        .insurancePrice(getInsurancePrice)
                        .autoPrice(autoTotal)
                        .autoNegabaritPrice(autoNegabaritPrice)
                        .aviaPrice(grzCalculatorBitrixResponse.getAviaShippingPrice())
                        .aviaShippingError(grzCalculatorBitrixResponse.getAviaError())
                        .cargoError(grzCalculatorBitrixResponse.getError())
                        .takePrice(grzCalculatorBitrixResponse.getTakePrice())
                        .deliverPrice(grzCalculatorBitrixResponse.getDeliverPrice())
                        .standartHardPackagePrice(standartHardPackagePrice)
                        .nonStandartHardPackagePrice(nonStandartHardPackagePrice)
                        .plombPrice(grzCalculatorBitrixResponse.getPlombPrice().doubleValue())
                        .build();
            }).compose(RxUtils.ui());
        });
    }

    /**
     * Asks the calculator three times: for non-oversize models, keeping the default package price;
     * for oversize models, keeping the non-default price; and for all models. The result is the
     * smaller of the first two added together and the all-models non-default price. Example: 300
     * plus 200 against a combined 450 gives 450.
     */
    private double getPackagePrice(PriceCalculatorData priceCalculatorData) throws IOException {
        List<CargoDataModel> models1 = new ArrayList<>();
        List<CargoDataModel> gabaritModels = new ArrayList<>();

        double packagePriceStandart = 0.0;
        double packagePriceGabarit = 0.0;

        List<CargoDataModel> cargoDataModels = priceCalculatorData.getCargoDataModels();
        // getCargoDataModels must be non-null here, unlike in getCargoPrice, which checks for
        // null.
        for (CargoDataModel cargoDataModel : cargoDataModels) {
            if (!cargoDataModel.isOversize()) {
                models1.add(cargoDataModel);
            } else {
                gabaritModels.add(cargoDataModel);
            }
        }

        // A null subset response from an empty body leaves that part of the sum at 0.0.
        CalculatorBitrixResponse grzCalulatorBitrixResponse = getPriceCargoTempInternal(models1, priceCalculatorData);
        if (grzCalulatorBitrixResponse != null) {
            packagePriceStandart = grzCalulatorBitrixResponse.getDefaultPackagePrice();
        }

        grzCalulatorBitrixResponse = getPriceCargoTempInternal(gabaritModels, priceCalculatorData);
        if (grzCalulatorBitrixResponse != null) {
            packagePriceGabarit = grzCalulatorBitrixResponse.getNotDefaultPackagePrice();
        }

        double packagePrice = packagePriceStandart + packagePriceGabarit;

        grzCalulatorBitrixResponse = getPriceCargoTempInternal(priceCalculatorData.getCargoDataModels(), priceCalculatorData);

        double packageSuperPackPrice = grzCalulatorBitrixResponse.getNotDefaultPackagePrice();

        return Math.min(packageSuperPackPrice, packagePrice);
    }

    /**
     * Sends the same kind of query as getCargoPrice but for the given subset of models, and
     * returns null for an empty body. Every model, mixed or not, is expanded into count pieces,
     * each carrying the model's FVolume and FWeight divided by count; for example count 4 with
     * FVolume 2.0 yields four places of 0.5.
     */
    private CalculatorBitrixResponse getPriceCargoTempInternal(List<CargoDataModel> dataModels, PriceCalculatorData priceCalculatorData) throws IOException {
        ApiUrlBuilder apiUrlBuilder = ApiUrlBuilder
                .fromUrl("https://calc.carrier.example/bitrix/components/carrier/calc/ajax.php");
        apiUrlBuilder.encodeParams = false;

        int plombCount = 0;

        int i;
        int placeIndex = 0;

        for (i = 0; i < dataModels.size(); i++) {
            CargoDataModel cargoDataModel = dataModels.get(i);
            Double cargoModelVolume = cargoDataModel.getVolume();
            double cargoModelWeight = cargoDataModel.getWeight();

            if (cargoDataModel.isPlomb()) {
                if (cargoDataModel.isMixedCargo()) {
                    plombCount += cargoDataModel.calculateMixedCargoPlombCount();
                } else {
                    ++plombCount;
                }
            }

            boolean isOversizedCargo = cargoDataModel.isOversizedCargo();
            boolean isHardPackage = cargoDataModel.isHardPackage();
            int count = cargoDataModel.getCount();
            // The F volume and weight are parsed with Double.valueOf, so a non-numeric value
            // throws NumberFormatException, which is not caught in this method.
            double volume = Double.valueOf(cargoDataModel.getFVolume());
            double weight = Double.valueOf(cargoDataModel.getFWeight());

            // A count of zero or less adds no places for this model.
            for (int i1 = 1; i1 <= count; i1++) {
                double places_vol;
                double places_weight;

                places_vol = volume / ((double) count);
                places_weight = weight / ((double) count);

                // Place indexes start at 0 and run on across models, counting every piece.
                apiUrlBuilder.addParam("places[" + placeIndex + "][]", cargoDataModel.getFWidth());
                apiUrlBuilder.addParam("places[" + placeIndex + "][]", cargoDataModel.getFLength());
                apiUrlBuilder.addParam("places[" + placeIndex + "][]", cargoDataModel.getFHeight());

                apiUrlBuilder.addParam("places[" + placeIndex + "][]", NumberFormatter.formatCargoValues(places_vol, 6));
                apiUrlBuilder.addParam("places[" + placeIndex + "][]", NumberFormatter.formatCargoValues(places_weight));

                apiUrlBuilder.addIntParam("places[" + placeIndex + "][]", cargoDataModel.isAutoOversize() ? 1 : 0);
                apiUrlBuilder.addIntParam("places[" + placeIndex + "][]", cargoDataModel.isHardPackage() ? 1 : 0);
                placeIndex++;
            }
        }

        TownModel cityFromModel = priceCalculatorData.getCityFromModel();

        if (cityFromModel != null) {
            // Here the sender town id is sent whenever the town model exists, without the
            // emptiness check used in getCargoPrice.
            apiUrlBuilder.addParam("take[town]", cityFromModel.getId());
        }

        if (!priceCalculatorData.isSendFromDepartment()) {
            // Flags are added with addIntParam here, where getCargoPrice builds the same values as
            // strings.
            apiUrlBuilder.addIntParam("take[tent]", priceCalculatorData.isSenderAwningRequired() ? 1 : 0);
            apiUrlBuilder.addIntParam("take[manip]", 0);

            if (priceCalculatorData.isSenderMoscow()) {
                apiUrlBuilder.addIntParam("take[speed]", priceCalculatorData.isSenderUrgently() ? 1 : 0);
            }

            apiUrlBuilder.addIntParam("night", priceCalculatorData.isPickUpNight() ? 1 : 0);
        }

        TownModel cityToModel = priceCalculatorData.getCityToModel();
        // The destination town is optional in this variant and is left out when no model is set.
        if (cityToModel != null) {
            apiUrlBuilder.addParam("deliver[town]", cityToModel.getId());
        }

        if (!priceCalculatorData.isReceiveToDepartment()) {
            apiUrlBuilder.addIntParam("deliver[tent]", priceCalculatorData.isReceiverAwningRequired() ? 1 : 0);
            apiUrlBuilder.addIntParam("deliver[manip]", 0);

            if (priceCalculatorData.isReceiverMoscow()) {
                apiUrlBuilder.addIntParam("deliver[speed]", priceCalculatorData.isReceiveUrgently() ? 1 : 0);
            }
        }

        // Seals are counted per model, not per expanded piece: a non-mixed sealed model adds one
        // whatever its count.
        apiUrlBuilder.addIntParam("plombir", plombCount);

        double insuranceValue = 0.0;

        if (priceCalculatorData.getInsuranceValue() != null && priceCalculatorData.getInsuranceValue() > 0) {
            insuranceValue = priceCalculatorData.getInsuranceValue();
        }

        if (insuranceValue > 0) {
            apiUrlBuilder.addParam("strah", String.valueOf(insuranceValue));
        }

        apiUrlBuilder.addIntParam("ashan", 0);
        apiUrlBuilder.addIntParam("pal", 0);

        Request request = new Request.Builder()
                .url(apiUrlBuilder.build())
                .get()
                .build();

        CalculatorBitrixResponse calculatorBitrixResponse = null;

        try {
            // A network failure, a null body or a parse error become one IOException; an empty
            // body returns null, which getPackagePrice treats as a zero price for a subset.
            String response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request)).body().string();
            if (!response.isEmpty()) {
                calculatorBitrixResponse = new Gson().fromJson(response, CalculatorBitrixResponse.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException("Can't parse server response!");
        }

        return calculatorBitrixResponse;
    }

    /**
     * Sends the code request through Retrofit; the map step turns codes 100 to 102 into an error
     * through validatePhoneVerificationCode, and RxUtils.ui() is applied after that.
     */
    public Single<PhoneVerificationCodeResponse> sendPhoneVerificationCode(PhoneVerificationCodeRequest requestModel) {
        return api().sendPhoneVerificationCode(requestModel)
                .map(NetworkService::validatePhoneVerificationCode)
                .compose(RxUtils.ui());
    }
}
