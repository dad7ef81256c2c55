/*
 * A navigation command without fields, offered as a shared INSTANCE. Because equals checks only
 * the type, every instance counts as the same command when receivers compare or match it.
 */
package online.calsarex.client.android.profile.navigation;

import online.calsarex.client.android.main.navigation.MainNavCommand;

public final class ProfileNavCommand$NavigateToPayment extends MainNavCommand {
    public static final ProfileNavCommand$NavigateToPayment INSTANCE = new ProfileNavCommand$NavigateToPayment();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileNavCommand$NavigateToPayment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Returns the same value for every instance, which matches equals treating them all as
        // equal.
        return -45264524;
    }

    @Override
    public final String toString() {
        return "NavigateToPayment";
    }
}
