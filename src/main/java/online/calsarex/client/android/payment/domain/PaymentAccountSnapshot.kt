/*
 * Immutable pair of a paid-until value and an optional simplified account status.
 */
package online.calsarex.client.android.payment.domain

data class PaymentAccountSnapshot(
    val paidUntil: Long,
    val simplifiedStatus: String?
)
