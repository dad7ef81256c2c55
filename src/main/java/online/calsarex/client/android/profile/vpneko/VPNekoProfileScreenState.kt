/*
 * Holds the immutable state of the VPNeko profile screen: user info visibility, email,
 * subscription status with days left and validity date, loading flag, optional menu items and
 * logout dialog visibility. Each subscription status bundles its label, avatar icon, label color
 * and payment button string resource, so these values are read from the status itself.
 */
package online.calsarex.client.android.profile.vpneko

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import online.calsarex.client.android.R

data class VPNekoProfileScreenState(
    val showUserInfo: Boolean,
    val email: String?,
    val subscriptionStatus: VPNekoSubscriptionStatus,
    val leftDays: Int,
    val subscriptionValidDate: String?,
    val isLoading: Boolean,
    val menuItems: List<ProfileMenuItem>?,
    val showLogoutDialog: Boolean
) {
    /**
     * hasNavigation is true for SETTINGS and HELP and false only for LOGOUT.
     */
    enum class ProfileMenuItem(val label: String, val hasNavigation: Boolean) {
        SETTINGS("Настройки", true),
        HELP("Помощь", true),
        LOGOUT("Выйти из аккаунта", false)
    }

    @Suppress("unused")
    enum class VPNekoSubscriptionStatus(
        val label: String,
        val iconRes: Int,
        val labelColor: Color,
        @StringRes val paymentButtonLabelRes: Int
    ) {
        GUEST(
            label = "Гостевой тариф",
            iconRes = R.drawable.ic_user_avatar_placeholder_guest,
            labelColor = Color(0xFF9B9B9B),
            paymentButtonLabelRes = R.string.profile_choose_subscription_button_label
        ),
        TRIAL(
            label = "Пробный период",
            iconRes = R.drawable.ic_user_avatar_placeholder_trial,
            labelColor = Color(0xFF9747FF),
            paymentButtonLabelRes = R.string.profile_choose_subscription_button_label
        ),
        /**
         * PREMIUM is the only status whose payment button uses the extend label; the other three
         * use the choose label.
         */
        PREMIUM(
            label = "Premium",
            iconRes = R.drawable.ic_user_avatar_placeholder_premium,
            labelColor = Color(0xFFFF7C89),
            paymentButtonLabelRes = R.string.profile_extend_subscription_button_label
        ),
        /**
         * EXPIRED reuses TRIAL's icon and label color and differs from it only in label text.
         */
        EXPIRED(
            label = "Подписка истекла",
            iconRes = R.drawable.ic_user_avatar_placeholder_trial,
            labelColor = Color(0xFF9747FF),
            paymentButtonLabelRes = R.string.profile_choose_subscription_button_label
        )
    }
}
