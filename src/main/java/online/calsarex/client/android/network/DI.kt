/*
 * Registers a Koin module whose factory builds a new Endpoints, using one injected dependency,
 * each time it is resolved.
 */
package online.calsarex.client.android.network

import org.koin.dsl.module

val oldNetworkModule = module {
    factory {
        Endpoints(get())
    }
}
