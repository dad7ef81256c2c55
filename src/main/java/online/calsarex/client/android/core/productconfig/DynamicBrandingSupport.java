/*
 * Normalizes a set of supported flavor names into lowercase and keeps them in first-seen order.
 */
package online.calsarex.client.android.core.productconfig;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public final class DynamicBrandingSupport {
    public final LinkedHashSet<String> normalizedSupportedFlavors;

    public DynamicBrandingSupport(Set<String> flavors) {
        Iterator<String> iterator = flavors.iterator();
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();
        while (iterator.hasNext()) {
            // Locale.ROOT makes lowercasing independent of the device locale; "Pro" and "PRO" both
            // become "pro", and the set keeps only one.
            String lowerCase = iterator.next().toLowerCase(Locale.ROOT);
            linkedHashSet.add(lowerCase);
        }
        this.normalizedSupportedFlavors = linkedHashSet;
    }
}
