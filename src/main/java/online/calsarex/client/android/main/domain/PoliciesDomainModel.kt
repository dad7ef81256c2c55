/*
 * Policies data with no serialization and no defaults, so callers must pass every field.
 */
package online.calsarex.client.android.main.domain

data class PoliciesDomainModel(
    val message: String,
    val termsLink: String,
    val privacyPolicyLink: String
)
