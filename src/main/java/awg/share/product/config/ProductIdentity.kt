/*
 * A product is either a Known ProductId or an UnknownFlavor name, and both carry a configSuffix.
 */
package awg.share.product.config

sealed interface ProductIdentity {
    val configSuffix: String

    data class Known(val id: ProductId, override val configSuffix: String) : ProductIdentity

    data class UnknownFlavor(
        val flavorName: String,
        override val configSuffix: String,
    ) : ProductIdentity
}
