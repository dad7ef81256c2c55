/*
 * Builds a Play Billing query for subscription products by id, runs it on the IO dispatcher, and
 * returns the resulting details keyed by product id.
 */
package awg.feature.payment.domain

import awg.feature.payment.data.GPayRepository
import awg.share.LanguageStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PayUseCase(
    repository: GPayRepository,
    private val mapper: Mapper,
    private val languageStore: LanguageStore,
) {

    suspend fun getProductDetails(
        ids: List<String>,
        client: BillingClient,
    ): Map<String, ProductDetails> {

        val productList: List<QueryProductDetailsParams.Product> = ids.map { id ->
            val builder = QueryProductDetailsParams.Product.newBuilder()
            builder.setProductId(id)
            // Every id is queried as a subscription, so ids of other product types are not asked
            // for as subscriptions.
            builder.setProductType("subs")
            builder.build()
        }

        val builder = QueryProductDetailsParams.newBuilder()
        builder.setProductList(productList)

        // Moves the suspending billing query onto the IO dispatcher before the result is mapped.
        val response: List<ProductDetails> = withContext(
            context = Dispatchers.IO
        ) {
            client.queryProductDetails(
                builder.build()
            ).productDetailsList as List<ProductDetails>
        }

        val details: MutableMap<String, ProductDetails> = mutableMapOf()
        // Keyed by each result's own productId, so a repeated product id keeps only its last
        // entry.
        response.forEach {
            details[it.productId] = it
        }
        // Requested ids that Billing did not return have no key in the map.
        return details
    }
}
