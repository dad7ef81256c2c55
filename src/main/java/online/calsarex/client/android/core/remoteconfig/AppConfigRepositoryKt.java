/*
 * Defines the HTTP status range counted as success; IntRange is inclusive at both ends, so 200 and
 * 299 pass and 300 fails.
 */
package online.calsarex.client.android.core.remoteconfig;

import kotlin.ranges.IntRange;

public abstract class AppConfigRepositoryKt {
    public static final IntRange SUCCESS_STATUS_RANGE = new IntRange(200, 299);
}
