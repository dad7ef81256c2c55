/*
 * Builds the flavor lookup table once at class load. Each ProductId is keyed by its brand string,
 * then the aliases are merged on top. As a result "ultaclub" also resolves to ULTA, and an alias
 * replaces any brand key it collides with.
 */
package awg.share.product.config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

public abstract class KnownProductsKt {
    public static final Map<String, ProductId> idByFlavor;
    public static final ProductVpnSegments awgOnlySegments = new ProductVpnSegments(SetsKt.setOf(VpnSegment.AWG));
    public static final Map<String, ProductId> flavorAliases = Collections.singletonMap("ultaclub", ProductId.ULTA);

    static {
        Iterable<ProductId> entries = ProductId.getEntries();
        // Sizes the map for every entry up front, with at least 16 buckets.
        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap<String, ProductId> linkedHashMap = new LinkedHashMap<>(mapCapacity);
        for (ProductId productId : entries) {
            linkedHashMap.put(productId.getBrand(), productId);
        }
        idByFlavor = MapsKt.plus(linkedHashMap, flavorAliases);
    }
}
