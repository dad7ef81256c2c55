package online.calsarex.client.android.changeserver


import online.calsarex.client.android.changeserver.domain.ChangeServerUseCaseImpl

import org.koin.dsl.module

val oldChangeServerModule = module {

    // factory builds a new use case on every injection.
    factory<ChangeServerUseCaseImpl> {
        ChangeServerUseCaseImpl(
            get(), get(), get(), get(), get()
        )
    }
}
