/*
 * Sends a change-server request and a check request for the selected proxy type, each identified
 * by the stored login's public request id. A 2xx reply has its data field decoded into a DTO and
 * wrapped in Success. Other statuses go through mapErrorResponse. Any exception while reading or
 * decoding is logged and becomes a fixed 999 Failure.
 */
package online.calsarex.client.android.changeserver.domain

import io.ktor.client.call.body
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import kotlinx.serialization.json.Json
import online.calsarex.client.android.changeserver.data.model.ChangeServerDTO
import online.calsarex.client.android.changeserver.data.model.CheckChangeServerDTO
import online.calsarex.client.android.core.FirebaseLogger
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.network.ResponseBody
import vpn.core.tunnel.mapErrorResponse

suspend fun UseCase.changeServerRequest(): NetworkResult<*> {
    // The stored index selects an entry from the remote VPN list; an out-of-range index throws
    // here, outside the try block.
    val typeKey = config.getVpnList()[repo.getSelectedProxyTypeIndex()].typeKey

    // Login data must already be stored, since the !! throws otherwise.
    val response =  api.changeServer(
        publicRequestId = repo.getLoginData()!!.publicRequestId,
        keyType = typeKey
    )

    // ignoreUnknownKeys lets the payload carry fields the DTO does not declare.
    val json = Json { ignoreUnknownKeys = true }

    // Every caught exception yields the same code and message, whatever its type.
    fun fail(e: Exception): NetworkResult.Failure {
        return NetworkResult.Failure(999, "network request fail")
    }

    return try {
        when (response.status.value) {
            in 200..299 -> {
                // The envelope is read first, then its data field is turned back into text and
                // decoded again into the DTO.
                val body: ResponseBody = response.body()

                NetworkResult.Success(
                    data = json.decodeFromString(
                        deserializer = ChangeServerDTO.serializer(),
                        string = body.data.toString()
                    )
                )
            }

            else -> {
                mapErrorResponse(response = response)
            }
        }


    } catch (e: Exception) {
        // Records the request URL and raw body text with the exception before returning the
        // failure.
        FirebaseLogger.log(
            t = e,
            customParameters = mapOf("url" to response.request.url.toString()),
            logMessage = response.bodyAsText()
        )
        fail(e)
    }
}

suspend fun UseCase.checkChangeServerRequest(): NetworkResult<*> {
    // Same flow as changeServerRequest, but it calls checkChangeServer and decodes
    // CheckChangeServerDTO.
    val typeKey = config.getVpnList()[repo.getSelectedProxyTypeIndex()].typeKey

    val response = api.checkChangeServer(
        publicRequestId = repo.getLoginData()!!.publicRequestId,
        keyType = typeKey
    )

    val json = Json { ignoreUnknownKeys = true }

    fun fail(e: Exception): NetworkResult.Failure {
        return NetworkResult.Failure(999, "network request fail")
    }

    return try {
        when (response.status.value) {
            in 200..299 -> {
                val body: ResponseBody = response.body()
                NetworkResult.Success(
                    data = json.decodeFromString(
                        deserializer = CheckChangeServerDTO.serializer(),
                        string = body.data.toString()
                    )
                )
            }

            else -> {
                mapErrorResponse(response = response)
            }
        }


    } catch (e: Exception) {
        FirebaseLogger.log(
            t = e,
            customParameters = mapOf("url" to response.request.url.toString()),
            logMessage = response.bodyAsText()
        )
        fail(e)
    }


}
