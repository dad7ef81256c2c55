/*
 * A MainNavCommand that asks for the request-support screen and carries an isTV flag. Equality,
 * hashing and the string form all use only that flag.
 */
package online.calsarex.client.android.support.navigation

import online.calsarex.client.android.main.navigation.MainNavCommand

public class SupportNavCommandNavigateToRequestSupport : MainNavCommand {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SupportNavCommandNavigateToRequestSupport) return false

        // Two commands with the same isTV value are equal, so anything that compares by equality
        // treats them as the same command.
        if (isTV != other.isTV) return false

        return true
    }

    public override fun hashCode(): Int {
        return isTV.hashCode()
    }

    public override fun toString() = "NavigateToRequestSupport(isTV=$isTV)"

    public constructor(isTV: Boolean) : super() {
        this.isTV = isTV
    }

    public final val isTV: Boolean
}
