/*
 * Koin wiring that adds the demo feature's bindings and supplies DemoViewModel.
 */
package vpn.demo

import org.koin.core.module.Module
import org.koin.dsl.module
import vpn.demo.presentation.DemoViewModel
import vpn.feature.demo.demoFeatureModule

public val demoModule: Module = module {
    includes(demoFeatureModule)

    // factory builds a new view model on every lookup, with get() resolving the delegate.
    factory {
        DemoViewModel(
            demoFeatureDelegate = get(),
        )
    }
}
