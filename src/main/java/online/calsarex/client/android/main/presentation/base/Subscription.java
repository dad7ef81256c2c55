/*
 * Subscription kinds, declared in the ordinal order PREMIUM, FREE, EXPIRED.
 */
package online.calsarex.client.android.main.presentation.base;

public enum Subscription {
    PREMIUM,
    FREE,
    EXPIRED;
}
