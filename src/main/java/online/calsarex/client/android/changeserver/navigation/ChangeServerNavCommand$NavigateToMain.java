/*
 * A data-free singleton command extending ProfileNavCommand, with type-based equality, a fixed
 * hashCode and its bare name as toString.
 */
package online.calsarex.client.android.changeserver.navigation;

import online.calsarex.client.android.profile.ProfileNavCommand;

public final class ChangeServerNavCommand$NavigateToMain extends ProfileNavCommand {

    public static final ChangeServerNavCommand$NavigateToMain INSTANCE;

    static {
        INSTANCE = new ChangeServerNavCommand$NavigateToMain();
    }

    @Override
    public final boolean equals(Object other) {
        // Any instance of this class is equal to any other, so a second instance still matches
        // INSTANCE wherever commands are compared.
        return this == other ? true : other instanceof ChangeServerNavCommand$NavigateToMain;
    }

    @Override
    public final int hashCode() {
        return -103362803;
    }

    @Override
    public final String toString() {
        return "NavigateToMain";
    }
}
