/*
 * Registers the key rebind screen with Koin: a navigator, an Api, a use case and three view
 * models, each built by coreDefinition from its own numeric id.
 */
package online.calsarex.client.android.keyrebind

import online.calsarex.client.android.core.coreDefinition
import online.calsarex.client.android.keyrebind.data.Api
import online.calsarex.client.android.keyrebind.domain.UseCase
import online.calsarex.client.android.keyrebind.navigation.KeyRebindNavigator
import online.calsarex.client.android.keyrebind.presentation.ViewModel
import online.calsarex.client.android.keyrebind.presentation.peremen.PeremenKeyRebindVM
import online.calsarex.client.android.keyrebind.presentation.vpneko.VPNekoKeyRebindVM
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

// The key rebind screen (CoreModuleDefinition ids 12 to 17).
val keyRebindModule = module {
    // A single gives one shared navigator, so every lookup gets the same instance.
    single(definition = coreDefinition<KeyRebindNavigator>(12))
    // Factories build a new Api and UseCase on each lookup.
    factory(definition = coreDefinition<Api>(13))
    factory(definition = coreDefinition<UseCase>(14))
    // viewModel scopes each view model to its owner's lifetime.
    viewModel(definition = coreDefinition<ViewModel>(15))
    viewModel(definition = coreDefinition<VPNekoKeyRebindVM>(16))
    viewModel(definition = coreDefinition<PeremenKeyRebindVM>(17))
}
