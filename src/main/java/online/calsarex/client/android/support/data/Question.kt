/*
 * Serializable question entry; every property has a default, and text and link may be null.
 */
package online.calsarex.client.android.support.data

import kotlinx.serialization.Serializable

@Serializable
data class Question(
    val id: String = "",
    val title: String = "",
    val type: String = "",
    val text: String? = null,
    val link: String? = null,
)
