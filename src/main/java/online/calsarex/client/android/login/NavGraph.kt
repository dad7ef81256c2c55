package online.calsarex.client.android.login

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import awg.share.product.config.ActiveProductConfigProvider
import awg.share.product.config.ProductCapabilitiesImpl
import awg.share.product.config.ProductId
import awg.share.product.config.ProductIdentity
import online.calsarex.client.android.util.ContextUtils
import org.amnezia.awg.crypto.KeyPair
import org.koin.androidx.compose.koinViewModel
import org.koin.java.KoinJavaComponent.inject
import vpn.base.navigation.VpnnDestinations

public fun NavGraphBuilder.buildDefaultGraph(
    handler: KeyPair
) {
    composable<EnterEmailDestination> { backStackEntry ->
        val owner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val viewModel: EnterEmailVM = koinViewModel(viewModelStoreOwner = owner)
        val command by viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()

        // Keyed on the command, so the handler reruns only when a different value is collected; an
        // equal command emitted again does not trigger it.
        LaunchedEffect(command) { handler.handleCommand(command) }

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

        LaunchedEffect(command) { handler.handleCommand(command) }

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
            ProductId.Counter -> SotkaCodeDestination
            ProductId.Magic -> EnterMagicCodeDestination
            else -> EnterEmailDestination()
        }
    }
