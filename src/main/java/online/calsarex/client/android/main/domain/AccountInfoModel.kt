/*
 * Account data holding a paid-until value, an optional date text, a status and an email.
 */
package online.calsarex.client.android.main.domain

data class AccountInfoModel(
    val paidUntil: Long,
    val paidUntilDate: String?,
    val status: Status,
    val email: String,
)
