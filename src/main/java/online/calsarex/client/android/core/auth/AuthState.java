/*
 * Marker interface with no methods, implemented by Empty, Guest, AuthorizedRequest and
 * AuthorizedStaticConfig.
 */
package online.calsarex.client.android.core.auth;

public interface AuthState {
}
