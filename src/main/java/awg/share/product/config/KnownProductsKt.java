package awg.share.product.config;

import androidx.tracing.Trace;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt__IteratorsJVMKt;
import kotlin.collections.MapsKt___MapsKt;

public abstract class KnownProductsKt {
    /**
     * Keys must be lowercase because byFlavor looks them up after lowercasing. Alias entries are
     * added last and replace a brand with the same key.
     */
    public static final LinkedHashMap idByFlavor;
    public static final ProductVpnSegments awgOnlySegments = new ProductVpnSegments(Trace.setOf(VpnSegment.AWG));
    public static final Map flavorAliases = Collections.singletonMap("ultaclub", ProductId.ULTA);

    static {
        Iterable<ProductId> entries = ProductId.$ENTRIES;
        // Presizes the map for every ProductId at the default load factor, with a minimum capacity
        // of 16.
        int mapCapacity = MapsKt___MapsKt.mapCapacity(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(entries, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        for (ProductId productId : entries) {
            linkedHashMap.put(productId.brand, productId);
        }
        idByFlavor = MapsKt___MapsKt.plus(linkedHashMap, flavorAliases);
    }
}
