/*
 * Maps the "ulta" flavor to the "ultaclub" public config suffix; it has one entry.
 */
package awg.share.product.config;

import java.util.Collections;
import java.util.Map;

public abstract class ProductConfigConstantsKt {
    public static final Map<String, String> PUBLIC_CONFIG_SUFFIX_OVERRIDES = Collections.singletonMap("ulta", "ultaclub");
}
