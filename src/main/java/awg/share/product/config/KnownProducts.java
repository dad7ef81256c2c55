/*
 * Resolves a flavor name to a product identity, then to a ProductConfig. byFlavor lower-cases the
 * name and looks it up in idByFlavor, which gives either Known with a ProductId or UnknownFlavor.
 * defaultConfig then builds the config, picking the brand name and API base by the id's ordinal.
 * Every branch gets the same e-mail OTP login type, standard UI and AWG-only segments.
 */
package awg.share.product.config;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

public final class KnownProducts {
    public static ProductConfig defaultConfig(ProductIdentity productIdentity) {
        ProductId productId;
        String configSuffix;
        if (productIdentity instanceof ProductIdentity.Known) {
            ProductIdentity.Known known = (ProductIdentity.Known) productIdentity;
            productId = known.getId();
            configSuffix = known.getConfigSuffix();
        } else {
            // An identity of any other type throws NoWhenBranchMatchedException.
            if (!(productIdentity instanceof ProductIdentity.UnknownFlavor)) {
                throw new NoWhenBranchMatchedException();
            }
            ProductIdentity.UnknownFlavor unknownFlavor = (ProductIdentity.UnknownFlavor) productIdentity;
            // An unknown flavor uses its raw name as the brand, with no label key and an empty
            // string as API base.
            return new ProductConfig(productIdentity, new BrandInfo(unknownFlavor.getFlavorName(), null), LoginType.RequestIdEmailOtp.INSTANCE, UiMode.STANDARD, "", new SupportPaths(unknownFlavor.getConfigSuffix()), KnownProductsKt.awgOnlySegments);
        }
        // Cases follow ProductId's declaration order, so reordering or inserting ProductId
        // constants changes which branch each product gets.
        switch (productId.ordinal()) {
            case 0:
                return new ProductConfig(productIdentity, new BrandInfo("VPN Naruzhu", "app_label"), LoginType.RequestIdEmailOtp.INSTANCE, UiMode.STANDARD, "https://api.product-a.example", new SupportPaths(configSuffix), KnownProductsKt.awgOnlySegments);
            case 4:
                return new ProductConfig(productIdentity, new BrandInfo("VPNeko", "app_label"), LoginType.RequestIdEmailOtp.INSTANCE, UiMode.STANDARD, "https://api.product-e.example", new SupportPaths(configSuffix), KnownProductsKt.awgOnlySegments);
            case 1:
                return new ProductConfig(productIdentity, new BrandInfo("UBoost", "app_label"), LoginType.RequestIdEmailOtp.INSTANCE, UiMode.STANDARD, "https://api.product-b.example", new SupportPaths(configSuffix), KnownProductsKt.awgOnlySegments);
            case 5:
                return new ProductConfig(productIdentity, new BrandInfo("VPN Peremen", "app_label"), LoginType.RequestIdEmailOtp.INSTANCE, UiMode.STANDARD, "https://api.product-f.example", new SupportPaths(configSuffix), KnownProductsKt.awgOnlySegments);
            case 3:
                return new ProductConfig(productIdentity, new BrandInfo("Sotka", "app_label"), LoginType.RequestIdEmailOtp.INSTANCE, UiMode.STANDARD, "https://api.product-d.example", new SupportPaths(configSuffix), KnownProductsKt.awgOnlySegments);
            case 2:
                return new ProductConfig(productIdentity, new BrandInfo("ULTA", "app_label"), LoginType.RequestIdEmailOtp.INSTANCE, UiMode.STANDARD, "https://api.product-c.example", new SupportPaths(configSuffix), KnownProductsKt.awgOnlySegments);
            case 6:
                return new ProductConfig(productIdentity, new BrandInfo("NazarLink", "app_label"), LoginType.RequestIdEmailOtp.INSTANCE, UiMode.STANDARD, "https://api.product-g.example", new SupportPaths(configSuffix), KnownProductsKt.awgOnlySegments);
            // A ProductId constant with an ordinal outside 0 to 6, with no case here, throws
            // NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static ProductIdentity byFlavor(String flavorName) {
        // The root locale keeps lower-casing independent of the device language, so "UltaClub"
        // becomes "ultaclub" and matches the alias for ULTA.
        String lowerCase = flavorName.toLowerCase(Locale.ROOT);
        ProductId productId = KnownProductsKt.idByFlavor.get(lowerCase);
        // A miss keeps the caller's original casing as the flavor name, and defaultConfig shows
        // that name as the brand; the lower-cased form travels with it.
        return productId != null ? new ProductIdentity.Known(productId, lowerCase) : new ProductIdentity.UnknownFlavor(flavorName, lowerCase);
    }
}
