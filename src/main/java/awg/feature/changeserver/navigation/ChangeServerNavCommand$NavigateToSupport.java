/*
 * A navigation command that leads to the support screen and carries a TV flag. Two commands are
 * equal when their flags match, and the hash and text form follow that same flag.
 */
package awg.feature.changeserver.navigation;

import vpn.base.navigation.BaseNavigationCommand;

public final class ChangeServerNavCommand$NavigateToSupport extends BaseNavigationCommand {
    public final boolean isTV;

    public ChangeServerNavCommand$NavigateToSupport(boolean isTV) {
        this.isTV = isTV;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangeServerNavCommand$NavigateToSupport)) {
            return false;
        }
        ChangeServerNavCommand$NavigateToSupport changeServerNavCommand$NavigateToSupport = (ChangeServerNavCommand$NavigateToSupport) other;
        // Only the flag is compared, so for example new NavigateToSupport(true) equals another
        // made with true but not one made with false.
        return this.isTV == changeServerNavCommand$NavigateToSupport.isTV;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isTV);
    }

    public final String toString() {
        return "NavigateToSupport(isTV=" + this.isTV + ")";
    }
}
