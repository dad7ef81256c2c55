/*
 * Registers the onboarding screens with Koin: one navigator held as a single shared instance, and
 * five view models. Each is built by a definition lambda from the main package, so this module
 * only wires them together and constructs nothing itself.
 */
package online.calsarex.client.android.onboarding

import online.calsarex.client.android.main.commonOnboardingVmDefinition
import online.calsarex.client.android.main.firstVmDefinition
import online.calsarex.client.android.main.magicVmDefinition
import online.calsarex.client.android.main.onboardingNavigatorDefinition
import online.calsarex.client.android.main.secondVmDefinition
import online.calsarex.client.android.main.vpnekoOnboardingVmDefinition
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

// The onboarding pages (the onboarding definitions of main/DiLambdas.kt and, for the brand
// variants, main/BrandVariantDefinitions.kt).
val onboardingModule = module {
    // single builds the navigator once, on first resolution, and every later resolution gets that
    // same instance.
    single(definition = onboardingNavigatorDefinition)
    viewModel(definition = firstVmDefinition)
    viewModel(definition = secondVmDefinition)
    viewModel(definition = magicVmDefinition)
    viewModel(definition = vpnekoOnboardingVmDefinition)
    viewModel(definition = commonOnboardingVmDefinition)
}
