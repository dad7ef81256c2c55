/*
 * A data-free MainNavCommand singleton. Equality depends only on type, and its string form drops
 * the Support prefix.
 */
package online.calsarex.client.android.support.navigation

import online.calsarex.client.android.main.navigation.MainNavCommand

object SupportNavCommandNavigateToChangeServer : MainNavCommand() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SupportNavCommandNavigateToChangeServer) return false

        return true
    }

    /**
     * The fixed hash stays consistent with type-only equality.
     */
    override fun hashCode(): Int {
        return -1990117851
    }

    override fun toString() = "NavigateToChangeServer"
}
