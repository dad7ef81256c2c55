/*
 * Holds an immutable snapshot of the main screen's connection, subscription, ad bar and policy
 * sheet fields. Updates go through copies, so each change yields a new state object.
 */
package online.calsarex.client.android.main.vpneko

import online.calsarex.client.android.main.presentation.base.BaseMainState
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.presentation.model.AdWrapperVO

data class VPNekoMainScreenState(
    val connectionState: ConnectionState,
    val appVersionLabel: String,
    val isConnectButtonEnabled: Boolean,

    val subscriptionDataLoaded: Boolean,
    val subscriptionDaysLeft: Int,
    val subscriptionExpireDateLabel: String,
    val subscriptionStatus: SubscriptionStatus,

    val showAdsBottomBar: Boolean,
    val adsTimer: String,
    val loadingAd: Boolean,
    val adWrapper: AdWrapperVO?,

    val isPolicyBottomSheetVisible: Boolean,
    val privacyPolicyAgreementSheetMessage: String,
    val termsLink: String,
    val privacyPolicyLink: String,
    val isLoading: Boolean = false,
    val showSubscriptionPurchaseDialog: Boolean = false,
): BaseMainState() {

    /**
     * Returns a new copy with only the connection state replaced. The result is typed as the base
     * class, so callers that need these fields must cast it.
     */
    override fun setConnectionState(connectionState: ConnectionState): BaseMainState {
        return copy(connectionState = connectionState)
    }

    enum class SubscriptionStatus() {
        GUEST,
        TRIAL,
        PREMIUM,
        EXPIRED
    }
}
