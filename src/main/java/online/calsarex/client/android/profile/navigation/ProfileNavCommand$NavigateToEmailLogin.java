/*
 * A navigation command that carries no data and is offered as a shared INSTANCE. Receivers can
 * match it by type or by equals, because every instance is equal to every other.
 */
package online.calsarex.client.android.profile.navigation;

import online.calsarex.client.android.main.navigation.MainNavCommand;

public final class ProfileNavCommand$NavigateToEmailLogin extends MainNavCommand {
    public static final ProfileNavCommand$NavigateToEmailLogin INSTANCE = new ProfileNavCommand$NavigateToEmailLogin();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileNavCommand$NavigateToEmailLogin)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is constant because equals depends only on the type, so equal objects always
        // hash alike.
        return -167504129;
    }

    @Override
    public final String toString() {
        return "NavigateToEmailLogin";
    }
}
