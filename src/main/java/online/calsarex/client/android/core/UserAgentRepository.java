/*
 * A class with no fields or methods of its own.
 */
package online.calsarex.client.android.core;

public final class UserAgentRepository {
}
