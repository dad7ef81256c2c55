/*
 * A data-free navigation command offered as a shared INSTANCE. It compares equal to any other
 * object of its own type, so a receiver can match it either by type or by equality.
 */
package online.calsarex.client.android.profile.navigation;

import online.calsarex.client.android.main.navigation.MainNavCommand;

public final class ProfileNavCommand$NavigateToLogin extends MainNavCommand {
    public static final ProfileNavCommand$NavigateToLogin INSTANCE = new ProfileNavCommand$NavigateToLogin();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileNavCommand$NavigateToLogin)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash that agrees with equals, which ignores everything except the type.
        return 1163137623;
    }

    @Override
    public final String toString() {
        return "NavigateToLogin";
    }
}
