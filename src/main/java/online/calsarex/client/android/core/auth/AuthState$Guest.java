/*
 * Singleton AuthState with no data; any Guest instance equals another, and hashCode returns a
 * fixed constant to match that equality.
 */
package online.calsarex.client.android.core.auth;

public final class AuthState$Guest implements AuthState {
    public static final AuthState$Guest INSTANCE = new AuthState$Guest();

    public final boolean equals(Object other) {
        return this == other || (other instanceof AuthState$Guest);
    }

    public final int hashCode() {
        return 685161424;
    }

    public final String toString() {
        return "Guest";
    }
}
