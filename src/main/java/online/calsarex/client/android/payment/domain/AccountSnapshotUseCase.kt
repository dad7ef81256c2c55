/*
 * Builds a payment view of the account, holding the paid-until value and simplified status, in one
 * of two ways. It can read the account already stored by the auth facade, or fetch fresh account
 * info from the main API. A refresh needs the session's public request id. It maps the network
 * data to an account in two steps, saves that account back through the facade, and only then
 * builds the snapshot. A missing account, missing session or unsuccessful request yields null.
 */
package online.calsarex.client.android.payment.domain

import online.calsarex.client.android.core.auth.AuthAccountMapper
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.main.MainApi
import online.calsarex.client.android.main.domain.MainMapper
import online.calsarex.client.android.network.NetworkResult

class AccountSnapshotUseCase(
    private val authFacade: AuthFacadeImpl,
    private val mainApi: MainApi,
    private val mainMapper: MainMapper,
    private val authAccountMapper: AuthAccountMapper
) {
    suspend fun getAccountSnapshot(): PaymentAccountSnapshot? {
        val account = authFacade.getAccount() ?: return null
        return PaymentAccountSnapshot(
            paidUntil = account.paidUntil,
            simplifiedStatus = account.simplifiedStatus
        )
    }

    suspend fun refreshAccountSnapshot(): PaymentAccountSnapshot? {
        val requestId = authFacade.getSession()?.publicRequestId ?: return null
        val accountInfo = mainApi.getAccountInfo(requestId)
        // Any result other than success yields null and leaves the stored account as it was.
        if (accountInfo !is NetworkResult.Success) return null

        val account = AuthAccountMapper.mapToAccount(MainMapper.map(accountInfo.data))
        authFacade.saveAccount(account)
        return PaymentAccountSnapshot(
            paidUntil = account.paidUntil,
            simplifiedStatus = account.simplifiedStatus
        )
    }
}
