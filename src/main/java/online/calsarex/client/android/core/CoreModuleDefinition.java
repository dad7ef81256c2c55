/*
 * Acts as one Koin definition factory for the core, login and key-rebind object graphs. Each
 * instance carries an integer id, and when Koin calls invoke with a scope and a parameters holder,
 * the id picks one switch case. That case fetches the object's dependencies from the scope and
 * builds it. The parameters holder is only null-checked, so every object is built purely from
 * scope lookups. Most cases look up other types, so those types must be resolvable from the same
 * scope first. Cases 16 and 17 also build and version-stamp a screen-state flow before returning a
 * view model.
 */
package online.calsarex.client.android.core;

import awg.analytics.AnalyticsTracker;
import awg.notification.subscription.SubscriptionExpirationNotificationsManagerImpl;
import awg.share.data_store.DataStoreRepository;
import awg.share.product.config.KnownProducts;
import awg.share.product.config.ProductCapabilitiesImpl;
import awg.share.remoteconfig.RemoteConfigInterface;

import io.ktor.client.HttpClient;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.serialization.json.Json;

import online.calsarex.client.android.core.auth.AuthAccountMapper;
import online.calsarex.client.android.core.auth.AuthFacadeImpl;
import online.calsarex.client.android.core.auth.AuthSessionMapper;
import online.calsarex.client.android.core.auth.MagicConfigMapper;
import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider;
import online.calsarex.client.android.core.productconfig.ProductConfigActivator;
import online.calsarex.client.android.core.productconfig.ProductConfigStoreImpl;
import online.calsarex.client.android.core.remoteconfig.StaticJsonRemoteConfigSource;
import online.calsarex.client.android.core.remoteconfig.StaticRemoteConfigOverridePolicy;
import online.calsarex.client.android.keyrebind.data.Api;
import online.calsarex.client.android.keyrebind.domain.UseCase;
import online.calsarex.client.android.keyrebind.navigation.KeyRebindNavigator;
import online.calsarex.client.android.keyrebind.presentation.ViewModel;
import online.calsarex.client.android.keyrebind.presentation.peremen.PeremenKeyRebindScreenState;
import online.calsarex.client.android.keyrebind.presentation.peremen.PeremenKeyRebindVM;
import online.calsarex.client.android.keyrebind.presentation.vpneko.VPNekoKeyRebindScreenState;
import online.calsarex.client.android.keyrebind.presentation.vpneko.VPNekoKeyRebindVM;
import online.calsarex.client.android.login.EnterCodeVM;
import online.calsarex.client.android.login.EnterEmailVM;
import online.calsarex.client.android.login.LoginApi;
import online.calsarex.client.android.login.LoginMapper;
import online.calsarex.client.android.login.LoginNavigator;
import online.calsarex.client.android.login.MagicUseCase;
import online.calsarex.client.android.login.MagicViewModel;
import online.calsarex.client.android.login.QuickLoginUseCase;
import online.calsarex.client.android.login.QuickLoginViewModel;
import online.calsarex.client.android.login.SendCodeUseCase;
import online.calsarex.client.android.login.SendEmailUseCase;
import online.calsarex.client.android.login.common.CommonEnterCodeVM;
import online.calsarex.client.android.login.common.CommonEnterEmailVM;
import online.calsarex.client.android.login.vpneko.VPNekoEnterCodeVM;
import online.calsarex.client.android.login.vpneko.VPNekoEnterEmailVM;
import online.calsarex.client.android.network.Endpoints;
import online.calsarex.client.android.tunnel.ConfigMapper;
import online.calsarex.client.android.tunnel.TunnelManager;
import online.calsarex.client.android.util.ContextUtils;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import vpn.core.tunnel.VpnTunnelManager;

/**
 * Implements Kotlin's two-argument function type so an instance can stand where Koin expects a
 * definition taking (Scope, ParametersHolder); both arguments arrive as Object and each case casts
 * them back.
 */
public final class CoreModuleDefinition implements Function2 {
    /**
     * Chooses the switch case in invoke: ids 0 to 28 each map to one concrete type, and any other
     * value, for example 29 or -1, falls through to the default case and yields a
     * CommonEnterCodeVM.
     */
    public final int definitionId;

    /**
     * Only stores the id and does no range check, so a bad id is not rejected here; it silently
     * selects the default branch when invoke runs.
     */
    public CoreModuleDefinition(int i) {
        this.definitionId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeObject, Object parametersObject) {
        // Initial value for the event flows built in cases 16 and 17; it is read once up front so
        // both of those branches share the same no-event instance.
        Event.None none = Event.None.INSTANCE;
        switch (this.definitionId) {
            case 0: {
                // The casts throw ClassCastException if Koin ever passes something other than a
                // Scope and a ParametersHolder; every branch repeats them because the switch gives
                // each case its own block.
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                // Calling getClass on each argument throws NullPointerException for a null scope
                // or parameters holder, so a null argument fails here before any lookup; every
                // case repeats this guard.
                scope.getClass();
                parametersHolder.getClass();
                // Note this takes the RemoteConfigRepository from the awg.share package, not the
                // same-named class of this package that case 1 builds, so the two repositories are
                // distinct scope entries.
                return new VpnProtocolResolver((DataStoreRepository) scope.get(Reflection.getOrCreateKotlinClass(DataStoreRepository.class), null, null), (awg.share.RemoteConfigRepository) scope.get(Reflection.getOrCreateKotlinClass(awg.share.RemoteConfigRepository.class), null, null), (ProductCapabilitiesImpl) scope.get(Reflection.getOrCreateKotlinClass(ProductCapabilitiesImpl.class), null, null));
            }
            case 1: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Builds this package's RemoteConfigRepository, which cases 4, 15, 18, 19 and 20
                // look up; it wraps whatever RemoteConfigInterface the scope supplies.
                return new RemoteConfigRepository((RemoteConfigInterface) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfigInterface.class), null, null));
            }
            case 2: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // The user-agent repository depends only on the active app config provider, so it
                // reflects whichever product config that provider currently exposes.
                return new UserAgentRepositoryImpl((ActiveAppConfigProvider) scope.get(Reflection.getOrCreateKotlinClass(ActiveAppConfigProvider.class), null, null));
            }
            case 3: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Device id storage sits on the shared DataStoreRepository, the same store used by
                // cases 0, 5, 6 and 14.
                return new DeviceIdRepositoryImpl((DataStoreRepository) scope.get(Reflection.getOrCreateKotlinClass(DataStoreRepository.class), null, null));
            }
            case 4: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Needs five dependencies, including this package's RemoteConfigRepository and the
                // static remote-config override policy and source; if any one of them cannot be
                // resolved, this lookup fails as a whole.
                return new BaseUrlRepositoryImpl((ActiveAppConfigProvider) scope.get(Reflection.getOrCreateKotlinClass(ActiveAppConfigProvider.class), null, null), (RemoteConfigRepository) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null), (StaticRemoteConfigOverridePolicy) scope.get(Reflection.getOrCreateKotlinClass(StaticRemoteConfigOverridePolicy.class), null, null), (StaticJsonRemoteConfigSource) scope.get(Reflection.getOrCreateKotlinClass(StaticJsonRemoteConfigSource.class), null, null), (KnownProducts) scope.get(Reflection.getOrCreateKotlinClass(KnownProducts.class), null, null));
            }
            case 5: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Persists product configuration through the data store and serialises it with the
                // scope's shared Json instance.
                return new ProductConfigStoreImpl((DataStoreRepository) scope.get(Reflection.getOrCreateKotlinClass(DataStoreRepository.class), null, null), (Json) scope.get(Reflection.getOrCreateKotlinClass(Json.class), null, null));
            }
            case 6: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Dependencies are fetched into locals in the same order as the AuthFacadeImpl
                // constructor parameters; the facade built here is what cases 14, 18, 19 and 20
                // receive.
                DataStoreRepository dataStoreRepository = (DataStoreRepository) scope.get(Reflection.getOrCreateKotlinClass(DataStoreRepository.class), null, null);
                AuthAccountMapper authAccountMapper = (AuthAccountMapper) scope.get(Reflection.getOrCreateKotlinClass(AuthAccountMapper.class), null, null);
                AuthSessionMapper authSessionMapper = (AuthSessionMapper) scope.get(Reflection.getOrCreateKotlinClass(AuthSessionMapper.class), null, null);
                MagicConfigMapper magicConfigMapper = (MagicConfigMapper) scope.get(Reflection.getOrCreateKotlinClass(MagicConfigMapper.class), null, null);
                SubscriptionExpirationNotificationsManagerImpl subscriptionExpirationNotificationsManagerImpl = (SubscriptionExpirationNotificationsManagerImpl) scope.get(Reflection.getOrCreateKotlinClass(SubscriptionExpirationNotificationsManagerImpl.class), null, null);
                return new AuthFacadeImpl(dataStoreRepository, authAccountMapper, authSessionMapper, magicConfigMapper, subscriptionExpirationNotificationsManagerImpl);
            }
            case 7: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Has no dependencies, so this definition can be resolved even before anything
                // else in the scope.
                return new AuthAccountMapper();
            }
            case 8: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                AuthAccountMapper authAccountMapper = (AuthAccountMapper) scope.get(Reflection.getOrCreateKotlinClass(AuthAccountMapper.class), null, null);
                return new AuthSessionMapper();
            }
            case 9: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Parses magic-login configuration with the shared Json instance; its output feeds
                // AuthFacadeImpl through case 6.
                return new MagicConfigMapper((Json) scope.get(Reflection.getOrCreateKotlinClass(Json.class), null, null));
            }
            case 10: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Pairs the tunnel ConfigMapper with Json; MagicUseCase in case 19 is the only
                // case here that requests this decoder.
                return new MagicConfigDecoder((ConfigMapper) scope.get(Reflection.getOrCreateKotlinClass(ConfigMapper.class), null, null), (Json) scope.get(Reflection.getOrCreateKotlinClass(Json.class), null, null));
            }
            case 11: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Has no dependencies; case 4 needs it to build the base-URL repository.
                return new KnownProducts();
            }
            case 12: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Has no dependencies; the same navigator type is requested by cases 15, 16 and
                // 17.
                return new KeyRebindNavigator();
            }
            case 13: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // The key-rebind API combines the Endpoints definition with the Ktor HttpClient
                // from the scope; case 14 consumes it.
                return new Api((Endpoints) scope.get(Reflection.getOrCreateKotlinClass(Endpoints.class), null, null), (HttpClient) scope.get(Reflection.getOrCreateKotlinClass(HttpClient.class), null, null));
            }
            case 14: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // The key-rebind use case joins local storage, the key-rebind Api, the auth facade
                // and subscription-expiration notifications, so all four must resolve first.
                return new UseCase((DataStoreRepository) scope.get(Reflection.getOrCreateKotlinClass(DataStoreRepository.class), null, null), (Api) scope.get(Reflection.getOrCreateKotlinClass(Api.class), null, null), (AuthFacadeImpl) scope.get(Reflection.getOrCreateKotlinClass(AuthFacadeImpl.class), null, null), (SubscriptionExpirationNotificationsManagerImpl) scope.get(Reflection.getOrCreateKotlinClass(SubscriptionExpirationNotificationsManagerImpl.class), null, null));
            }
            case 15: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Generic key-rebind view model; unlike cases 16 and 17 it receives its navigator,
                // use case, context helper and remote config through the constructor.
                return new ViewModel((KeyRebindNavigator) scope.get(Reflection.getOrCreateKotlinClass(KeyRebindNavigator.class), null, null), (UseCase) scope.get(Reflection.getOrCreateKotlinClass(UseCase.class), null, null), (ContextUtils) scope.get(Reflection.getOrCreateKotlinClass(ContextUtils.class), null, null), (RemoteConfigRepository) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null));
            }
            case 16: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Looked up under the TunnelManager class but cast to VpnTunnelManager, so the
                // object registered for TunnelManager must also be a VpnTunnelManager or a
                // ClassCastException is thrown.
                VpnTunnelManager tunnelManager = (VpnTunnelManager) scope.get(Reflection.getOrCreateKotlinClass(TunnelManager.class), null, null);
                KeyRebindNavigator keyRebindNavigator = (KeyRebindNavigator) scope.get(Reflection.getOrCreateKotlinClass(KeyRebindNavigator.class), null, null);
                UseCase useCase = (UseCase) scope.get(Reflection.getOrCreateKotlinClass(UseCase.class), null, null);
                VPNekoKeyRebindVM viewModel = new VPNekoKeyRebindVM();
                // Builds the initial screen state and stamps the app version into it
                MutableStateFlow screenState = StateFlowKt.MutableStateFlow(new VPNekoKeyRebindScreenState("", false));
                // asStateFlow wraps the mutable flow in a read-only view; writes still go through
                // screenState itself.
                FlowKt.asStateFlow(screenState);
                // A second flow starts at Event.None, the no-event value read at the top of
                // invoke.
                FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(none));
                Object current;
                VPNekoKeyRebindScreenState updated;
                // Compare-and-set retry: read the current state, build a copy, and repeat if
                // another writer changed the value between the read and the set; with no
                // contention, starting from ("", false), one pass succeeds.
                do {
                    current = screenState.getValue();
                    VPNekoKeyRebindScreenState state = (VPNekoKeyRebindScreenState) current;
                    // Only the version text is replaced; isLoading is copied from the state just
                    // read, so a concurrent loading change is not overwritten.
                    updated = new VPNekoKeyRebindScreenState("v1.9.3.114", state.isLoading);
                } while (!screenState.compareAndSet(current, updated));
                return viewModel;
            }
            case 17: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                KeyRebindNavigator keyRebindNavigator = (KeyRebindNavigator) scope.get(Reflection.getOrCreateKotlinClass(KeyRebindNavigator.class), null, null);
                UseCase useCase = (UseCase) scope.get(Reflection.getOrCreateKotlinClass(UseCase.class), null, null);
                // Same TunnelManager-to-VpnTunnelManager cast as case 16; the three lookups run in
                // a different order here, which only changes which unresolved dependency fails
                // first.
                VpnTunnelManager tunnelManager = (VpnTunnelManager) scope.get(Reflection.getOrCreateKotlinClass(TunnelManager.class), null, null);
                PeremenKeyRebindVM viewModel = new PeremenKeyRebindVM();
                // Builds the initial screen state and stamps the app version into it
                MutableStateFlow screenState = StateFlowKt.MutableStateFlow(new PeremenKeyRebindScreenState("", false));
                FlowKt.asStateFlow(screenState);
                // Event flow seeded with Event.None, mirroring case 16.
                FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(none));
                Object current;
                PeremenKeyRebindScreenState updated;
                // Same compare-and-set retry as case 16, applied to the Peremen screen state; it
                // loops until the set succeeds against an unchanged value.
                do {
                    current = screenState.getValue();
                    PeremenKeyRebindScreenState state = (PeremenKeyRebindScreenState) current;
                    // Keeps the read isLoading flag and swaps in the fixed version text; for
                    // example a state ("", true) would become (version, true).
                    updated = new PeremenKeyRebindScreenState("v1.9.3.114", state.isLoading);
                } while (!screenState.compareAndSet(current, updated));
                return viewModel;
            }
            case 18: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Email-code sending needs six collaborators, including AnalyticsTracker; no case
                // of this switch builds LoginApi, LoginMapper or AnalyticsTracker, so the scope
                // has to supply them.
                return new SendCodeUseCase((LoginApi) scope.get(Reflection.getOrCreateKotlinClass(LoginApi.class), null, null), (AuthFacadeImpl) scope.get(Reflection.getOrCreateKotlinClass(AuthFacadeImpl.class), null, null), (AuthAccountMapper) scope.get(Reflection.getOrCreateKotlinClass(AuthAccountMapper.class), null, null), (LoginMapper) scope.get(Reflection.getOrCreateKotlinClass(LoginMapper.class), null, null), (RemoteConfigRepository) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null), (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null));
            }
            case 19: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Of all the cases here, only this one requests MagicConfigDecoder and
                // ProductConfigActivator, so those two are needed only once magic login is
                // resolved.
                return new MagicUseCase((MagicConfigDecoder) scope.get(Reflection.getOrCreateKotlinClass(MagicConfigDecoder.class), null, null), (LoginApi) scope.get(Reflection.getOrCreateKotlinClass(LoginApi.class), null, null), (LoginMapper) scope.get(Reflection.getOrCreateKotlinClass(LoginMapper.class), null, null), (RemoteConfigRepository) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null), (AuthFacadeImpl) scope.get(Reflection.getOrCreateKotlinClass(AuthFacadeImpl.class), null, null), (AuthAccountMapper) scope.get(Reflection.getOrCreateKotlinClass(AuthAccountMapper.class), null, null), (ProductConfigActivator) scope.get(Reflection.getOrCreateKotlinClass(ProductConfigActivator.class), null, null));
            }
            case 20: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Quick login shares the auth facade, account mapper, LoginMapper and LoginApi
                // with cases 18 and 19, but needs no decoder or activator.
                return new QuickLoginUseCase((LoginApi) scope.get(Reflection.getOrCreateKotlinClass(LoginApi.class), null, null), (RemoteConfigRepository) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null), (LoginMapper) scope.get(Reflection.getOrCreateKotlinClass(LoginMapper.class), null, null), (AuthFacadeImpl) scope.get(Reflection.getOrCreateKotlinClass(AuthFacadeImpl.class), null, null), (AuthAccountMapper) scope.get(Reflection.getOrCreateKotlinClass(AuthAccountMapper.class), null, null));
            }
            case 21: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // No case of this switch builds SendEmailUseCase; the scope has to supply it for
                // this lookup to succeed.
                return new EnterEmailVM((LoginNavigator) scope.get(Reflection.getOrCreateKotlinClass(LoginNavigator.class), null, null), (SendEmailUseCase) scope.get(Reflection.getOrCreateKotlinClass(SendEmailUseCase.class), null, null), (ContextUtils) scope.get(Reflection.getOrCreateKotlinClass(ContextUtils.class), null, null), (ProductCapabilitiesImpl) scope.get(Reflection.getOrCreateKotlinClass(ProductCapabilitiesImpl.class), null, null));
            }
            case 22: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Takes both the code-sending and the email-sending use cases, so both must
                // resolve.
                return new EnterCodeVM((LoginNavigator) scope.get(Reflection.getOrCreateKotlinClass(LoginNavigator.class), null, null), (SendCodeUseCase) scope.get(Reflection.getOrCreateKotlinClass(SendCodeUseCase.class), null, null), (SendEmailUseCase) scope.get(Reflection.getOrCreateKotlinClass(SendEmailUseCase.class), null, null), (ContextUtils) scope.get(Reflection.getOrCreateKotlinClass(ContextUtils.class), null, null));
            }
            case 23: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Built from the magic use case of case 19, which pulls in the decoder and
                // product-config activator.
                return new MagicViewModel((LoginNavigator) scope.get(Reflection.getOrCreateKotlinClass(LoginNavigator.class), null, null), (MagicUseCase) scope.get(Reflection.getOrCreateKotlinClass(MagicUseCase.class), null, null), (ContextUtils) scope.get(Reflection.getOrCreateKotlinClass(ContextUtils.class), null, null));
            }
            case 24: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Has no dependencies; cases 21 to 23 and 25 to 28, plus the default branch, all
                // request a LoginNavigator.
                return new LoginNavigator();
            }
            case 25: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Depends on the quick-login use case of case 20 alongside the navigator and
                // context helper.
                return new QuickLoginViewModel((LoginNavigator) scope.get(Reflection.getOrCreateKotlinClass(LoginNavigator.class), null, null), (QuickLoginUseCase) scope.get(Reflection.getOrCreateKotlinClass(QuickLoginUseCase.class), null, null), (ContextUtils) scope.get(Reflection.getOrCreateKotlinClass(ContextUtils.class), null, null));
            }
            case 26: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Dependencies are fetched into locals first; GuestRoleUseCase is not built by any
                // case of this switch, so the scope has to supply it.
                LoginNavigator loginNavigator = (LoginNavigator) scope.get(Reflection.getOrCreateKotlinClass(LoginNavigator.class), null, null);
                SendEmailUseCase sendEmailUseCase = (SendEmailUseCase) scope.get(Reflection.getOrCreateKotlinClass(SendEmailUseCase.class), null, null);
                GuestRoleUseCase guestRoleUseCase = (GuestRoleUseCase) scope.get(Reflection.getOrCreateKotlinClass(GuestRoleUseCase.class), null, null);
                ProductCapabilitiesImpl productCapabilities = (ProductCapabilitiesImpl) scope.get(Reflection.getOrCreateKotlinClass(ProductCapabilitiesImpl.class), null, null);
                return new VPNekoEnterEmailVM(loginNavigator, sendEmailUseCase, guestRoleUseCase, productCapabilities);
            }
            case 27: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Unlike EnterCodeVM in case 22, this variant takes no ContextUtils, only the
                // navigator and the two use cases.
                return new VPNekoEnterCodeVM((LoginNavigator) scope.get(Reflection.getOrCreateKotlinClass(LoginNavigator.class), null, null), (SendCodeUseCase) scope.get(Reflection.getOrCreateKotlinClass(SendCodeUseCase.class), null, null), (SendEmailUseCase) scope.get(Reflection.getOrCreateKotlinClass(SendEmailUseCase.class), null, null));
            }
            case 28: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                LoginNavigator loginNavigator = (LoginNavigator) scope.get(Reflection.getOrCreateKotlinClass(LoginNavigator.class), null, null);
                SendEmailUseCase sendEmailUseCase = (SendEmailUseCase) scope.get(Reflection.getOrCreateKotlinClass(SendEmailUseCase.class), null, null);
                GuestRoleUseCase guestRoleUseCase = (GuestRoleUseCase) scope.get(Reflection.getOrCreateKotlinClass(GuestRoleUseCase.class), null, null);
                ProductCapabilitiesImpl productCapabilities = (ProductCapabilitiesImpl) scope.get(Reflection.getOrCreateKotlinClass(ProductCapabilitiesImpl.class), null, null);
                // Takes exactly the same four dependencies as the VPNeko email view model in case
                // 26, in the same order.
                return new CommonEnterEmailVM(loginNavigator, sendEmailUseCase, guestRoleUseCase, productCapabilities);
            }
            // Catches id 29 and every id outside 0 to 28, so an unexpected id still returns a
            // CommonEnterCodeVM rather than failing.
            default: {
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                scope.getClass();
                parametersHolder.getClass();
                // Takes the same three dependencies as the VPNeko code view model in case 27.
                return new CommonEnterCodeVM((LoginNavigator) scope.get(Reflection.getOrCreateKotlinClass(LoginNavigator.class), null, null), (SendCodeUseCase) scope.get(Reflection.getOrCreateKotlinClass(SendCodeUseCase.class), null, null), (SendEmailUseCase) scope.get(Reflection.getOrCreateKotlinClass(SendEmailUseCase.class), null, null));
            }
        }
    }
}
