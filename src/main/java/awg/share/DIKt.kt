/*
 * Wires the app's shared singletons into one Koin module: a preferences DataStore at a fixed path,
 * a remote config source, localization, the network stack, notification scheduling and publishing,
 * product capabilities and a Json instance. Koin builds each single lazily on first request and
 * resolves untyped get() calls by the expected parameter type, so declaration order does not
 * matter. Network requests flow from the Dns binding into both the OkHttp client and the Ktor
 * client, whose default URL comes from Endpoint, which in turn reads BaseUrlRepositoryImpl.
 */
package awg.share

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import awg.network.Endpoint
import awg.network.Mapper
import awg.network.NetworkModuleHelper
import awg.notification.core.AlarmScheduler
import awg.notification.core.NotificationPermissionChecker
import awg.notification.core.NotificationPublisher
import awg.notification.subscription.SubscriptionExpirationNotificationsManagerImpl
import awg.notification.subscription.SubscriptionNotificationHandler
import awg.notification.subscription.schedulers.SubscriptionNotificationScheduler
import awg.share.data_store.DataStoreRepository
import awg.share.product.config.ActiveProductConfigProvider
import awg.share.product.config.ProductCapabilities
import awg.share.product.config.ProductCapabilitiesImpl
import awg.share.remoteconfig.FirebaseRemoteConfigSource
import awg.share.remoteconfig.RemoteConfigInterface
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import io.ktor.serialization.kotlinx.json.json
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.Dns
import okhttp3.OkHttpClient
import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

/** Name of the app's preferences file; DataStore wants the .preferences_pb suffix. */
const val STORE_FILE_NAME = "vpnn.preferences_pb"

/** Full path of the preferences file in the app's files directory. */
fun getStoreFullPath(context: Context): String =
    File(context.filesDir, "datastore/$STORE_FILE_NAME").absolutePath

val shareModule = module {
    single {
        // The five get() arguments are each resolved by the constructor's parameter types.
        online.calsarex.client.android.core.BaseUrlRepositoryImpl(get(), get(), get(), get(), get())
    }

    // Qualifiers separate these two String singletons, since an unqualified get<String>() could
    // not tell them apart.
    single(StringQualifier("storeFileFullPath")) {
        getStoreFullPath(androidContext())
    }
    single(StringQualifier("storeFileName")) {
        STORE_FILE_NAME
    }

    // Kept single because DataStore allows only one active instance per file in a process.
    single {
        // The file is resolved lazily, when the store first needs it
        PreferenceDataStoreFactory.create(
            produceFile = { File(get<String>(StringQualifier("storeFileFullPath"))) }
        )
    }

    single {
        DataStoreRepository(
            dataStore = get(),
        )
    }

    single {
        RemoteConfigRepository(get())
    }

    // Also bound by its own class: RemoteConfigProxy asks for the Firebase source itself.
    single {
        // Uses the Firebase object registered below.
        FirebaseRemoteConfigSource(get<Firebase>().remoteConfig)
    } bind RemoteConfigInterface::class

    single {
        LanguageStore(context = get())
    }

    single {
        LocalizationContextUtils(
            context = get(),
            languageStore = get(),
        )
    }

    single{
        NetworkModuleHelper()
    }

    single {
        Firebase
    }

    single {
        Mapper(
            decoder = get()
        )
    }

    single {
        // The base URL is read once, when this singleton is first created, so later changes in the
        // repository do not reach Endpoint or the Ktor client's default URL.
        Endpoint(
            get<online.calsarex.client.android.core.BaseUrlRepositoryImpl>().getBaseUrl()
        )
    }

    // The clients resolve hosts through the system resolver.
    single<Dns> { Dns.SYSTEM }

    // Shares the Dns binding with the Ktor engine below.
    single {
        OkHttpClient.Builder()
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .writeTimeout(20L, TimeUnit.SECONDS)
            .dns(get())
            .build()
    }

    single<io.ktor.client.HttpClient> {

        // The OkHttp engine builds its own OkHttpClient from this config rather than reusing the
        // singleton above, so the 20-second timeouts are repeated here.
        io.ktor.client.HttpClient(io.ktor.client.engine.okhttp.OkHttp) {
            engine {
                config {
                    val timeoutTime = 20L
                    val timeoutType = java.util.concurrent.TimeUnit.SECONDS
                    connectTimeout(timeoutTime, timeoutType)
                    readTimeout(timeoutTime, timeoutType)
                    writeTimeout(timeoutTime, timeoutType)

                    val dns = get<okhttp3.Dns>()

                    dns(dns)
                }

                // Limits how many OkHttp clients the engine keeps for differing request
                // configurations.
                clientCacheSize = 10
            }

            install(io.ktor.client.plugins.contentnegotiation.ContentNegotiation){
                // json() without arguments uses the plugin's default Json settings, not the
                // configured Json singleton at the end of this module.
                json()
            }
            install(io.ktor.client.plugins.DefaultRequest) {
                // Requests with relative paths are resolved against Endpoint's base URL.
                url(get<Endpoint>().baseUrl)
            }
        }
    }

    single {
        SubscriptionNotificationScheduler(get())
    }

    single<awg.notification.core.NotificationPublisher> {
        NotificationPublisher(get(), get(), get(), get())
    }

    // Also bound by its own class, which is what its users ask for.
    single {
        SubscriptionExpirationNotificationsManagerImpl(
            storeRepository = get(),
            scheduler = get(),
        )
    } bind awg.notification.subscription.SubscriptionExpirationNotificationsManager::class

    single {
        SubscriptionNotificationHandler(
            storeRepository = get(),
            publisher = get(),
        )
    }

    // get() resolves the Android Context.
    single { NotificationManagerCompat.from(get()) }

    single {
        NotificationPermissionChecker(get())
    }

    single{
        AlarmScheduler(get())
    }

    // The active config holder of the app module, seen through its interface.
    single<ActiveProductConfigProvider> {
        // Returns whatever is bound to ActiveAppConfigProvider, so both types share one instance.
        get<ActiveAppConfigProvider>()
    }

    single { ProductCapabilitiesImpl(
        get(),
        get(),
    )
    } bind ProductCapabilities::class

    single{

        // Polymorphic types carry their class in a "type" field, unknown keys are skipped when
        // decoding, null properties are left out when encoding, and nullable fields missing from
        // the input decode as null.
        Json {
            classDiscriminator = "type"
            ignoreUnknownKeys = true
            explicitNulls = false
            prettyPrint = true
        }
    }
}
