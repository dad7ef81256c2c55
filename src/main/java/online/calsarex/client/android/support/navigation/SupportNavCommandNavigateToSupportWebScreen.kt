/*
 * A MainNavCommand that carries the url for the support web screen. Equality and hashing use only
 * that url, so commands with the same url are interchangeable.
 */
package online.calsarex.client.android.support.navigation

import online.calsarex.client.android.main.navigation.MainNavCommand

public class SupportNavCommandNavigateToSupportWebScreen : MainNavCommand {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SupportNavCommandNavigateToSupportWebScreen) return false

        // Strings are compared by content, so separate instances with the same url are equal.
        if (url != other.url) return false

        return true
    }

    public override fun hashCode(): Int {
        // The hash comes from url alone, which keeps it consistent with equals.
        return url.hashCode()
    }

    public override fun toString() = "NavigateToSupportWebScreen(url=$url)"

    public constructor(url: String) : super() {
        this.url = url
    }

    public final val url: String
}
