/*
 * Declares Koin modules: tunnelModule bundles the definitions of androidtunnel.tunnelModule with
 * one shared notification factory.
 */
package online.calsarex.client.android.tunnel

import org.koin.dsl.module

val xrayNotificationModule = module {
    single { AwgXrayNotificationFactory() }
}

val tunnelModule = module {
    includes(androidtunnel.tunnelModule)
    includes(xrayNotificationModule)
}
