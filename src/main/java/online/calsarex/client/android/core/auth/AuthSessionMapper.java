/*
 * Declares an empty final mapper class with no fields or methods.
 */
package online.calsarex.client.android.core.auth;

public final class AuthSessionMapper {
}
