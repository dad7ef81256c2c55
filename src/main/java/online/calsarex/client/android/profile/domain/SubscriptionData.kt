/*
 * Groups subscription display state: days left, validity date string, title, message, payment
 * button label and guest-login availability.
 */
package online.calsarex.client.android.profile.domain

import androidx.annotation.StringRes

data class SubscriptionData(
    val leftDays: Int,
    val subscriptionValidDate: String,
    val title: ProfileText,
    val message: ProfileText.Resource,
    @StringRes val paymentButtonLabelRes: Int,
    val loginAsGuestAvailable: Boolean
)
