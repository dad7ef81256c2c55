/*
 * Pairs the FAQ's main description with its list of topics.
 */
package online.calsarex.client.android.support.domain

import java.util.ArrayList

data class FaqTopicsDomainModel(
    val mainDescription:String,
    val topics:ArrayList<TopicDomainModel>
)
