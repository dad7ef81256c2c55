/*
 * A domain topic holding its id, title and a mutable list of questions.
 */
package online.calsarex.client.android.support.domain

import java.util.ArrayList

data class TopicDomainModel(
    val id: String,
    val title: String,
    val questions: ArrayList<QuestionDomainModel>
)
