/*
 * Stateless singleton ProfileNavCommand whose equality checks only the class, with a constant hash
 * and text.
 */
package online.calsarex.client.android.profile;

public final class ProfileNavCommand$NavigateToLogin extends ProfileNavCommand {
    public static final ProfileNavCommand$NavigateToLogin INSTANCE = new ProfileNavCommand$NavigateToLogin();

    public String toString() {
        return "NavigateToLogin";
    }

    public int hashCode() {
        return -371689233;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof ProfileNavCommand$NavigateToLogin);
    }
}
