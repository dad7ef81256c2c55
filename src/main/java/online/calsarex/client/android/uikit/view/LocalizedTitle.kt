/*
 * Serializable title with optional ru and en strings; a missing value defaults to null.
 */
package online.calsarex.client.android.uikit.view

import kotlinx.serialization.Serializable

@Serializable
data class LocalizedTitle(val ru: String? = null, val en: String? = null)
