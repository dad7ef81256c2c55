/*
 * Stateless singleton ProfileNavCommand; any instance of the class is equal, and its hash and
 * string are fixed.
 */
package online.calsarex.client.android.profile;

public final class ProfileNavCommand$NavigateToHelp extends ProfileNavCommand {
    public static final ProfileNavCommand$NavigateToHelp INSTANCE = new ProfileNavCommand$NavigateToHelp();

    public String toString() {
        return "NavigateToHelp";
    }

    public int hashCode() {
        return 1927544059;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof ProfileNavCommand$NavigateToHelp);
    }
}
