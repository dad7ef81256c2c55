/*
 * Pairs an optional rewarded ad with a fallback URL and timeout. Every field defaults to null, and
 * serializing the @Contextual ad needs a contextual serializer registered.
 */
package online.calsarex.client.android.main.data.model

import com.yandex.mobile.ads.rewarded.RewardedAd

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdWrapperDTO(
    @Contextual val ad: RewardedAd? = null,
    @SerialName("fallback_url") val fallbackUrl: String? = null,
    val timeout: Int? = null
)
