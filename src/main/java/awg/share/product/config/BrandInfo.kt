/*
 * Pairs a required display name with an appLabelResHint that may be null.
 */
package awg.share.product.config

data class BrandInfo(
    val displayName: String,
    val appLabelResHint: String?,
)
