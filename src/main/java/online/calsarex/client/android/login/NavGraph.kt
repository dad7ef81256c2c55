package online.calsarex.client.android.login

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import awg.share.product.config.ActiveProductConfigProvider
import awg.share.product.config.ProductCapabilitiesImpl
import awg.share.product.config.ProductId
import awg.share.product.config.ProductIdentity
import online.calsarex.client.android.navigation.KeyRebindGraph
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.MainGraph
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.navigation.navigateToFaq
import online.calsarex.client.android.navigation.navigateToUpdateScreen
import online.calsarex.client.android.navigation.openTgBotDialog
import online.calsarex.client.android.navigation.openTgChannelDialog
import online.calsarex.client.android.util.ContextUtils
import org.koin.androidx.compose.koinViewModel
import org.koin.java.KoinJavaComponent.inject
import vpn.base.navigation.VpnnDestinations

/**
 * The login graph, started where getStartDestination says: the TV quick login, the magic-key
 * screen for the Magic product, else the e-mail login. Every screen's commands go to one handler.
 */
fun NavGraphBuilder.loginGraph(controller: NavHostController) {
    navigation<LoginGraph>(startDestination = getStartDestination()) {
        val handler = LoginNavigationHandler(controller, inject<LoginNavigator>(LoginNavigator::class.java).value)
        if (activeProductId() == ProductId.Magic) {
            buildMagicGraph(handler)
        }
        if (ctxUtils.isTv()) {
            buildQuickLoginGraph(handler)
        }
        buildDefaultGraph(handler)
    }
}

/**
 * Stands where the decompiled graph used the library KeyPair as a pair (privateKey the controller,
 * publicKey the login navigator): carries out the login screens' navigation commands.
 */
class LoginNavigationHandler(
    val controller: NavHostController,
    val navigator: LoginNavigator,
) {
    /**
     * loginFlowType is the flow of the screen the command comes from: a login started from payment
     * returns there instead of going to main. A handled command is swapped back to Idle only if it
     * is still the current one, so a newer command is not overwritten.
     */
    fun handleCommand(command: NavCommand, loginFlowType: LoginFlowType = LoginFlowType.Main) {
        when (command) {
            is LoginNavCommand.NavToCode -> controller.navigate(EnterCodeDestination(command.email, loginFlowType))
            LoginNavCommand.NavToEmail -> controller.navigate(EnterEmailDestination())
            LoginNavCommand.NavToMain -> if (loginFlowType == LoginFlowType.Payment) {
                // Drops the login screens, which uncovers the payment screen below them.
                controller.popBackStack<EnterEmailDestination>(inclusive = true)
            } else {
                // Clears the whole back stack, so Back from main cannot return to login.
                controller.navigate(MainGraph) { popUpTo(0) { inclusive = true } }
            }
            NavCommand.Back -> controller.popBackStack()
            NavCommand.KeyRebind -> controller.navigate(KeyRebindGraph)
            is NavCommand.AppUpdate -> controller.navigateToUpdateScreen(command.updateLink)
            is NavCommand.OpenTgChannel -> controller.openTgChannelDialog(command.channel)
            is NavCommand.OpenTgBot -> controller.openTgBotDialog(command.bot, command.payload)
            NavCommand.NavigateToSupportFaqScreen -> controller.navigateToFaq()
            // other commands (Idle) are left as they are
            else -> return
        }
        navigator._navCommandFlow.compareAndSet(command, NavCommand.Idle)
    }
}

/**
 * The TV quick login screen.
 */
fun NavGraphBuilder.buildQuickLoginGraph(handler: LoginNavigationHandler) {
    composable<QuickLoginDestination> {
        val viewModel: QuickLoginViewModel = koinViewModel()
        val command by viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()

        LaunchedEffect(command) { handler.handleCommand(command) }

        QuickLoginScreen(
            viewModel.uiState.collectAsStateWithLifecycle().value,
            viewModel.events.collectAsStateWithLifecycle().value,
            remember(viewModel) { viewModel::onAction },
        )
    }
}

public fun NavGraphBuilder.buildDefaultGraph(
    handler: LoginNavigationHandler
) {
    composable<EnterEmailDestination> { backStackEntry ->
        val entity: EnterEmailDestination = backStackEntry.toRoute()
        val owner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val viewModel: EnterEmailVM = koinViewModel(viewModelStoreOwner = owner)
        val command by viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()

        // Keyed on the command, so the handler reruns only when a different value is collected; an
        // equal command emitted again does not trigger it.
        LaunchedEffect(command) { handler.handleCommand(command, entity.loginFlowType) }

        EnterEmailScreen(
            viewModel.uiState.collectAsStateWithLifecycle().value,
            viewModel.events.collectAsStateWithLifecycle().value,
            remember(viewModel) { viewModel::onAction },
        )
    }
    composable<EnterCodeDestination> { backStackEntry ->
        val entity: EnterCodeDestination = backStackEntry.toRoute()
        val owner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val viewModel: EnterCodeVM = koinViewModel(viewModelStoreOwner = owner)
        // This sits in the composable body, so it runs on every recomposition, with the email
        // taken from the route arguments.
        viewModel.injectData(entity.email, false)
        val command by viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()

        LaunchedEffect(command) { handler.handleCommand(command, entity.loginFlowType) }

        EnterCodeScreen(
            viewModel.uiState.collectAsStateWithLifecycle().value,
            viewModel.events.collectAsStateWithLifecycle().value,
            remember(viewModel) { viewModel::onAction },
        )
    }
}

/**
 * Resolved from Koin on first access, so Koin must be started before any of these are read.
 */
public val ctxUtils: ContextUtils by inject<ContextUtils>(clazz = ContextUtils::class.java)

public val productCapabilities: ProductCapabilitiesImpl by inject<ProductCapabilitiesImpl>(
    ProductCapabilitiesImpl::class.java
)

private val activeProductConfigProvider: ActiveProductConfigProvider by inject<ActiveProductConfigProvider>(
    ActiveProductConfigProvider::class.java
)

/**
 * Returns the active product id from the current app config, or null when the app config
 * has not been loaded yet or the product identity is not a known one.
 */
public fun activeProductId(): ProductId? =
    activeProductConfigProvider.appConfig?.product?.identity?.let { it as? ProductIdentity.Known }?.id

public fun getStartDestination(): VpnnDestinations =
    when {
        // The TV check runs first, so the remote flag is read only on TV; when both hold, quick
        // login wins over any product-specific start.
        ctxUtils.isTv() && productCapabilities.remoteConfig.getBoolean("is_quick_login_enabled") -> {
            QuickLoginDestination
        }
        else -> when (activeProductId()) {
            // ProductId.Counter's Sotka code screen is missing from the tree, so that product
            // gets the e-mail login.
            ProductId.Magic -> EnterMagicCodeDestination
            else -> EnterEmailDestination()
        }
    }
