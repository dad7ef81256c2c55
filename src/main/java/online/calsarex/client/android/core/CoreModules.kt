/*
 * Registers twelve core singletons in Koin through coreDefinition. coreDefinition builds each
 * instance by invoking CoreModuleDefinition with an integer id and casting the result to the
 * requested type. Because the cast is unchecked, each id must build the type written beside it, or
 * the mismatch surfaces only at the caller's use. All twelve are singletons: each is created on
 * its first request and then shared.
 */
package online.calsarex.client.android.core

import awg.share.product.config.KnownProducts
import online.calsarex.client.android.core.auth.AuthAccountMapper
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.auth.AuthSessionMapper
import online.calsarex.client.android.core.auth.MagicConfigMapper
import online.calsarex.client.android.core.productconfig.ProductConfigStoreImpl
import org.koin.core.definition.Definition
import org.koin.dsl.module

/** A definition built by [CoreModuleDefinition] with the given id. */
@Suppress("UNCHECKED_CAST")
fun <T> coreDefinition(id: Int): Definition<T> = { CoreModuleDefinition(id).invoke(this, it) as T }

// Repositories, auth and product config (CoreModuleDefinition ids 0 to 11).
val coreModule = module {
    single(definition = coreDefinition<VpnProtocolResolver>(0))
    single(definition = coreDefinition<RemoteConfigRepository>(1))
    single(definition = coreDefinition<UserAgentRepositoryImpl>(2))
    single(definition = coreDefinition<DeviceIdRepositoryImpl>(3))
    single(definition = coreDefinition<BaseUrlRepositoryImpl>(4))
    single(definition = coreDefinition<ProductConfigStoreImpl>(5))
    single(definition = coreDefinition<AuthFacadeImpl>(6))
    single(definition = coreDefinition<AuthAccountMapper>(7))
    single(definition = coreDefinition<AuthSessionMapper>(8))
    single(definition = coreDefinition<MagicConfigMapper>(9))
    single(definition = coreDefinition<MagicConfigDecoder>(10))
    single(definition = coreDefinition<KnownProducts>(11))
}
