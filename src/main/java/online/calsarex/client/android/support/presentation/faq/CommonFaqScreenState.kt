/*
 * Holds what the FAQ screen shows: a description, FAQ categories that each list items with an id,
 * label, comment and optional link, and two availability flags.
 */
package online.calsarex.client.android.support.presentation.faq

data class CommonFaqScreenState(
    val description: String,
    val faqList: List<FaqCategory>,
    val isChangeServerAvailable: Boolean,
    val isSupportAvailable: Boolean,
) {
    data class FaqCategory(
        val title: String,
        val items: ArrayList<FaqItem>
    )

    data class FaqItem(
        val id: String,
        val label: String,
        val comment: String,
        val link: String?
    )
}
