/*
 * Runs a key rebind for the current auth session. It reads the session's public request id, calls
 * Api with it, and narrows the result to NetworkResult<Unit>. Error reason and message, and
 * Failure code and body, are passed through unchanged.
 */
package online.calsarex.client.android.keyrebind.domain

import awg.notification.subscription.SubscriptionExpirationNotificationsManagerImpl
import awg.share.data_store.DataStoreRepository

import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.keyrebind.data.Api
import online.calsarex.client.android.network.NetworkResult

class UseCase(
    private val repository: DataStoreRepository,
    private val api: Api,
    private val authFacade: AuthFacadeImpl,
    subscriptionNotifications: SubscriptionExpirationNotificationsManagerImpl,
) {
    suspend fun rebindKey(): NetworkResult<Unit> {
        // With no session, no request is made. The caller gets the same Failure code 999
        // that Api uses for a failed request.
        val requestId = authFacade.getSession()?.publicRequestId
            ?: return NetworkResult.Failure(999, "missing auth session")

        // The Success payload is dropped. Error and Failure are rebuilt field for field, so the
        // return type can be NetworkResult<Unit>.
        return when (val result = api.rebindKey(requestId)) {
            is NetworkResult.Success<*> -> NetworkResult.Success(Unit)
            is NetworkResult.Error -> NetworkResult.Error(result.reason, result.message)
            is NetworkResult.Failure -> NetworkResult.Failure(result.code, result.body)
        }
    }
}
