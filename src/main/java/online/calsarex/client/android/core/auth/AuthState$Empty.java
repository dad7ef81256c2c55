/*
 * Singleton AuthState with no data; any Empty instance equals another, and hashCode returns a
 * fixed constant to match that equality.
 */
package online.calsarex.client.android.core.auth;

public final class AuthState$Empty implements AuthState {
    public static final AuthState$Empty INSTANCE = new AuthState$Empty();

    public final boolean equals(Object other) {
        return this == other || (other instanceof AuthState$Empty);
    }

    public final int hashCode() {
        return 683086661;
    }

    public final String toString() {
        return "Empty";
    }
}
