/*
 * Bundles the API, stored data and remote config used by the change-server extension functions,
 * and drops the saved server address while keeping the client IP.
 */
package online.calsarex.client.android.changeserver.domain

import online.calsarex.client.android.changeserver.data.ChangeServerApi
import online.calsarex.client.android.core.DataStoreRepository
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.support.PeerAddress

class UseCase(
    val api: ChangeServerApi,
    val repo: DataStoreRepository,
    val config: RemoteConfigRepository
) {
    suspend fun clearServerIp(){
        // With no stored peer address there is nothing to clear, so it returns early.
        val oldPeerAddress = repo.getPeerAddress()?: return
        val clientIP = oldPeerAddress.clientIP
        // Keep only the client IP and drop the stored server part
        repo.clearPeerAddress(PeerAddress(clientIP, null))
    }
}
