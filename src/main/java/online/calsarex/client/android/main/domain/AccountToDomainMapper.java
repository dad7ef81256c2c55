/*
 * Declares an empty final class with no fields or methods.
 */
package online.calsarex.client.android.main.domain;

public final class AccountToDomainMapper {
}
