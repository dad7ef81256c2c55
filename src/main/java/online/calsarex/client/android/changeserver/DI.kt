package online.calsarex.client.android.changeserver

import com.android.billingclient.api.zzds

import online.calsarex.client.android.changeserver.domain.ChangeServerUseCaseImpl

import org.koin.dsl.module

val oldChangeServerModule = module {

    single { zzds(get()) }

    // factory builds a new use case on every injection, unlike the shared single above.
    factory<ChangeServerUseCaseImpl> {
        ChangeServerUseCaseImpl(
            get()
        )
    }
}
