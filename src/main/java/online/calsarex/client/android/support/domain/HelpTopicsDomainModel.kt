/*
 * Holds help data: one main description plus a mutable list of topics.
 */
package online.calsarex.client.android.support.domain

data class HelpTopicsDomainModel(
    val mainDescription: String,
    val topics: ArrayList<TopicDomainModel>,
)
