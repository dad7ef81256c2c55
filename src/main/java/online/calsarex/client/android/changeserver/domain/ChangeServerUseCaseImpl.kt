/*
 * Requests a server change for the user's chosen VPN type and saved country, and checks whether
 * such a change is available. Both calls read the selected proxy-type index from the data store,
 * use it to pick an entry in the remote-config VPN list, and need the session's public request id.
 * Each response goes through a status check and then decoding of its data field. Errors in that
 * stage are logged with the request URL and raw body, then rethrown as MappingException.
 */
package online.calsarex.client.android.changeserver.domain

import awg.feature.changeserver.data.ChangeServerApi
import awg.network.Mapper
import awg.network.MappingException
import awg.network.ResponseBody
import awg.share.data_store.DataStoreRepository
import awg.share.data_store.models.PeerAddress
import online.calsarex.client.android.changeserver.data.model.ChangeServerDTO
import online.calsarex.client.android.changeserver.data.model.CheckChangeServerDTO

import io.ktor.client.call.body
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request

import kotlin.Result
import kotlin.text.Charsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthFacadeImpl

import online.calsarex.client.android.core.FirebaseLogger

class ChangeServerUseCaseImpl(
    private val api: ChangeServerApi,
    private val repo: DataStoreRepository,
    private val authFacade: AuthFacadeImpl,
    private val config: RemoteConfigRepository,
    private val apiMapper: Mapper
) {

    suspend fun changeServer(): Result<ChangeServerDTO> = withContext(Dispatchers.IO) {
        val index = repo.getSelectedProxyTypeIndex()
        // The stored index is used as is. An index outside the list throws here, outside
        // runCatching, so the caller gets the exception rather than a failed Result.
        val selectVpn = config.getVpnList()[index]
        val type = selectVpn.typeKey
        val countryCode = repo.getSavedCountryCode()

        val requestId = authFacade.getSession()?.publicRequestId
            ?: return@withContext Result.failure(Exception("missing auth session"))

        runCatching {
            // If the API call itself throws, runCatching turns that into a failed Result without
            // logging it.
            api.changeServer(requestId, type, countryCode)
        }.mapCatching { response ->
            try {
                // A status of 200–299 skips the mapper. A status such as 404 goes to
                // mapErrorCodeResponse, whose return value is unused, so only an exception from it
                // stops decoding.
                if (response.status.value < 200 || response.status.value >= 300) {
                    apiMapper.mapErrorCodeResponse(response)
                }
                val body = response.body<ResponseBody>()
                // The data field is turned back into text and decoded with the mapper's decoder,
                // so that decoder's settings apply.
                apiMapper.decoder.decodeFromString(ChangeServerDTO.serializer(), body.data.toString())
            } catch (e: Exception) {
                // Log the failing request and its raw body before reporting a mapping error
                FirebaseLogger.log(
                    e,
                    mapOf("url" to response.request.url.toString()),
                    response.bodyAsText(Charsets.UTF_8)
                )
                // mapCatching catches this and returns it as Result.failure, so callers of
                // changeServer receive it inside the Result.
                throw MappingException(e.message, 0, false)
            }
        }
    }

    suspend fun clearServerIp() {
        // Nothing is written when no peer address is stored. Otherwise clientIP is kept and the
        // other field is saved as null.
        repo.getPeerAddress()?.let { address ->
            repo.savePeerAddress(PeerAddress(address.clientIP, null))
        }
    }


    suspend fun isChangeServerAvailable(): Boolean {
        val index = repo.getSelectedProxyTypeIndex()
        val selectVpn = config.getVpnList()[index]
        val type = selectVpn.typeKey
        val countryCode = repo.getSavedCountryCode()

        // Returns false without calling the API when there is no session (as changeServer does).
        val requestId = authFacade.getSession()?.publicRequestId ?: return false

        return runCatching {
            api.checkChangeServer(requestId, type, countryCode)
        }.mapCatching { response ->
            try {
                if (response.status.value < 200 || response.status.value >= 300) {
                    apiMapper.mapErrorCodeResponse(response)
                }
                val body = response.body<ResponseBody>()
                val data = apiMapper.decoder.decodeFromString(CheckChangeServerDTO.serializer(), body.data.toString())
                data.isAvailable
            } catch (e: Exception) {
                // Log the failing request and its raw body before reporting a mapping error
                FirebaseLogger.log(
                    e,
                    mapOf("url" to response.request.url.toString()),
                    response.bodyAsText(Charsets.UTF_8)
                )
                throw MappingException(e.message, 0, false)
            }
        }.getOrElse {
            // Any failure gives false: a thrown API call, a mapper exception or a decoding error.
            false
        }
    }

}
