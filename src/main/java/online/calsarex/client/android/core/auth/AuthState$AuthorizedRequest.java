/*
 * AuthState variant that carries an AuthSession; equals, hashCode and toString all delegate to
 * that session, so two requests match when their sessions are equal.
 */
package online.calsarex.client.android.core.auth;

public final class AuthState$AuthorizedRequest implements AuthState {
    public final AuthSession session;

    public AuthState$AuthorizedRequest(AuthSession session) {
        this.session = session;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            // session must be non-null, since equals and hashCode call methods on it directly.
            return (other instanceof AuthState$AuthorizedRequest) && this.session.equals(((AuthState$AuthorizedRequest) other).session);
        }
        return true;
    }

    public final int hashCode() {
        return this.session.hashCode();
    }

    public final String toString() {
        return "AuthorizedRequest(session=" + this.session + ")";
    }
}
