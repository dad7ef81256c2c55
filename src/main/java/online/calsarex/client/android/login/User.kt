/*
 * Serializable user record whose only field, email, decodes as null when its key is absent.
 */
package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val email: String? = null,
)
