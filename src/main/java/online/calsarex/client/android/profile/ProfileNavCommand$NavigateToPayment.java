/*
 * Singleton ProfileNavCommand with no fields; equals checks the type only, and hashCode and
 * toString return fixed values.
 */
package online.calsarex.client.android.profile;

public final class ProfileNavCommand$NavigateToPayment extends ProfileNavCommand {
    public static final ProfileNavCommand$NavigateToPayment INSTANCE = new ProfileNavCommand$NavigateToPayment();

    public String toString() {
        return "NavigateToPayment";
    }

    public int hashCode() {
        return -1840090612;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof ProfileNavCommand$NavigateToPayment);
    }
}
