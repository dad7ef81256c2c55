/*
 * Sends the key rebind request as an HTTP GET to the rebind endpoint, with the session's public
 * request id as a query parameter, and turns the response into a NetworkResult through
 * mapConfigResponse.
 */
package online.calsarex.client.android.keyrebind.data

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse

import online.calsarex.client.android.network.Endpoints
import online.calsarex.client.android.network.NetworkResult

import vpn.core.tunnel.mapConfigResponse

class Api(
    private val endpoints: Endpoints,
    private val httpClient: HttpClient,
) {

    suspend fun rebindKey(requestId: String): NetworkResult<*> {
        return try {
            val response: HttpResponse = httpClient.get(
                "${endpoints.rebindKey}"
            ) {
                url.parameters.append("public_request_id", requestId)
            }
            mapConfigResponse(response)
        } catch (_: Exception) {
            // Any exception thrown by the request or by the mapping becomes Failure with code 999
            // rather than reaching the caller.
            NetworkResult.Failure(999, "network request fail")
        }
    }
}
