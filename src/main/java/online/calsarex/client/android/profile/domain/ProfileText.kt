/*
 * Represents profile text in three forms: a literal string, a string resource with format
 * arguments, or a plural bound to the left-days label.
 */
package online.calsarex.client.android.profile.domain

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import online.calsarex.client.android.R

sealed interface ProfileText {
    data class Literal(val value: String) : ProfileText

    data class Resource(
        @StringRes val resId: Int,
        val args: List<Any> = emptyList()
    ) : ProfileText

    /**
     * Generated equality still compares only quantity, since resId and args sit outside the
     * constructor; for quantity 3, resId is always the left-days plural and args is [3].
     */
    data class Plural(val quantity: Int) : ProfileText {
        @PluralsRes
        val resId: Int = R.plurals.leftDaysLabel

        val args: List<Any> = listOf(quantity)

        // Hash and text also cover the derived resId and args.
        override fun hashCode(): Int {
            var result = resId.hashCode()
            result = 31 * result + quantity.hashCode()
            result = 31 * result + args.hashCode()
            return result
        }

        override fun toString(): String = "Plural(resId=$resId, quantity=$quantity, args=$args)"
    }
}
