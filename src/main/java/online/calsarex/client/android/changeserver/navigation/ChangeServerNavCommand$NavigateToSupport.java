/*
 * A data-free singleton command extending ProfileNavCommand, with type-based equality, a fixed
 * hashCode and its bare name as toString.
 */
package online.calsarex.client.android.changeserver.navigation;

import online.calsarex.client.android.profile.ProfileNavCommand;

public final class ChangeServerNavCommand$NavigateToSupport extends ProfileNavCommand {

    public static final ChangeServerNavCommand$NavigateToSupport INSTANCE;

    static {
        INSTANCE = new ChangeServerNavCommand$NavigateToSupport();
    }

    @Override
    public final boolean equals(Object other) {
        // Equality is by type alone, so a second instance of this class still compares equal to
        // INSTANCE and shares its hash.
        return this == other ? true : other instanceof ChangeServerNavCommand$NavigateToSupport;
    }

    @Override
    public final int hashCode() {
        return 1819559419;
    }

    @Override
    public final String toString() {
        return "NavigateToSupport";
    }
}
