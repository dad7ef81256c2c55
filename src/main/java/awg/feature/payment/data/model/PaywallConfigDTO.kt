/*
 * Describes a paywall's JSON for kotlinx.serialization, with snake_case keys mapped onto
 * properties; a product links to a group only by a matching group_id string, which decoding never
 * checks.
 */
package awg.feature.payment.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaywallConfigDTO(
    @SerialName("localized_title")
    val localizedTitle: Map<String, String>,
    @SerialName("features_position")
    val featuresPosition: String,
    val groups: List<GroupDTO>,
    val products: List<ProductDTO>
) {
    @Serializable
    data class FeatureDTO(
        @SerialName("localized_title")
        val localizedTitle: Map<String, String>
    )

    @Serializable
    data class GroupDTO(
        @SerialName("group_id")
        val groupId: String,
        @SerialName("is_visible")
        val isVisible: Boolean = true,
        @SerialName("localized_title")
        val localizedTitle: Map<String, String>,
        val features: List<FeatureDTO>
    )

    @Serializable
    data class ProductDTO(
        @SerialName("product_id")
        val productId: String,
        @SerialName("is_default")
        val isDefault: Boolean = false,
        @SerialName("group_id")
        val groupId: String,
        @SerialName("localized_title")
        val localizedTitle: Map<String, String>
    )
}
