package online.calsarex.client.android.profile.presentation

import awg.share.data_store.models.ProtocolMode
import online.calsarex.client.android.profile.domain.ProfileData
import online.calsarex.client.android.profile.domain.SubscriptionData
import online.calsarex.client.android.profile.domain.SubscriptionStatus

data class CommonProfileScreenState(
    val profileData: ProfileData?,
    val subscriptionData: SubscriptionData?,
    // Always null; still part of toString, equals and hashCode
    val referralProgramData: Nothing? = null,
    val isLoading: Boolean,
    val menuItems: List<CommonMenuItem>,
    val showLoginButton: Boolean,
    val showLogoutDialog: Boolean,
    val appVersionLabel: String,
    val selectedProtocolMode: ProtocolMode,
    val protocolChangeConfirm: ProtocolMode?,
    val isProtocolSelectorEnabled: Boolean
) {
    /**
     * Replaces profile and subscription, ends loading and empties the menu; the login button shows
     * only for GUEST status. Dialog, protocol and version fields keep their current values through
     * copy.
     */
    fun setResolvedContent(
        profileData: ProfileData,
        subscriptionData: SubscriptionData?
    ): CommonProfileScreenState = copy(
        profileData = profileData,
        subscriptionData = subscriptionData,
        isLoading = false,
        menuItems = emptyList(),
        showLoginButton = profileData.subscriptionStatus == SubscriptionStatus.GUEST
    )
}

sealed interface CommonMenuItem
