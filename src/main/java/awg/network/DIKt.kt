/*
 * Registers a Koin module with one shared OkHttpClient and a Ktor HttpClient built on top of it.
 * The HttpClient runs on the OkHttp engine using that same client. It decodes JSON with the Json
 * instance taken from the Koin graph. Through defaultRequest it adds a User-Agent, a device-id
 * header and a supported-version header to requests. Both clients are singletons, so every API
 * class that asks Koin for HttpClient shares these settings.
 */
package awg.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.Dns
import okhttp3.OkHttpClient
import online.calsarex.client.android.core.DeviceIdRepositoryImpl
import online.calsarex.client.android.core.UserAgentRepositoryImpl
import org.koin.dsl.module

val networkModule = module {

    single<OkHttpClient> {
        OkHttpClient.Builder()
            .dns(object : Dns {
                override fun lookup(hostname: String): List<InetAddress> {
                    return InetAddress.getAllByName(hostname).toList()
                }
            })
            .build()
    }
    single<HttpClient> {
        HttpClient(OkHttp) {
            // Reusing the Koin OkHttpClient keeps its custom Dns in effect for all Ktor calls.
            engine { preconfigured = get<OkHttpClient>() }
            // The API classes send and read JSON bodies, as with the share module's client this
            // one replaces.
            install(ContentNegotiation) { json(get<Json>()) }
            defaultRequest {
                val userAgentRepository = get<UserAgentRepositoryImpl>()
                val config = userAgentRepository.activeAppConfigProvider.appConfig
                val suffix = config?.product?.identity?.configSuffix ?: "naruzhu"
                val suffix2 = "-android/1.9.3.114"
                header(HttpHeaders.UserAgent, "$suffix$suffix2")
                val deviceIdRepository = get<DeviceIdRepositoryImpl>()

                header(
                    NetworkHeaders.AGW_DEVICE_ID_HEADER_NAME,
                    runBlocking {
                        deviceIdRepository.getDeviceId()
                    }
                )

                header(
                    NetworkHeaders.AGW_SUPPORTED_AWG_VERSION_HEADER_NAME,
                    AGW_SUPPORTED_AWG_VERSION,
                )
            }
        }
    }
}

private object NetworkHeaders {
    const val AGW_DEVICE_ID_HEADER_NAME: String = "X-Device-Id"
    const val AGW_SUPPORTED_AWG_VERSION_HEADER_NAME: String = "X-Supported-Awg-Version"
}

/**
 * Sent as the value of X-Supported-Awg-Version.
 */
private const val AGW_SUPPORTED_AWG_VERSION: String = "2.1"
