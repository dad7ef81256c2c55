package awg.feature.payment.presentation

import awg.feature.payment.domain.PayUseCase
import awg.feature.payment.domain.RemoteConfigUseCase
import awg.feature.payment.presentation.model.FeaturesPosition
import awg.feature.payment.presentation.model.TariffBlockVO
import awg.feature.payment.presentation.model.TariffCardVO
import awg.feature.payment.presentation.model.TariffGroupVO
import awg.share.product.config.ProductCapabilitiesImpl

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Delegate class responsible for managing the payment logic for the paywall.
 * 
 * @property configUseCase UseCase for remote configuration
 * @property payUseCase UseCase for payment processing
 * @property productCapabilities Capabilities for hybrid paywall
 */
class PayFeatureDelegate(
    val configUseCase: RemoteConfigUseCase,
    val payUseCase: PayUseCase,
    val productCapabilities: ProductCapabilitiesImpl,
) {
    /**
     * Stores loaded product details cached in memory
     */
    lateinit var loadedProductMap: Map<String, ProductDetails>

    /**
     * Acknowledges a purchase to complete the transaction with Google Play.
     *
     * @param purchaseToken The purchase token from the Purchase object
     * @param billingClient The BillingClient instance to use
     */
    suspend fun acknowledgePurchase(purchaseToken: String, billingClient: BillingClient) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        billingClient.acknowledgePurchase(acknowledgePurchaseParams)
    }

    /**
     * Checks if the hybrid paywall is enabled and the user's country is included in the hybrid paywall list.
     * 
     * @param billingClient The BillingClient to use for the request
     * @return True if the country is in the list, false otherwise
     */
    suspend fun checkHybridStatus(billingClient: BillingClient): Boolean {
        // When the flag is off, the billing config request is never made.
        if (!productCapabilities.remoteConfig.getBoolean("is_hybrid_paywall_enabled")) {
            return false
        }

        val billingConfigParams = GetBillingConfigParams.newBuilder().build()
        // Storefront country code of the Play account, null when it can't be read
        val countryCode = withContext(Dispatchers.IO) {
            // Bridges the callback API. Any non-OK response resumes with null instead of throwing.
            suspendCancellableCoroutine<String?> { continuation ->
                billingClient.getBillingConfigAsync(billingConfigParams) { billingResult, billingConfig ->
                    continuation.resume(
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // Lowercased so it compares with the lowercased config codes.
                            billingConfig?.countryCode?.lowercase()
                        } else {
                            null
                        }
                    )
                }
            }
        }
        
        // Accepts a JSON-style array or a bare list, e.g. ` ["US", "de" ,""] ` becomes [us, de]. A
        // blank value or "[]" gives an empty list, so no country matches.
        val hybridCodes = configUseCase.repository.remoteConfig
            .getString("hybrid_storefront_country_codes_android")
            .trim().removeSurrounding("[", "]").trim()
            .let { string ->
                if (string.isEmpty()) emptyList()
                else string.split(",")
                    .map { it.trim().removeSurrounding("\"", "\"").lowercase() }
                    .filter { it.isNotEmpty() }
            }

        // An unreadable country is never hybrid, even when the list holds "*".
        return countryCode != null && (hybridCodes.contains("*") || hybridCodes.contains(countryCode))
    }

    /**
     * Retrieves the subscriptions from Google Play that are not pending and acknowledges
     * those that are not acknowledged yet.
     *
     * @param billingClient The BillingClient instance to use
     * @return The first non-pending subscription purchase, or null if there is none
     */
    suspend fun getActivePurchase(billingClient: BillingClient): Purchase? {
        val queryPurchasesParams =
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()

        val activePurchases =
            withContext(Dispatchers.IO) {
                billingClient.queryPurchasesAsync(queryPurchasesParams).purchasesList
            }.filter {
                // Pending purchases are left out both of acknowledgement and of the returned
                // value.
                it.purchaseState != Purchase.PurchaseState.PENDING
            }

        activePurchases.forEach { purchase ->
            if (!purchase.isAcknowledged) {
                // Acknowledgements run one after another, before the purchase is returned.
                acknowledgePurchase(purchase.purchaseToken, billingClient)
            }
        }

        // Picks the first in the order Play returns them. Null when no purchase remains.
        return activePurchases.firstOrNull()
    }

    /**
     * Loads product details for all products from the remote configuration
     *
     * @param billingClient The BillingClient instance to use
     * @return Map of product IDs to ProductDetails
     */
    suspend fun loadProductDetails(
        billingClient: BillingClient
    ): Map<String, ProductDetails> {
        // Reuse product details already loaded in memory
        if (::loadedProductMap.isInitialized) return loadedProductMap

        // Get remote config if present
        val remoteConfig = configUseCase.getPaywallConfigDTO()

        // Create list of product ids for loading details
        val productIds = remoteConfig?.products?.map { it.productId }

        // Query product details for all products
        loadedProductMap = if (productIds.isNullOrEmpty()) {
            // An empty result is cached too, so later calls return it without querying again.
            emptyMap()
        } else {
            payUseCase.getProductDetails(productIds, billingClient)
        }
        return loadedProductMap
    }

    /**
     * Builds the paywall block from RC hybrid_paywall_config and the Play product details: one
     * group per visible config group, one card per config product of that group that Play knows.
     * Null when the config is missing or does not decode.
     *
     * @param billingClient The BillingClient instance to use
     */
    suspend fun getTariffBlock(billingClient: BillingClient): TariffBlockVO? {
        val config = configUseCase.getPaywallConfigDTO() ?: return null
        val products = loadProductDetails(billingClient)
        val mapper = configUseCase.mapper
        val languageStore = mapper.languageStore
        val groups = config.groups.filter { it.isVisible }.map { group ->
            val groupProducts = config.products
                .filter { it.groupId == group.groupId }
                .mapNotNull { product -> products[product.productId]?.let { product to it } }
            // The discount of a card is measured against the dearest monthly price of its group.
            val maxPricePerMonth = groupProducts.maxOfOrNull { mapper.getPricePerMonth(it.second) } ?: 0.0
            val cards = groupProducts.map { (product, details) ->
                val phase = details.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.firstOrNull()
                val pricePerMonth = mapper.getPricePerMonth(details)
                val discount = if (maxPricePerMonth > 0.0 && pricePerMonth < maxPricePerMonth) {
                    "-" + Math.round((1 - pricePerMonth / maxPricePerMonth) * 100) + "%"
                } else {
                    ""
                }
                TariffCardVO(
                    productId = product.productId,
                    isDefault = product.isDefault,
                    name = languageStore.getLocalizedString(product.localizedTitle),
                    price = phase?.formattedPrice.orEmpty(),
                    pricePerMonth = String.format("%.2f %s", pricePerMonth, phase?.priceCurrencyCode.orEmpty()),
                    discount = discount,
                )
            }
            TariffGroupVO(
                languageStore.getLocalizedString(group.localizedTitle),
                group.isVisible,
                ArrayList(group.features.map { languageStore.getLocalizedString(it.localizedTitle) }),
                ArrayList(cards),
            )
        }
        return TariffBlockVO(
            languageStore.getLocalizedString(config.localizedTitle),
            if (config.featuresPosition.equals("under_group", ignoreCase = true)) {
                FeaturesPosition.UNDER_GROUP
            } else {
                FeaturesPosition.ABOVE_GROUP
            },
            groups,
        )
    }
}
