package online.calsarex.client.android

import awg.share.product.config.AppConfig
import com.android.billingclient.api.BillingClient
import online.calsarex.client.android.update.domain.UpdateData
import vpn.base.navigation.VpnnDestinations

/** What the host activity shows; startup is ready once the product config is resolved. */
data class SingleActivityState(
    val isLoading: Boolean,
    val appConfig: AppConfig?,
    val startDestination: VpnnDestinations,
    val updateData: UpdateData,
) {
    val isStartupReady: Boolean get() = appConfig != null
}

/** What the host activity and its start screen ask the view model to do. */
sealed interface SingleActivityAction {
    data object RemoteConfigLoaded : SingleActivityAction
    data object DismissStartUpdate : SingleActivityAction
    data class OpenUpdateLink(val updateLink: String) : SingleActivityAction
    data class AcknowledgePurchase(
        val purchaseToken: String,
        val productId: String,
        val billingClient: BillingClient,
    ) : SingleActivityAction
}
