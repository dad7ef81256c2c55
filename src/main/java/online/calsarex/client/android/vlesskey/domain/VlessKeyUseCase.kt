/*
 * Fetches a VLESS configuration for the proxy segment the user selected. The segment comes from
 * the remote-config VPN list at the index stored in the data store. A signed-in request and an
 * anonymous request each use their own relative path from that segment. Only a missing segment or
 * path produces a local Failure; other outcomes come from the API call.
 */
package online.calsarex.client.android.vlesskey.domain

import awg.share.data_store.DataStoreRepository
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.uikit.view.Segment
import online.calsarex.client.android.vlesskey.data.VlessKeyApi
import vpn.util.splitPathAndQueryParams

class VlessKeyUseCase(
    val api: VlessKeyApi,
    val authFacade: AuthFacadeImpl,
    val remoteConfig: RemoteConfigRepository,
    val dataStore: DataStoreRepository
) {
    suspend fun execute(): VlessKeyResult? {
        val segment = selectedSegment()
            ?: return VlessKeyResult.Failure("vless segment is not configured")
        // The anonymous branch runs when there is no session or the session has no public request
        // id.
        val publicRequestId = authFacade.getSession()?.publicRequestId
        return if (publicRequestId != null) {
            val rawPath = segment.relativePathVless
                ?: return VlessKeyResult.Failure("vless relative_path_vless is missing")
            val (path, queryParamsMap) = splitPathAndQueryParams(rawPath)
            // Signed-in users identify themselves through an extra query parameter
            val queryParams = queryParamsMap.toMutableMap()
            // This replaces any public_request_id already present in the configured path's query.
            queryParams["public_request_id"] = publicRequestId
            api.downloadVlessConfig(path, queryParams)
        } else {
            val rawPath = segment.anonymousRelativePathVless
                ?: return VlessKeyResult.Failure("vless anonymous_relative_path_vless is missing")
            val (path, queryParams) = splitPathAndQueryParams(rawPath)
            api.downloadVlessConfig(path, queryParams)
        }
    }

    suspend fun selectedSegment(): Segment? {
        val segments = remoteConfig.getVpnList()
        // Returning early matters, because coerceIn(0, -1) on an empty list would throw.
        if (segments.isEmpty()) return null
        // A stale stored index is clamped to the list: 5 with three segments selects index 2, and
        // -1 selects index 0.
        val index = dataStore.getSelectedProxyTypeIndex().coerceIn(0, segments.lastIndex)
        return segments[index]
    }
}
