/*
 * A serializable topic whose defaulted fields let JSON omit any key.
 */
package online.calsarex.client.android.support.data

import kotlinx.serialization.Serializable

@Serializable
data class Topic(
    val id: String = "",
    val title: String = "",
    val questions: List<Question> = emptyList()
)
