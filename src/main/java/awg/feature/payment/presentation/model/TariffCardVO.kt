/*
 * Carries one tariff option's fields, with price, monthly price and discount held as strings.
 */
package awg.feature.payment.presentation.model

data class TariffCardVO(
    val productId: String,
    val isDefault: Boolean,
    val name: String,
    val price: String,
    val pricePerMonth: String,
    val discount: String,
)
