/*
 * Singleton navigation command for moving from key rebinding to the main screen; every instance
 * compares equal, so it is matched by type.
 */
package online.calsarex.client.android.keyrebind.navigation;

import online.calsarex.client.android.main.navigation.MainNavCommand;

public final class RebindNavCommand$NavToMain extends MainNavCommand {
    public static final RebindNavCommand$NavToMain INSTANCE = new RebindNavCommand$NavToMain();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof RebindNavCommand$NavToMain;
    }

    public final int hashCode() {
        return -139880048;
    }

    public final String toString() {
        return "NavToMain";
    }
}
