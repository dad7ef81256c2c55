/*
 * Singleton navigation command for moving from key rebinding to login; equality is by type, so a
 * state flow treats repeats as no change.
 */
package online.calsarex.client.android.keyrebind.navigation;

import online.calsarex.client.android.main.navigation.MainNavCommand;

public final class RebindNavCommand$NavigateToLogin extends MainNavCommand {
    public static final RebindNavCommand$NavigateToLogin INSTANCE = new RebindNavCommand$NavigateToLogin();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof RebindNavCommand$NavigateToLogin;
    }

    public final int hashCode() {
        return 66613238;
    }

    public final String toString() {
        return "NavigateToLogin";
    }
}
