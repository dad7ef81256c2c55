/*
 * A single question whose text and link are nullable and may be absent.
 */
package online.calsarex.client.android.support.domain

data class QuestionDomainModel(
    val id: String,
    val title: String,
    val type: String,
    val text: String?,
    val link: String?
)
