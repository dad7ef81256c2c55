/*
 * A serializable user record whose email may be absent and defaults to null.
 */
package awg.share.data_store.models

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val email: String? = null,
)
