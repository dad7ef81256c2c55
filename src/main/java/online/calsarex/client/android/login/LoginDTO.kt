/*
 * Decodes a login response, mapping snake_case JSON keys onto Kotlin properties.
 */
package online.calsarex.client.android.login

import awg.share.data_store.models.User
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * payment_link and public_request_id must be non-null, while user and is_brand_new fall back to
 * null and false when missing.
 */
@Serializable
data class LoginDTO(
    @SerialName("paid_until")
    val paidUntil: String?,
    @SerialName("payment_link")
    val paymentLink: String,
    @SerialName("public_request_id")
    val publicRequestId: String,
    @SerialName("simplified_status")
    val simplifiedStatus: String?,
    val user: User? = null,
    @SerialName("is_brand_new")
    val isBrandNew: Boolean = false,
)
