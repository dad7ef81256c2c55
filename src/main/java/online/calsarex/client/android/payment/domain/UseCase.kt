/*
 * Returns the stored account's payment link, or an empty string when there is no account or no
 * link.
 */
package online.calsarex.client.android.payment.domain

import online.calsarex.client.android.core.auth.AuthFacadeImpl

class UseCase(
    private val authFacade: AuthFacadeImpl
) {
    suspend fun getPaymentLink(): String {
        val account = authFacade.getAccount()
        return account?.paymentLink ?: ""
    }
}
