/*
 * Sets up dependency injection and third-party SDKs for each process the app runs in. In the xray
 * isolated process it starts Koin with only the two xray modules and returns at once. In the main
 * process it first initializes Firebase and remote config, then AppMetrica if a key is set. It
 * then starts Koin with every feature module and works out a persistent device id. That id becomes
 * the user id for Firebase Analytics, AppMetrica and Crashlytics. The order matters, because
 * DataStoreRepository and AnalyticsTracker are taken from Koin, so Koin must already be started.
 */
package online.calsarex.client.android

import android.annotation.SuppressLint
import android.app.Application
import android.provider.Settings
import androidx.work.Configuration
import awg.analytics.AnalyticsTracker
import awg.analytics.analyticsModule
import awg.feature.changeserver.changeServerModule
import awg.feature.payment.paymentFeatureModule
import awg.network.networkModule
import awg.notification.notificationModule
import awg.share.data_store.DataStoreRepository
import awg.share.shareModule
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.yandex.mobile.ads.common.YandexAds
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.logger.EmptyLogger
import org.koin.core.logger.Level
import online.calsarex.client.android.changeserver.oldChangeServerModule
import online.calsarex.client.android.core.coreModule
import online.calsarex.client.android.keyrebind.keyRebindModule
import online.calsarex.client.android.login.loginModule
import online.calsarex.client.android.main.mainModule
import online.calsarex.client.android.network.oldNetworkModule
import online.calsarex.client.android.onboarding.onboardingModule
import online.calsarex.client.android.payment.paymentModule
import online.calsarex.client.android.profile.profileModule
import online.calsarex.client.android.support.supportModule
import online.calsarex.client.android.tunnel.tunnelModule
import online.calsarex.client.android.tunnel.xrayNotificationModule
import online.calsarex.client.android.vlesskey.vlessKeyModule
import vpn.core.coreFeatureModule
import vpn.core.isXrayProcess
import vpn.demo.demoModule
import vpn.uikit.view.getKoinScope
import xray.tunnel.xrayTunnelModule

class VpnnApp : Application(), Configuration.Provider {

    // WorkManager starts on demand with this configuration (ConnectionService's config refresh work).
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    @SuppressLint("HardwareIds")
    override fun onCreate() {
        super.onCreate()

        // Application.onCreate runs in every process of the app, so this check decides which setup
        // path the current process takes.
        val xrayIsolatedProcess = isXrayProcess(this)
        if (xrayIsolatedProcess) {
            startKoin {
                androidContext(this@VpnnApp)
                modules(
                    xrayTunnelModule,
                    xrayNotificationModule,
                )
            }
            // Returning here means Firebase, AppMetrica, the device id code and Yandex Ads are
            // never set up in the xray process. Only the two xray modules can be resolved from
            // Koin there.
            return
        }

        // Firebase is initialized explicitly before any Firebase getInstance call below.
        FirebaseApp.initializeApp(this)
        // Remote config fetches are throttled to at most one every 600 seconds (10 minutes).
        val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(600L)
            .build()
        val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // The XML defaults make config values available before the first fetch. Both calls are
        // asynchronous and are not awaited here.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        firebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings)

        // AppMetrica is activated only when the key is not blank. Advertising-id tracking and
        // crash reporting stay off. The key is a build setting (string appmetrica_api_key).
        val appMetricaApiKey = getString(R.string.appmetrica_api_key)
        if (appMetricaApiKey.isNotBlank()) {
            val configBuilder = AppMetricaConfig.newConfigBuilder(appMetricaApiKey)
                .withAdvIdentifiersTracking(false)
                .withCrashReporting(false)
                .withNativeCrashReporting(false)
            configBuilder.build().let {
                AppMetrica.activate(applicationContext, it)
                AppMetrica.enableActivityAutoTracking(this)
            }
        }
        // The main process also loads xrayTunnelModule and xrayNotificationModule alongside all
        // other modules.
        startKoin {
            // EmptyLogger drops all Koin log output, whatever level is set on it.
            logger(EmptyLogger().apply { level = Level.INFO })
            androidContext(this@VpnnApp)
            modules(
                demoModule,
                coreFeatureModule,
                shareModule,
                appModule,
                notificationModule,
                coreModule,
                onboardingModule,
                loginModule,
                mainModule,
                oldNetworkModule,
                tunnelModule,
                xrayTunnelModule,
                xrayNotificationModule,
                vlessKeyModule,
                paymentModule,
                paymentFeatureModule,
                supportModule,
                keyRebindModule,
                oldChangeServerModule,
                changeServerModule,
                profileModule,
                networkModule,
                analyticsModule,
            )
        }
        // This only works because startKoin above has already run.
        val dataStoreRepository = getKoinScope(this@VpnnApp).get<DataStoreRepository>()
        // runBlocking blocks onCreate on the main thread until the stored id has been read.
        val deviceId = runBlocking { dataStoreRepository.getDeviceId() }
        // A stored non-empty id is always reused. A new one is created and saved only when none
        // exists, so later launches keep the same id.
        val finalId = if (deviceId.isNullOrEmpty()) {
            val android_id = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            // Known broken ANDROID_ID value shared by many devices, not usable as an identifier
            val stableId = if (android_id != null && android_id.isNotEmpty() && android_id != "9774d56d682e549c") android_id else null
            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always yields the same
            // UUID. When ANDROID_ID is missing or rejected, a random UUID is used instead.
            val newId = stableId?.let { java.util.UUID.nameUUIDFromBytes(it.toByteArray()).toString() }
                ?: java.util.UUID.randomUUID().toString()
            // The new id is saved, blocking, before it is handed to the trackers. This keeps the
            // stored id and the reported id the same.
            runBlocking { dataStoreRepository.saveDeviceId(newId) }
            newId
        } else deviceId
        getKoinScope(this@VpnnApp).get<AnalyticsTracker>().let { tracker ->
            tracker.firebaseAnalytics.setUserId(finalId)
            AppMetrica.setUserProfileID(finalId)
        }
        // Crash reports are tagged with the same id as the analytics events.
        FirebaseCrashlytics.getInstance().setUserId(finalId)
        // Yandex Ads is initialized with an empty completion callback, so nothing waits for it to
        // finish.
        YandexAds.initialize(this@VpnnApp) { }
    }
}
