/*
 * Holds one segment decoded with kotlinx.serialization, pairing a title, relative path and type
 * key with an optional localized title and alternate path variants.
 */
package online.calsarex.client.android.uikit.view

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if title, relative_path or type_key is absent, while the other fields fall back
 * to null.
 */
@Serializable
data class Segment(
    val title: String,
    @SerialName("title_localized") val titleLocalized: LocalizedTitle? = null,
    @SerialName("relative_path") val relativePath: String,
    @SerialName("anonymous_path") val anonymousPath: String? = null,
    @SerialName("relative_path_vless") val relativePathVless: String? = null,
    @SerialName("anonymous_relative_path_vless") val anonymousRelativePathVless: String? = null,
    @SerialName("type_key") val typeKey: String,
)
