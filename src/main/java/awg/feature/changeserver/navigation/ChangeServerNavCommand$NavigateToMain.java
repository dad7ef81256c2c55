/*
 * A navigation command with no data that leads to the main screen. It exists as one shared
 * INSTANCE that is equal only to objects of its own type.
 */
package awg.feature.changeserver.navigation;

import vpn.base.navigation.BaseNavigationCommand;

public final class ChangeServerNavCommand$NavigateToMain extends BaseNavigationCommand {
    public static final ChangeServerNavCommand$NavigateToMain INSTANCE = new ChangeServerNavCommand$NavigateToMain();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ChangeServerNavCommand$NavigateToMain;
    }

    public final int hashCode() {
        // A constant is enough, because every instance of this type is equal to every other.
        return -1809597212;
    }

    public final String toString() {
        return "NavigateToMain";
    }
}
