/*
 * Bundles everything that describes one product into a single immutable value, from its identity
 * and branding to its API base URL and config locations.
 */
package awg.share.product.config

data class ProductConfig(
    val identity: ProductIdentity,
    val brand: BrandInfo,
    val loginType: LoginType,
    val uiMode: UiMode,
    val baseApiUrl: String,
    val supportPaths: SupportPaths,
    val vpnSegments: ProductVpnSegments,
)
