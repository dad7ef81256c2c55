/*
 * Marker type for the three outcomes parseAuthConfig can return.
 */
package online.calsarex.client.android.core;

public interface MagicConfigParseResult {
}
