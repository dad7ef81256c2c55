/*
 * Builds the app's dependency objects on request: Koin calls invoke with a Scope and a
 * ParametersHolder, and the id stored at construction picks which object to create. Most branches
 * get their constructor arguments through Scope.get, using a Kotlin class key with no qualifier or
 * parameters. Each dependency is therefore looked up when the object is built, not when this
 * function object is created. Branches chain by type: the startup use case needs config
 * resolution, the init-status check, the active config provider and the static remote-config
 * loader, and other branches here construct each of those types.
 */
package online.calsarex.client.android;

import android.content.Context;

import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import awg.analytics.AnalyticsTracker;
import awg.feature.changeserver.data.ChangeServerApi;
import awg.feature.payment.presentation.PayFeatureDelegate;
import awg.network.Mapper;
import awg.share.LanguageStore;
import awg.share.data_store.DataStoreRepository;
import awg.share.product.config.ActiveProductConfigProvider;
import awg.share.product.config.AppConfigFactory;
import awg.share.product.config.KnownProducts;
import awg.share.product.config.ProductCapabilitiesImpl;
import awg.share.remoteconfig.FirebaseRemoteConfigSource;
import awg.share.remoteconfig.RemoteConfigInterface;


import io.ktor.client.HttpClient;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.json.Json;

import online.calsarex.client.android.changeserver.domain.ChangeServerUseCaseImpl;
import online.calsarex.client.android.core.GuestRoleUseCase;
import online.calsarex.client.android.core.RemoteConfigRepository;
import online.calsarex.client.android.core.auth.AuthFacadeImpl;
import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider;
import online.calsarex.client.android.core.productconfig.ConfigPreparationUseCase;
import online.calsarex.client.android.core.productconfig.DynamicBrandingSupport;
import online.calsarex.client.android.core.productconfig.ProductConfigActivator;
import online.calsarex.client.android.core.productconfig.ProductConfigStoreImpl;
import online.calsarex.client.android.core.productconfig.ResolveAppConfigUseCase;
import online.calsarex.client.android.core.productconfig.StoredAppConfigMapper;
import online.calsarex.client.android.core.remoteconfig.AppConfigApi;
import online.calsarex.client.android.core.remoteconfig.AppConfigRepository;
import online.calsarex.client.android.core.remoteconfig.LoadStaticRemoteConfigUseCase;
import online.calsarex.client.android.core.remoteconfig.RemoteConfigProxy;
import online.calsarex.client.android.core.remoteconfig.StaticJsonRemoteConfigSource;
import online.calsarex.client.android.core.remoteconfig.StaticRemoteConfigOverridePolicy;
import online.calsarex.client.android.onboarding.OnboardingScreenProvider;
import online.calsarex.client.android.onboarding.OnboardingUseCase;
import online.calsarex.client.android.update.domain.StartUpdateUseCase;
import online.calsarex.client.android.util.ContextUtils;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


/**
 * Each instance is a two-argument function whose behaviour is fixed by the id given at
 * construction. Most ids build one dependency from a Koin Scope; id 1 adds one to an Integer.
 */
public final class DIKt$$ExternalSyntheticLambda1 implements Function2 {
    /**
     * Set once in the constructor and never changed, then read on every invoke call to pick the
     * branch.
     */
    public final int $r8$classId;

    /**
     * Any int is accepted with no range check, so an id that matches no case runs the default
     * branch and builds LoadStaticRemoteConfigUseCase.
     */
    public DIKt$$ExternalSyntheticLambda1(int i) {
        this.$r8$classId = i;
    }

    // Several merged lambdas share this class; $r8$classId selects which one runs.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The branch is chosen on each call. Branches that call new return a fresh object every
        // time, while id 16 returns whatever the Scope lookup yields. For example, ids 2 and 10
        // have no case and fall through to the default branch.
        switch (this.$r8$classId) {
            case 0:
                // Scope.get is called with a null qualifier and null parameters, which asks for
                // the default unnamed definition of each type; the three results are cast and
                // passed in constructor order.
                Scope single = (Scope) obj;
                ParametersHolder it = (ParametersHolder) obj2;
                return new InitStatusUseCase((DataStoreRepository) single.get(Reflection.getOrCreateKotlinClass(DataStoreRepository.class), null, null), (AuthFacadeImpl) single.get(Reflection.getOrCreateKotlinClass(AuthFacadeImpl.class), null, null), (ProductCapabilitiesImpl) single.get(Reflection.getOrCreateKotlinClass(ProductCapabilitiesImpl.class), null, null));
            case 1:
                // This branch takes an Integer rather than a Scope. A null argument throws on
                // unboxing, and Integer.MAX_VALUE wraps to Integer.MIN_VALUE; for example, 4 gives
                // 5.
                int intValue = ((Integer) obj).intValue();
                return Integer.valueOf(intValue + 1);
            case 7:
                Scope single2 = (Scope) obj;
                ParametersHolder it2 = (ParametersHolder) obj2;
                // Depends on the types built by ids 18, 0 and 15 and by the default branch, so
                // resolving them may first construct those objects.
                return new AppStartupUseCase((ResolveAppConfigUseCase) single2.get(Reflection.getOrCreateKotlinClass(ResolveAppConfigUseCase.class), null, null), (InitStatusUseCase) single2.get(Reflection.getOrCreateKotlinClass(InitStatusUseCase.class), null, null), (ActiveAppConfigProvider) single2.get(Reflection.getOrCreateKotlinClass(ActiveAppConfigProvider.class), null, null), (LoadStaticRemoteConfigUseCase) single2.get(Reflection.getOrCreateKotlinClass(LoadStaticRemoteConfigUseCase.class), null, null));
            case 8:
                Scope viewModel = (Scope) obj;
                ParametersHolder it3 = (ParametersHolder) obj2;
                return new StartUpdateUseCase((RemoteConfigRepository) viewModel.get(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null), (DataStoreRepository) viewModel.get(Reflection.getOrCreateKotlinClass(DataStoreRepository.class), null, null), (LanguageStore) viewModel.get(Reflection.getOrCreateKotlinClass(LanguageStore.class), null, null));
            case 9:
                Scope viewModel2 = (Scope) obj;
                ParametersHolder it4 = (ParametersHolder) obj2;
                // The seven collaborators are looked up in order; if one lookup throws, the later
                // ones are not resolved and no view model is created.
                return new SingleActivityVM((AppStartupUseCase) viewModel2.get(Reflection.getOrCreateKotlinClass(AppStartupUseCase.class), null, null), (DataStoreRepository) viewModel2.get(Reflection.getOrCreateKotlinClass(DataStoreRepository.class), null, null), (RemoteConfigRepository) viewModel2.get(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null), (StartUpdateUseCase) viewModel2.get(Reflection.getOrCreateKotlinClass(StartUpdateUseCase.class), null, null), (ContextUtils) viewModel2.get(Reflection.getOrCreateKotlinClass(ContextUtils.class), null, null), (PayFeatureDelegate) viewModel2.get(Reflection.getOrCreateKotlinClass(PayFeatureDelegate.class), null, null), (AnalyticsTracker) viewModel2.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null));
            case 11:
                Scope viewModel4 = (Scope) obj;
                ParametersHolder it6 = (ParametersHolder) obj2;
                return new ChangeServerUseCaseImpl((ChangeServerApi) viewModel4.get(Reflection.getOrCreateKotlinClass(ChangeServerApi.class), null, null), (DataStoreRepository) viewModel4.get(Reflection.getOrCreateKotlinClass(DataStoreRepository.class), null, null), (AuthFacadeImpl) viewModel4.get(Reflection.getOrCreateKotlinClass(AuthFacadeImpl.class), null, null), (RemoteConfigRepository) viewModel4.get(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null), (Mapper) viewModel4.get(Reflection.getOrCreateKotlinClass(Mapper.class), null, null));
            case 12:
                Scope single3 = (Scope) obj;
                ParametersHolder it7 = (ParametersHolder) obj2;
                // The KnownProducts lookup result is discarded; the factory itself is built with
                // no arguments.
                single3.get(Reflection.getOrCreateKotlinClass(KnownProducts.class), null, null);
                return new AppConfigFactory();
            case 13:
                Scope single4 = (Scope) obj;
                ParametersHolder it8 = (ParametersHolder) obj2;
                // The supported set is a fixed one-element literal and is not read from the Scope
                // or any config.
                return new DynamicBrandingSupport(SetsKt.setOf("ultaclub"));
            case 14:
                Scope single5 = (Scope) obj;
                ParametersHolder it9 = (ParametersHolder) obj2;
                // The Firebase source is looked up by its concrete class and passed as
                // RemoteConfigInterface, and the static JSON source is looked up by its own class.
                return new RemoteConfigProxy((RemoteConfigInterface) single5.get(Reflection.getOrCreateKotlinClass(FirebaseRemoteConfigSource.class), null, null), (StaticJsonRemoteConfigSource) single5.get(Reflection.getOrCreateKotlinClass(StaticJsonRemoteConfigSource.class), null, null));
            case 15:
                Scope single6 = (Scope) obj;
                ParametersHolder it10 = (ParametersHolder) obj2;
                // Takes no dependencies; id 16 needs this type to be resolvable.
                return new ActiveAppConfigProvider();
            case 16:
                Scope single7 = (Scope) obj;
                ParametersHolder it11 = (ParametersHolder) obj2;
                // Returns the resolved ActiveAppConfigProvider cast to its
                // ActiveProductConfigProvider supertype, so both types are served by one lookup
                // rather than a second construction.
                return (ActiveProductConfigProvider) single7.get(Reflection.getOrCreateKotlinClass(ActiveAppConfigProvider.class), null, null);
            case 17:
                Scope single8 = (Scope) obj;
                ParametersHolder it12 = (ParametersHolder) obj2;
                single8.get(Reflection.getOrCreateKotlinClass(KnownProducts.class), null, null);
                // Same pattern as id 12: KnownProducts is fetched and dropped, then the mapper is
                // built without arguments.
                return new StoredAppConfigMapper();
            case 18:
                Scope single9 = (Scope) obj;
                ParametersHolder it13 = (ParametersHolder) obj2;
                // Needs the config store plus the factory, mapper and branding support, whose
                // types are built by ids 12, 17 and 13.
                return new ResolveAppConfigUseCase((ProductConfigStoreImpl) single9.get(Reflection.getOrCreateKotlinClass(ProductConfigStoreImpl.class), null, null), (AppConfigFactory) single9.get(Reflection.getOrCreateKotlinClass(AppConfigFactory.class), null, null), (StoredAppConfigMapper) single9.get(Reflection.getOrCreateKotlinClass(StoredAppConfigMapper.class), null, null), (DynamicBrandingSupport) single9.get(Reflection.getOrCreateKotlinClass(DynamicBrandingSupport.class), null, null));
            case 19:
                Scope factory = (Scope) obj;
                ParametersHolder it14 = (ParametersHolder) obj2;
                // Uses the same mapper and branding support types as id 18, but not the store or
                // the factory.
                return new ConfigPreparationUseCase((StoredAppConfigMapper) factory.get(Reflection.getOrCreateKotlinClass(StoredAppConfigMapper.class), null, null), (DynamicBrandingSupport) factory.get(Reflection.getOrCreateKotlinClass(DynamicBrandingSupport.class), null, null));
            case 20:
                Scope single10 = (Scope) obj;
                ParametersHolder it15 = (ParametersHolder) obj2;
                // Combines the preparation use case from id 19 with the same config store type
                // that id 18 reads.
                return new ProductConfigActivator((ConfigPreparationUseCase) single10.get(Reflection.getOrCreateKotlinClass(ConfigPreparationUseCase.class), null, null), (ProductConfigStoreImpl) single10.get(Reflection.getOrCreateKotlinClass(ProductConfigStoreImpl.class), null, null));
            case 21:
                Scope single11 = (Scope) obj;
                ParametersHolder it16 = (ParametersHolder) obj2;
                // Requires an Android Context registered in the Scope; the LanguageStore is the
                // same type that id 8 receives.
                return new ContextUtils((Context) single11.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (LanguageStore) single11.get(Reflection.getOrCreateKotlinClass(LanguageStore.class), null, null));
            case 22:
                Scope single12 = (Scope) obj;
                ParametersHolder it17 = (ParametersHolder) obj2;
                StaticJsonRemoteConfigSource staticJsonRemoteConfigSource = new StaticJsonRemoteConfigSource();
                // entries is replaced with an empty map right after construction, before the
                // source is handed to any caller.
                staticJsonRemoteConfigSource.entries = MapsKt.emptyMap();
                return staticJsonRemoteConfigSource;
            case 23:
                Scope single13 = (Scope) obj;
                ParametersHolder it18 = (ParametersHolder) obj2;
                // Looks up DataStoreRepository and AuthFacadeImpl by the same types as id 0, plus
                // the remote config repository.
                return new GuestRoleUseCase((DataStoreRepository) single13.get(Reflection.getOrCreateKotlinClass(DataStoreRepository.class), null, null), (AuthFacadeImpl) single13.get(Reflection.getOrCreateKotlinClass(AuthFacadeImpl.class), null, null), (RemoteConfigRepository) single13.get(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null));
            case 24:
                Scope single14 = (Scope) obj;
                ParametersHolder it19 = (ParametersHolder) obj2;
                // The DataStoreRepository lookup result is discarded; OnboardingUseCase is built
                // with no arguments.
                single14.get(Reflection.getOrCreateKotlinClass(DataStoreRepository.class), null, null);
                return new OnboardingUseCase();
            case 25:
                Scope single15 = (Scope) obj;
                ParametersHolder params = (ParametersHolder) obj2;
                // Neither the Scope nor the parameters are consulted.
                return new OnboardingScreenProvider();
            case 26:
                Scope single16 = (Scope) obj;
                ParametersHolder it20 = (ParametersHolder) obj2;
                // Needs an HttpClient definition in the Scope; id 27 takes this API as its first
                // argument.
                return new AppConfigApi((HttpClient) single16.get(Reflection.getOrCreateKotlinClass(HttpClient.class), null, null));
            case 27:
                Scope single17 = (Scope) obj;
                ParametersHolder it21 = (ParametersHolder) obj2;
                // The Json instance is kotlinx.serialization's, resolved from the Scope, and is
                // paired with the API type from id 26.
                return new AppConfigRepository((AppConfigApi) single17.get(Reflection.getOrCreateKotlinClass(AppConfigApi.class), null, null), (Json) single17.get(Reflection.getOrCreateKotlinClass(Json.class), null, null));
            case 28:
                Scope single18 = (Scope) obj;
                ParametersHolder it22 = (ParametersHolder) obj2;
                single18.get(Reflection.getOrCreateKotlinClass(KnownProducts.class), null, null);
                // Fetches KnownProducts without using it, as ids 12 and 17 do, then constructs
                // with no arguments.
                return new StaticRemoteConfigOverridePolicy();
            default:
                Scope single19 = (Scope) obj;
                ParametersHolder it23 = (ParametersHolder) obj2;
                // Catch-all for every id not listed above, including 2 to 6 and 10; it combines
                // the repository, static source and policy types built by ids 27, 22 and 28.
                return new LoadStaticRemoteConfigUseCase((AppConfigRepository) single19.get(Reflection.getOrCreateKotlinClass(AppConfigRepository.class), null, null), (StaticJsonRemoteConfigSource) single19.get(Reflection.getOrCreateKotlinClass(StaticJsonRemoteConfigSource.class), null, null), (StaticRemoteConfigOverridePolicy) single19.get(Reflection.getOrCreateKotlinClass(StaticRemoteConfigOverridePolicy.class), null, null));
        }
    }
}
