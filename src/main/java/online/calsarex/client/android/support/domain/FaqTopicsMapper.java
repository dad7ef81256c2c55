/*
 * Converts a FAQ response into its domain form by walking the topics and, inside each topic, its
 * questions. Each field is copied into a new domain object. Both lists keep their order and
 * nesting, and nothing is filtered out, so an empty topic list, or a topic with no questions, maps
 * to an empty list.
 */
package online.calsarex.client.android.support.domain;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import online.calsarex.client.android.support.data.FaqTopicsResponseModel;
import online.calsarex.client.android.support.data.Question;
import online.calsarex.client.android.support.data.Topic;

public final class FaqTopicsMapper {
    public static FaqTopicsDomainModel mapToDomain(FaqTopicsResponseModel faqTopicsResponseModel) {
        // Calling getClass makes a null response fail immediately instead of partway through
        // mapping.
        faqTopicsResponseModel.getClass();
        String mainDescription = faqTopicsResponseModel.getMainDescription();
        Iterable topics = (Iterable) faqTopicsResponseModel.getTopics();
        // Presizes the list to the topic count when topics is a Collection, and to 10 otherwise.
        // This only avoids regrowth and does not cap the size.
        ArrayList topicModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(topics, 10));
        Iterator topicIterator = topics.iterator();
        while (topicIterator.hasNext()) {
            Topic topic = (Topic) topicIterator.next();
            String topicId = topic.getId();
            String topicTitle = topic.getTitle();
            Iterable questions = (Iterable) topic.getQuestions();
            // Uses the same presizing rule per topic, so each topic gets its own separately sized
            // question list.
            ArrayList questionModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(questions, 10));
            Iterator questionIterator = questions.iterator();
            while (questionIterator.hasNext()) {
                Question question = (Question) questionIterator.next();
                // A null question element fails here, before any of its fields are read.
                question.getClass();
                questionModels.add(new QuestionDomainModel(question.getId(), question.getTitle(), question.getType(), question.getText(), question.getLink()));
            }
            topicModels.add(new TopicDomainModel(topicId, topicTitle, questionModels));
        }
        return new FaqTopicsDomainModel(mainDescription, topicModels);
    }
}
