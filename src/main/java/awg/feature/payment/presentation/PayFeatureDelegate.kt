package awg.feature.payment.presentation

import awg.feature.payment.domain.PayUseCase
import awg.feature.payment.domain.RemoteConfigUseCase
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
}
