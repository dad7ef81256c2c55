/*
 * A navigation command that holds nothing, offered as a shared INSTANCE. Equality depends only on
 * the type, so a receiver can recognise it with instanceof or equals.
 */
package online.calsarex.client.android.profile.navigation;

import online.calsarex.client.android.main.navigation.MainNavCommand;

public final class ProfileNavCommand$NavigateToSupport extends MainNavCommand {
    public static final ProfileNavCommand$NavigateToSupport INSTANCE = new ProfileNavCommand$NavigateToSupport();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileNavCommand$NavigateToSupport)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash, which is required for consistency with equals because all instances are
        // equal.
        return -1113350339;
    }

    @Override
    public final String toString() {
        return "NavigateToSupport";
    }
}
