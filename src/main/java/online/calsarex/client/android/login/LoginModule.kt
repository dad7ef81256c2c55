/*
 * Registers the login flow with Koin. Three use cases, eight view models and one navigator come
 * from coreDefinition with numeric ids. Four more factories take definition values declared in the
 * main package.
 */
package online.calsarex.client.android.login

import online.calsarex.client.android.core.coreDefinition
import online.calsarex.client.android.login.common.CommonEnterCodeVM
import online.calsarex.client.android.login.common.CommonEnterEmailVM
import online.calsarex.client.android.login.vpneko.VPNekoEnterCodeVM
import online.calsarex.client.android.login.vpneko.VPNekoEnterEmailVM
import online.calsarex.client.android.main.endpointsDefinition
import online.calsarex.client.android.main.loginApiDefinition
import online.calsarex.client.android.main.loginMapperDefinition
import online.calsarex.client.android.main.sendEmailUseCaseDefinition
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

// E-mail, quick and magic-key login (CoreModuleDefinition ids 18 to 29, and the login definitions
// of main/DiLambdas.kt).
val loginModule = module {
    // As factories, the use cases are built fresh on every lookup and never shared between view
    // models.
    factory(definition = coreDefinition<SendCodeUseCase>(18))
    factory(definition = coreDefinition<MagicUseCase>(19))
    factory(definition = coreDefinition<QuickLoginUseCase>(20))
    viewModel(definition = coreDefinition<EnterEmailVM>(21))
    viewModel(definition = coreDefinition<EnterCodeVM>(22))
    viewModel(definition = coreDefinition<MagicViewModel>(23))
    // LoginNavigator is the only single here, so every lookup returns one shared instance.
    single(definition = coreDefinition<LoginNavigator>(24))
    viewModel(definition = coreDefinition<QuickLoginViewModel>(25))
    // Koin keys each definition by its class, so the VPNeko and Common view models sit beside the
    // generic ones without replacing them.
    viewModel(definition = coreDefinition<VPNekoEnterEmailVM>(26))
    viewModel(definition = coreDefinition<VPNekoEnterCodeVM>(27))
    viewModel(definition = coreDefinition<CommonEnterEmailVM>(28))
    viewModel(definition = coreDefinition<CommonEnterCodeVM>(29))
    // The types these four bind are set by the definition values passed in, not by a type argument
    // here.
    factory(definition = loginApiDefinition)
    factory(definition = sendEmailUseCaseDefinition)
    factory(definition = loginMapperDefinition)
    factory(definition = endpointsDefinition)
}
