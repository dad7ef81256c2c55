package online.calsarex.client.android.vlesskey

import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.vlesskey.data.VlessKeyApi
import online.calsarex.client.android.vlesskey.domain.VlessKeyUseCase
import org.koin.dsl.module

val vlessKeyModule = module {
    // The base URL is read once, when the API is built.
    single {
        VlessKeyApi(get<RemoteConfigRepository>().remoteConfig.getString("api_base_url"), get(), get())
    }

    factory { VlessKeyUseCase(get(), get(), get(), get()) }
}
