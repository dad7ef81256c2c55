package online.calsarex.client.android.profile.presentation

import awg.share.data_store.models.ProtocolMode
import online.calsarex.client.android.profile.Logout
import online.calsarex.client.android.profile.Support
import online.calsarex.client.android.profile.domain.ProfileData
import online.calsarex.client.android.profile.domain.SubscriptionData
import online.calsarex.client.android.profile.domain.SubscriptionStatus

/**
 * The defaults are the state a new profile screen starts in: loading, with the menu and the
 * server-default protocol, and no dialog.
 */
data class CommonProfileScreenState(
    val profileData: ProfileData? = null,
    val subscriptionData: SubscriptionData? = null,
    // Always null; still part of toString, equals and hashCode
    val referralProgramData: Nothing? = null,
    val isLoading: Boolean = true,
    val menuItems: List<CommonMenuItem> = listOf(Support, Logout),
    val showLoginButton: Boolean = false,
    val showLogoutDialog: Boolean = false,
    val appVersionLabel: String = "",
    val selectedProtocolMode: ProtocolMode = ProtocolMode.AUTO,
    val protocolChangeConfirm: ProtocolMode? = null,
    val isProtocolSelectorEnabled: Boolean = false
) {
    /**
     * Replaces profile and subscription, ends loading and sets the menu; the login button shows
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
        menuItems = listOf(Support, Logout),
        showLoginButton = profileData.subscriptionStatus == SubscriptionStatus.GUEST
    )

    /** No profile content after a failed account request; the screen shows the error view. */
    fun clearResolvedContent(): CommonProfileScreenState =
        copy(profileData = null, subscriptionData = null, isLoading = false)

    fun showLoadingPlaceholder(): CommonProfileScreenState = copy(isLoading = true)

    fun clearLoadingPlaceholder(): CommonProfileScreenState = copy(isLoading = false)

    fun setSelectedProtocolMode(mode: ProtocolMode): CommonProfileScreenState =
        copy(selectedProtocolMode = mode)

    fun setProtocolSelectorEnabled(enabled: Boolean): CommonProfileScreenState =
        copy(isProtocolSelectorEnabled = enabled)

    /** Opens the confirm dialog for a protocol change while a tunnel is up. */
    fun showProtocolChangeConfirm(mode: ProtocolMode): CommonProfileScreenState =
        copy(protocolChangeConfirm = mode)

    fun hideProtocolChangeConfirm(): CommonProfileScreenState = copy(protocolChangeConfirm = null)

    /** Drops a pending protocol change, so no confirm dialog is open. */
    fun clearProtocolSwitching(): CommonProfileScreenState = hideProtocolChangeConfirm()
}

/** An entry of the profile menu (Support, Logout). */
interface CommonMenuItem
