package online.calsarex.client.android.core.auth

/*
 * Kotlin form of AuthState.java and its AuthState$*.java variants, which stay out of the build:
 * the callers name the variants as nested members (AuthState.Guest, AuthState.Empty).
 */

/**
 * Implemented by Empty, Guest, AuthorizedRequest and AuthorizedStaticConfig.
 */
sealed interface AuthState {
    data object Empty : AuthState
    data object Guest : AuthState

    /**
     * Equality and hash depend only on the session.
     */
    data class AuthorizedRequest(val session: AuthSession) : AuthState

    /**
     * Two instances are equal only when their raw config strings match exactly, case included.
     */
    data class AuthorizedStaticConfig(val rawConfig: String) : AuthState
}
