package androidtunnel

import online.calsarex.client.android.tunnel.ConfigMapper
import online.calsarex.client.android.tunnel.diBlock
import org.koin.dsl.module

// The tunnel config parser (DiBlock id 0), included by the app's tunnel module.
val tunnelModule = module {
    single(definition = diBlock<ConfigMapper>(0))
}
