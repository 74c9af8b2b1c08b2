/*
 * Builds the payment SDK's object graph with Dagger's runtime helpers: the constructor turns plain
 * inputs into InstanceFactory providers, then chains factories so that each later provider is
 * built from providers made earlier. Most links are memoized with DoubleCheck, so consumers that
 * hold the same provider share one instance, such as the secure data or the payment method use
 * case. The constructor must complete before viewModelFactory is called. viewModelFactory then
 * gathers six per-screen components into a string-keyed map and hands it to a
 * ViewModelKeyedFactory.
 */
package ru.evtatia.sdk.kassa.payments.di;

import android.content.Context;

import androidx.lifecycle.ViewModelKeyedFactory;
import androidx.lifecycle.ViewModelProvider;

import com.yandex.metrica.IReporter;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import analytics.MetricsDeps;
import api.ApiDeps;
import configuration.ConfigModule;
import core.AppHost;
import app.utils.Assertions;
import core.ModuleHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import factories.PaymentOptionListRepositoryFactory;
import factories.PaymentOptionRepositoryFactory;
import factories.TmxFactory;
import factories.UserMetricsFactory;
import requests.RequestValidator;
import ru.evtatia.sdk.kassa.payments.api.failures.FailuresMapper;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters;
import ru.evtatia.sdk.kassa.payments.config.ConfigRepository;
import ru.evtatia.sdk.kassa.payments.config.ConfigRepositoryProviderModule;
import ru.evtatia.sdk.kassa.payments.contract.di.ContractComponent;
import ru.evtatia.sdk.kassa.payments.contract.di.ContractProviderModule;
import ru.evtatia.sdk.kassa.payments.contract.di.ContractRepositoryFactory;
import ru.evtatia.sdk.kassa.payments.contract.di.ContractUseCaseFactory;
import ru.evtatia.sdk.kassa.payments.contract.di.TokenizeRepositoryFactory;
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter;
import ru.evtatia.sdk.kassa.payments.extensions.ExtensionsDeps;
import ru.evtatia.sdk.kassa.payments.metrics.ConfigSource;
import ru.evtatia.sdk.kassa.payments.metrics.ErrorReporter;
import ru.evtatia.sdk.kassa.payments.metrics.Logger;
import ru.evtatia.sdk.kassa.payments.metrics.Reporter;
import ru.evtatia.sdk.kassa.payments.metrics.TokenizeMetrics;
import ru.evtatia.sdk.kassa.payments.metrics.TokenizeReporter;
import ru.evtatia.sdk.kassa.payments.metrics.UserMetrics;
import ru.evtatia.sdk.kassa.payments.navigation.Navigation;
import ru.evtatia.sdk.kassa.payments.payment.PaymentAuth;
import ru.evtatia.sdk.kassa.payments.payment.PaymentMethodUseCase;
import ru.evtatia.sdk.kassa.payments.payment.PaymentOptionRepository;
import ru.evtatia.sdk.kassa.payments.payment.PaymentOptionUseCase;
import ru.evtatia.sdk.kassa.payments.payment.PaymentRepository;
import ru.evtatia.sdk.kassa.payments.payment.PaymentRepositoryImpl;
import ru.evtatia.sdk.kassa.payments.payment.googlePay.GooglePayRepository;
import ru.evtatia.sdk.kassa.payments.payment.loadOptionList.LoadOptionListUseCase;
import ru.evtatia.sdk.kassa.payments.payment.unbindCard.UnbindCardUseCase;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthFlow;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthRepository;
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthModule;
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthProcessModule;
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthRepositoryModule;
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthSecureModule;
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthUseCaseModule;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListRepository;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListUseCase;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.unbind.UnbindOptionUseCase;
import ru.evtatia.sdk.kassa.payments.secure.SecureBlocker;
import ru.evtatia.sdk.kassa.payments.secure.SecureData;
import ru.evtatia.sdk.kassa.payments.secure.SecureRepository;
import ru.evtatia.sdk.kassa.payments.secure.SecureSession;
import ru.evtatia.sdk.kassa.payments.secure.SecureWrapper;
import ru.evtatia.sdk.kassa.payments.tmx.Tmx;
import ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeComponent;
import ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeFactory;
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindCardComponent;
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindCardModule;
import ru.evtatia.sdk.kassa.payments.userAuth.di.MoneyAuthComponent;
import ru.evtatia.sdk.yooprofiler.YooProfiler;
import security.SecureDeps;
import session.PaymentAuthDeps;
import tokenization.TokenizeDeps;

/**
 * Stores every provider and sub-component in a public field. Within this class only the
 * constructor assigns them, although only the first seven fields are final.
 */
public final class PaymentComponent {
    /**
     * These final fields keep the constructor's raw inputs. The provider fields below wrap some of
     * these same values again as InstanceFactory objects.
     */
    public final UiParameters uiParameters;
    public final RequestValidator paymentSessionBus;
    public final Context context;
    public final AppHost hostProvider;
    public final PaymentParameters paymentParameters;
    public final TestParameters testParameters;
    /**
     * Holds only the first Gson provider. The second Gson provider reaches just the payment flow
     * module and the Google Pay factory and is never stored.
     */
    public final javax.inject.Provider<com.google.gson.Gson> gson;
    /**
     * The four InstanceFactory fields build nothing; each get returns the value that was passed to
     * the constructor. testSessionIdProvider may return null.
     */
    public InstanceFactory contextProvider;
    public Provider<ErrorFormatter> errorFormatterProvider;
    public Provider<IReporter> reporterProvider;
    public InstanceFactory testParametersProvider;
    public Provider<Reporter> metricsProvider;
    /**
     * Not wrapped in DoubleCheck. The secure repository, the secure data and the payment providers
     * each hold this factory directly.
     */
    public ModuleFactory sessionStore;
    public Provider<SecureRepository> secureRepositoryProvider;
    public Provider<Logger> loggerProvider;
    public Provider<SecureBlocker> secureBlockerProvider;
    public Provider<SecureWrapper> secureWrapperProvider;
    public Provider<SecureSession> secureSessionProvider;
    public Provider<SecureData> secureDataProvider;
    public Provider<PaymentRepository> paymentProvider;
    public Provider<PaymentAuth> paymentAuthProvider;
    public Provider<TokenizeMetrics> tokenizeMetricsProvider;
    public InstanceFactory paymentParametersProvider;
    public Provider<ConfigSource> configProvider;
    /**
     * Unmemoized and shared by the config repository and the payment API module.
     */
    public NetworkModule networkModule;
    public Provider<FailuresMapper> failuresProvider;
    public Provider<ConfigRepository> configRepositoryProvider;
    /**
     * Built from the first Gson provider and the config repository. Money auth, contract, unbind,
     * payment auth and tokenize wiring all receive this one CheckoutState object.
     */
    public CheckoutState checkoutState;
    public Provider<LoadOptionListUseCase> loadOptionListProvider;
    public Provider<PaymentOptionUseCase> paymentOptionProvider;
    public Provider<PaymentRepositoryImpl> paymentRepositoryProvider;
    public PaymentApiModule paymentApiProvider;
    public PaymentFlowModule paymentFlowProvider;
    public Provider<PaymentMethodUseCase> paymentMethodProvider;
    public Provider<GooglePayRepository> googlePayProvider;
    public Provider<PaymentOptionRepository> paymentOptionRepositoryProvider;
    public Provider<PaymentOptionListRepository> paymentOptionListProvider;
    public Provider<PaymentOptionListUseCase> paymentOptionListViewModelProvider;
    public InstanceFactory testSessionIdProvider;
    public Provider<UserMetrics> userMetricsProvider;
    public Provider<PaymentAuthFlow> paymentAuthFlowProvider;
    public Provider<Tmx> tmxProvider;
    public ContractProviderModule contractProvider;
    public ProviderBuilder providerBuilder;
    public Provider<UnbindCardUseCase> unbindCardProvider;
    public Provider<UnbindOptionUseCase> unbindOptionProvider;
    /**
     * These six objects are the values that viewModelFactory publishes. They are created once here
     * and reused on every call to viewModelFactory.
     */
    public PaymentOptionListComponent paymentOptionListComponent;
    public MoneyAuthComponent moneyAuthComponent;
    public ContractComponent contractComponent;
    public Provider<YooProfiler> yooProfilerProvider;
    public Provider<PaymentAuthRepository> paymentAuthRepositoryProvider;
    public PaymentAuthModule paymentAuthModule;
    /**
     * Uses the same class as the local helper built for the option list, but with payment auth
     * arguments and a trailing 1 instead of 0.
     */
    public PaymentApiHelper paymentAuthLauncher;
    public UnbindCardComponent unbindCardComponent;
    public TokenizeComponent tokenizeComponent;
    public Provider<TokenizeReporter> tokenizeReporterProvider;
    public TokenizeFactory tokenizeFactory;
    public Provider<Navigation> navigationProvider;
    public Provider<ErrorReporter> errorReporterProvider;

    /**
     * Fields are assigned in dependency order. Reading a field before its assignment yields null,
     * and that null would be captured for good by the factory receiving it, so moving a line above
     * its inputs breaks the graph silently. Several parameters share a type: three AppHost, two
     * RequestValidator, two PaymentAuthDeps and two Gson providers. Swapping same-typed arguments
     * therefore still compiles but wires the wrong holder.
     */
    public PaymentComponent(AppHost hostProvider,
                            PaymentAuthDeps sessionDeps,
                            SecureDeps secureDeps,
                            DataModule dataModule,
                            Object extensionsPlayCoreModule,
                            ExtensionsDeps extensionsDeps,
                            MetricsDeps metricsDeps,
                            ApiDeps apiDeps,
                            javax.inject.Provider<com.google.gson.Gson> gsonProvider,
                            javax.inject.Provider<com.google.gson.Gson> gsonProvider2,
                            RequestValidator paymentSessionBus,
                            AppHost paymentSessionBus2,
                            AppHost paymentSessionBus3,
                            ModuleHolder paymentSessionBus4,
                            RequestValidator paymentSessionBus5,
                            PaymentAuthDeps paymentAuthDeps,
                            ConfigModule configModule,
                            Object coreUtils,
                            TokenizeDeps tokenizeDeps,
                            Context context,
                            PaymentParameters paymentParameters,
                            TestParameters testParameters,
                            UiParameters uiParameters,
                            String testSessionId) {
        this.uiParameters = uiParameters;
        this.paymentSessionBus = paymentSessionBus;
        this.context = context;
        this.hostProvider = hostProvider;
        this.paymentParameters = paymentParameters;
        this.testParameters = testParameters;
        // gsonProvider is stored here and used again for CheckoutState and the payment API module.
        this.gson = gsonProvider;
        // The context is exposed through an InstanceFactory so it can be passed to factories that
        // expect a provider, not the raw value; the same factory object is cast and stored so both
        // names refer to one provider.
        Factory contextFactory = InstanceFactory.create(context);
        this.contextProvider = (InstanceFactory) contextFactory;
        // Most providers are wrapped in DoubleCheck.provider so each dependency is created once
        // per component and then shared; a provider that is not wrapped builds a new instance on
        // each request.
        this.errorFormatterProvider = DoubleCheck.provider(new ProviderHolder(paymentSessionBus3, contextFactory, 0));
        // ContractProviderModule is built three times with trailing 2, 1 and 0. The results land
        // in an IReporter provider, a SecureRepository provider and the unwrapped contractProvider
        // field.
        this.reporterProvider = DoubleCheck.provider(new ContractProviderModule(extensionsDeps, this.contextProvider, 2));
        Factory testParametersFactory = InstanceFactory.create(testParameters);
        this.testParametersProvider = (InstanceFactory) testParametersFactory;
        // Needs reporterProvider from the previous statement. The local testParametersFactory is
        // the same object as testParametersProvider.
        this.metricsProvider = DoubleCheck.provider(new MetricsFactory(metricsDeps, this.reporterProvider, testParametersFactory, this.contextProvider));
        // sessionStore must exist before the secure repository and secure data providers, because
        // both capture it.
        this.sessionStore = new ModuleFactory(sessionDeps, this.contextProvider, this.testParametersProvider, 0);
        this.secureRepositoryProvider = DoubleCheck.provider(new ContractProviderModule(secureDeps, this.sessionStore, 1));
        // The logger has to be built before the secure blocker, which takes it as an input.
        this.loggerProvider = DoubleCheck.provider(new ProviderBuilderLogger(metricsDeps, this.reporterProvider));
        this.secureBlockerProvider = DoubleCheck.provider(new BlockerProvider(secureDeps, this.contextProvider, this.loggerProvider));
        // The wrapper and the session on the next line both take the same memoized repository and
        // blocker, so they share those two instances.
        this.secureWrapperProvider = DoubleCheck.provider(new ProviderHelper(secureDeps, this.secureRepositoryProvider, this.secureBlockerProvider, 0));
        this.secureSessionProvider = DoubleCheck.provider(new BackClickListener(secureDeps, this.secureRepositoryProvider, this.secureBlockerProvider));
        // Secure data combines sessionStore, the wrapper and the session. It is then fed to
        // payment, payment auth, payment flow, contract, money auth and tokenize wiring, so all of
        // them see one instance.
        this.secureDataProvider = DoubleCheck.provider(new SecureDataModule(dataModule, this.sessionStore, this.secureWrapperProvider, this.secureSessionProvider, 0));
        // ProviderBuilder appears with trailing 1 here, 2 for the config source and 0 for
        // providerBuilder. Only this use receives extensionsPlayCoreModule.
        this.paymentProvider = DoubleCheck.provider(new ProviderBuilder(extensionsPlayCoreModule, this.secureDataProvider, this.sessionStore, this.testParametersProvider, 1));
        // PaymentAuthSecureModule with trailing 1 yields a PaymentAuth. The same class with 0 is
        // used again later for the payment auth module.
        this.paymentAuthProvider = DoubleCheck.provider(new PaymentAuthSecureModule(paymentSessionBus4, this.testParametersProvider, this.secureDataProvider, 1));
        // Depends on both payment providers above, so it must follow them.
        this.tokenizeMetricsProvider = DoubleCheck.provider(new UnbindCardModule(paymentSessionBus4, this.paymentProvider, this.paymentAuthProvider, 1));
        this.paymentParametersProvider = (InstanceFactory) InstanceFactory.create(paymentParameters);
        // The config source is built from metrics deps, test parameters, context and the reporter.
        // It feeds both the config repository and the payment API module.
        this.configProvider = DoubleCheck.provider(new ProviderBuilder(metricsDeps, this.testParametersProvider, this.contextProvider, this.reporterProvider, 2));
        this.networkModule = new NetworkModule(apiDeps, this.contextProvider, this.testParametersProvider);
        // SingleDependencyFactory with trailing 0 gives a FailuresMapper here. With trailing 1 it
        // later gives the payment option use case.
        this.failuresProvider = DoubleCheck.provider(new SingleDependencyFactory(paymentSessionBus3, 0));
        // The config repository needs the network module and failures mapper from the two
        // preceding statements. CheckoutState, the option list loader, Google Pay and both list
        // and contract components read it.
        this.configRepositoryProvider = DoubleCheck.provider(new ConfigRepositoryProviderModule(configModule, this.contextProvider, this.configProvider, this.testParametersProvider, this.networkModule, this.failuresProvider));
        this.checkoutState = new CheckoutState(gsonProvider, this.configRepositoryProvider);
        // This holder and the helper on the next line are locals. They reach the graph only
        // through loadOptionListProvider.
        ApiModuleHolder apiModuleHolder = new ApiModuleHolder(apiDeps, this.contextProvider, this.testParametersProvider, this.paymentParametersProvider, this.secureDataProvider);
        PaymentApiHelper paymentApiHelper = new PaymentApiHelper(paymentSessionBus, this.checkoutState, apiModuleHolder, this.failuresProvider, 0);
        this.loadOptionListProvider = DoubleCheck.provider(new ClearClickListener(paymentSessionBus2, this.contextProvider, this.paymentParametersProvider, this.testParametersProvider, this.loggerProvider, this.configRepositoryProvider, paymentApiHelper));
        this.paymentOptionProvider = DoubleCheck.provider(new SingleDependencyFactory(paymentSessionBus, 1));
        // This repository and paymentMethodProvider both take the one memoized
        // paymentOptionProvider, so they operate on the same PaymentOptionUseCase instance.
        this.paymentRepositoryProvider = DoubleCheck.provider(new EditorActionListener(paymentSessionBus, this.paymentOptionProvider));
        // Left unmemoized. The payment flow, unbind card, payment auth repository and tokenize
        // repository factories all hold this module object.
        this.paymentApiProvider = new PaymentApiModule(gsonProvider, this.contextProvider, this.networkModule, this.configProvider);
        // Uses the second Gson provider. It is otherwise built from state that is already wired:
        // checkout state, the payment API module, secure data and the parameter providers.
        this.paymentFlowProvider = new PaymentFlowModule(gsonProvider2, this.checkoutState, this.paymentApiProvider, this.secureDataProvider, this.paymentParametersProvider, this.testParametersProvider);
        this.paymentMethodProvider = DoubleCheck.provider(new ProviderHolder(paymentSessionBus, this.paymentOptionProvider, 1));
        // Also takes the second Gson provider, together with the payment method provider and
        // config repository built above.
        this.googlePayProvider = DoubleCheck.provider(new GooglePayRepositoryFactory(gsonProvider2, this.contextProvider, this.paymentParametersProvider, this.testParametersProvider, this.paymentMethodProvider, this.loggerProvider, this.configRepositoryProvider));
        this.paymentOptionRepositoryProvider = DoubleCheck.provider(new PaymentOptionRepositoryFactory(paymentSessionBus3, 1));
        this.paymentOptionListProvider = DoubleCheck.provider(new PaymentOptionListRepositoryFactory(paymentSessionBus, 1));
        // Collects ten providers built earlier. Both the option list component and the money auth
        // component receive this memoized provider, so they share one PaymentOptionListUseCase.
        this.paymentOptionListViewModelProvider = DoubleCheck.provider(new PaymentOptionListUseCaseFactory(paymentSessionBus, this.paymentParametersProvider, this.loadOptionListProvider, this.paymentRepositoryProvider, this.paymentFlowProvider, this.paymentProvider, this.googlePayProvider, this.paymentOptionRepositoryProvider, this.paymentMethodProvider, this.paymentOptionListProvider));
        // The test session id may be null, so it is wrapped with createNullable rather than create.
        this.testSessionIdProvider = (InstanceFactory) InstanceFactory.createNullable(testSessionId);
        this.userMetricsProvider = DoubleCheck.provider(new UserMetricsFactory(paymentSessionBus4, 1));
        // ModuleFactory with trailing 1 yields a PaymentAuthFlow from test parameters and secure
        // data. The contract, payment auth process and tokenize wiring reuse it.
        this.paymentAuthFlowProvider = DoubleCheck.provider(new ModuleFactory(paymentAuthDeps, this.testParametersProvider, this.secureDataProvider, 1));
        this.tmxProvider = DoubleCheck.provider(new TmxFactory(paymentSessionBus3, 1));
        // Gathers twelve inputs, including every secure provider. The factory itself is not
        // memoized and is reachable only through contractProvider.
        ContractRepositoryFactory contractRepositoryFactory = new ContractRepositoryFactory(paymentSessionBus5, this.contextProvider, this.paymentProvider, this.secureDataProvider, this.paymentAuthFlowProvider, this.tmxProvider, this.paymentParametersProvider, this.secureRepositoryProvider, this.secureWrapperProvider, this.secureBlockerProvider, this.secureSessionProvider, this.paymentMethodProvider);
        this.contractProvider = new ContractProviderModule(paymentSessionBus5, contractRepositoryFactory, 0);
        // Unmemoized. It is shared by the option list and contract components.
        this.providerBuilder = new ProviderBuilder(paymentSessionBus3, this.contextProvider, this.paymentParametersProvider, this.testParametersProvider, 0);
        // ContractUseCaseFactory with trailing 1 yields the unbind card use case. Unbind option
        // and unbind card wiring both reuse this memoized instance.
        this.unbindCardProvider = DoubleCheck.provider(new ContractUseCaseFactory(coreUtils, this.checkoutState, this.paymentParametersProvider, this.secureDataProvider, this.testParametersProvider, this.paymentApiProvider, 1));
        this.unbindOptionProvider = DoubleCheck.provider(new UnbindOptionUseCaseProvider(paymentSessionBus, this.unbindCardProvider, this.paymentMethodProvider));
        // Kept as a local raw Provider. Only the option list component receives it.
        Provider configDependencyProvider = DoubleCheck.provider(new DualDependencyFactory(paymentSessionBus, this.configRepositoryProvider, 0));
        this.paymentOptionListComponent = new PaymentOptionListComponent(paymentSessionBus, this.contextProvider, this.paymentOptionListViewModelProvider, this.paymentParametersProvider, this.testSessionIdProvider, this.metricsProvider, this.tokenizeMetricsProvider, this.userMetricsProvider, this.contractProvider, this.providerBuilder, this.unbindOptionProvider, this.paymentOptionListProvider, configDependencyProvider, this.testParametersProvider, this.configRepositoryProvider);
        // These two locals form the money auth chain. The data provider is built from checkout
        // state and parameters, then wrapped by ProviderHolder with trailing 2.
        Provider moneyAuthDataProvider = DoubleCheck.provider(new SecureDataModule(paymentSessionBus4, this.contextProvider, this.paymentParametersProvider, this.checkoutState, 1));
        Provider moneyAuthProvider = DoubleCheck.provider(new ProviderHolder(paymentSessionBus4, moneyAuthDataProvider, 2));
        this.moneyAuthComponent = new MoneyAuthComponent(paymentSessionBus4, this.metricsProvider, this.paymentParametersProvider, this.tmxProvider, this.paymentProvider, this.secureDataProvider, this.paymentOptionListViewModelProvider, moneyAuthProvider, this.paymentMethodProvider);
        // This contract data provider is local and reaches only the contract use case factory
        // below.
        Provider contractDataProvider = DoubleCheck.provider(new ModuleFactory(paymentSessionBus4, this.contextProvider, this.checkoutState, 2));
        ContractUseCaseFactory contractUseCaseFactory = new ContractUseCaseFactory(paymentSessionBus5, this.paymentMethodProvider, this.paymentAuthProvider, contractDataProvider, this.secureDataProvider, this.paymentOptionRepositoryProvider, 0);
        // Receives the local contract use case factory, which is not memoized, along with shared
        // providers such as metrics, payment method and config repository.
        this.contractComponent = new ContractComponent(paymentSessionBus5, this.contextProvider, contractUseCaseFactory, this.paymentParametersProvider, this.testParametersProvider, this.contractProvider, this.metricsProvider, this.tokenizeMetricsProvider, this.providerBuilder, this.paymentMethodProvider, this.secureDataProvider, this.userMetricsProvider, this.paymentOptionListProvider, this.configRepositoryProvider);
        // The profiler is shared by the payment auth repository and the tokenize repository
        // factory.
        this.yooProfilerProvider = DoubleCheck.provider(new AppHostHolder(paymentSessionBus3, this.contextProvider));
        // The payment auth repository is memoized. The secure provider and the use case provider
        // below both read this one instance.
        this.paymentAuthRepositoryProvider = DoubleCheck.provider(new PaymentAuthRepositoryModule(paymentAuthDeps, this.paymentApiProvider, this.checkoutState, this.secureDataProvider, this.paymentParametersProvider, this.yooProfilerProvider, this.tmxProvider));
        Provider paymentAuthSecureProvider = DoubleCheck.provider(new PaymentAuthSecureModule(paymentAuthDeps, this.testParametersProvider, this.paymentAuthRepositoryProvider, 0));
        this.paymentAuthModule = new PaymentAuthModule(paymentAuthDeps, paymentAuthSecureProvider);
        Provider paymentAuthUseCaseProvider = DoubleCheck.provider(new PaymentAuthUseCaseModule(paymentAuthDeps, this.testParametersProvider, this.paymentAuthRepositoryProvider));
        PaymentAuthProcessModule paymentAuthProcessModule = new PaymentAuthProcessModule(paymentAuthDeps, paymentAuthUseCaseProvider, this.paymentProvider, this.paymentAuthFlowProvider, this.loggerProvider);
        // Combines the payment auth module, the process module and metrics into the launcher
        // published under "PAYMENT_AUTH".
        this.paymentAuthLauncher = new PaymentApiHelper(paymentAuthDeps, this.paymentAuthModule, paymentAuthProcessModule, this.metricsProvider, 1);
        // UnbindCardModule with trailing 0 builds the unbind card use case provider. With trailing
        // 1, earlier, it built the TokenizeMetrics provider.
        Provider unbindCardUseCaseProvider = DoubleCheck.provider(new UnbindCardModule(coreUtils, this.unbindCardProvider, this.paymentMethodProvider, 0));
        this.unbindCardComponent = new UnbindCardComponent(coreUtils, this.metricsProvider, unbindCardUseCaseProvider);
        TokenizeRepositoryFactory tokenizeRepositoryFactory = new TokenizeRepositoryFactory(paymentSessionBus5, this.checkoutState, this.testParametersProvider, this.paymentApiProvider, this.secureDataProvider, this.paymentParametersProvider, this.yooProfilerProvider, this.tmxProvider);
        // Gets the payment method, payment auth and payment auth flow providers plus the local
        // tokenize repository factory.
        this.tokenizeComponent = new TokenizeComponent(tokenizeDeps, this.paymentMethodProvider, tokenizeRepositoryFactory, this.paymentAuthProvider, this.paymentAuthFlowProvider);
        // Merges metrics, tokenize metrics and user metrics. It is built before tokenizeFactory,
        // which takes it as an input.
        this.tokenizeReporterProvider = DoubleCheck.provider(new TokenizeReporterFactory(metricsDeps, this.metricsProvider, this.tokenizeMetricsProvider, this.userMetricsProvider));
        // UI parameters are wrapped here only for tokenizeFactory; no field keeps this provider.
        Factory uiParametersFactory = InstanceFactory.create(uiParameters);
        this.tokenizeFactory = new TokenizeFactory(tokenizeDeps, this.tokenizeComponent, this.metricsProvider, this.tokenizeReporterProvider, this.paymentParametersProvider, uiParametersFactory, this.secureDataProvider, this.tokenizeMetricsProvider, this.userMetricsProvider);
        // ProviderHelper with trailing 1 yields Navigation. With 0, earlier, it yielded the
        // SecureWrapper.
        this.navigationProvider = DoubleCheck.provider(new ProviderHelper(paymentSessionBus3, this.contextProvider, this.testParametersProvider, 1));
        // DualDependencyFactory with trailing 1 yields an ErrorReporter from the reporter. With 0,
        // earlier, it yielded the config dependency provider.
        this.errorReporterProvider = DoubleCheck.provider(new DualDependencyFactory(metricsDeps, this.reporterProvider, 1));
    }

    /**
     * Builds a fresh map on each call, but the values are the component fields, so every returned
     * factory shares the same sub-components.
     */
    public final ViewModelProvider.Factory viewModelFactory() {
        AppHost host = hostProvider;
        // The capacity of 6 matches the six puts below.
        MapBuilder builder = MapBuilder.newMapBuilder(6);
        // Keys are exact string literals compared with equals, so lookups must match their mixed
        // spellings, for example "PaymentOptionList" versus "CONTRACT".
        builder.put("PaymentOptionList", paymentOptionListComponent);
        builder.put("MoneyAuth", moneyAuthComponent);
        builder.put("CONTRACT", contractComponent);
        builder.put("PAYMENT_AUTH", paymentAuthLauncher);
        builder.put("UNBIND_CARD", this.unbindCardComponent);
        builder.put("TOKENIZE", this.tokenizeFactory);
        Map creators = builder.build();
        // Throws NullPointerException if the constructor received a null hostProvider. The host is
        // not otherwise used in this method.
        Objects.requireNonNull(host);
        Assertions.checkNotNull(creators, "creators");
        return new ViewModelKeyedFactory(creators);
    }
}
