package online.calsarex.client.android.onboarding

import online.calsarex.client.android.main.firstVmDefinition
import online.calsarex.client.android.main.magicVmDefinition
import online.calsarex.client.android.main.onboardingNavigatorDefinition
import online.calsarex.client.android.main.secondVmDefinition
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

// The onboarding pages (the onboarding definitions of main/DiLambdas.kt).
val onboardingModule = module {
    single(definition = onboardingNavigatorDefinition)
    viewModel(definition = firstVmDefinition)
    viewModel(definition = secondVmDefinition)
    viewModel(definition = magicVmDefinition)
}
