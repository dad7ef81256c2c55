/*
 * Singleton ProfileNavCommand with no state; it equals any instance of its class and has a fixed
 * hash and name.
 */
package online.calsarex.client.android.profile;

public final class ProfileNavCommand$NavigateToSettings extends ProfileNavCommand {
    public static final ProfileNavCommand$NavigateToSettings INSTANCE = new ProfileNavCommand$NavigateToSettings();

    public String toString() {
        return "NavigateToSettings";
    }

    public int hashCode() {
        return -1156285219;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof ProfileNavCommand$NavigateToSettings);
    }
}
