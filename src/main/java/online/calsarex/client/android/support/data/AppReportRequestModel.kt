/*
 * Serializable request body for an app report; three properties are written under snake_case JSON
 * keys through SerialName.
 */
package online.calsarex.client.android.support.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppReportRequestModel(
    val version: String,
    val platform: String,
    @SerialName(
        value = "public_request_id"
    )
    val requestId: String,
    @SerialName(
        value = "firebase_installation_id"
    )
    val firebaseId: String = "",
    @SerialName(
        value = "additional_info"
    )
    val additionalInfo: String = "",
) {
    /**
     * Fixes platform and version to constants so callers supply only the request id; both optional
     * fields keep their defaults.
     */
    constructor(requestId: String) : this(
        platform = "android",
        version = "v1.9.3.114",
        requestId = requestId
    )
}
