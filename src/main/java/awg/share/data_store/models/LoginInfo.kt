package awg.share.data_store.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings the first four keys must be present, even simplified_status, while
 * the last three fall back to defaults.
 */
@Serializable
data class LoginInfo(
    @SerialName("paid_until") val paidUntil: Long,
    @SerialName("payment_link") val paymentLink: String,
    @SerialName("public_request_id") val publicRequestId: String,
    @SerialName("simplified_status") val simplifiedStatus: String?,
    val user: User? = null,
    @SerialName("is_brand_new") val isBrandNew: Boolean = false,
    @SerialName("auto_renewal") val autoRenewal: Boolean = false,
) {
    /**
     * The subscription end in epoch milliseconds (paid_until is in seconds), or null when no paid
     * period is set. It has no backing field, so it is not serialized.
     */
    val expirationAtMillis: Long?
        get() = paidUntil.takeIf { it > 0L }?.times(1000L)
}
