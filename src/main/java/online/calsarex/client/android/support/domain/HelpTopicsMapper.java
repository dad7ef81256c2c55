/*
 * Declares an empty final class that holds no state and defines no behaviour.
 */
package online.calsarex.client.android.support.domain;

public final class HelpTopicsMapper {
}
