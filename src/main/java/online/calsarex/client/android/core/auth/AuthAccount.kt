/*
 * Holds one account's billing and identity details, where email and simplified status may be null.
 */
package online.calsarex.client.android.core.auth

data class AuthAccount(
    val paidUntil: Long,
    val paymentLink: String,
    val publicRequestId: String,
    val simplifiedStatus: String?,
    val userEmail: String?,
    val autoRenewal: Boolean
)
