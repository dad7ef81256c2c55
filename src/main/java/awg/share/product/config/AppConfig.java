/*
 * Wraps the selected ProductConfig. Equality and hash depend only on product, because the flavor
 * shell in toString is fixed text and not a field.
 */
package awg.share.product.config;

public final class AppConfig {
    public final ProductConfig product;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AppConfig) && this.product.equals(((AppConfig) obj).product);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1727072273 + (this.product.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AppConfig(product=" + this.product + ", flavorShell=naruzhu)";
    }

    public AppConfig(ProductConfig productConfig) {
        this.product = productConfig;
    }
}
