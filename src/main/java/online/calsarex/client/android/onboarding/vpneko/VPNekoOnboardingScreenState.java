/*
 * Wrapper around the list of onboarding page items whose equality, hash and text form all come
 * straight from that list.
 */
package online.calsarex.client.android.onboarding.vpneko;

import java.util.List;

public final class VPNekoOnboardingScreenState {
    /**
     * The list is raw and is stored as given. It must be non-null, or equals, hashCode and
     * toString throw.
     */
    public final List screens;

    public VPNekoOnboardingScreenState(List screens) {
        super();
        this.screens = screens;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof VPNekoOnboardingScreenState)) {
                return false;
            }
            // List equality is element by element and order-sensitive, so the same pages in
            // another order are not equal.
            return this.screens.equals(((VPNekoOnboardingScreenState) obj).screens);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.screens.hashCode();
    }

    @Override
    public final String toString() {
        return "VPNekoOnboardingScreenState(screens=" + this.screens + ")";
    }
}
