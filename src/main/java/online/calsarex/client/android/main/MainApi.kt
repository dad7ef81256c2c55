/*
 * Makes three GET requests to URLs taken from Endpoints through the shared HttpClient, and each
 * returns a NetworkResult instead of throwing. Account info and VPN config responses go straight
 * to the mapping functions. The country list is checked and decoded here in two passes through an
 * outer data wrapper. Any caught exception is logged through FirebaseLogger with the request URL
 * or parameters and becomes the same Failure code and message. No state changes between calls;
 * only the two constructor values are kept.
 */
package online.calsarex.client.android.main

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.path

import kotlinx.serialization.json.Json

import online.calsarex.client.android.main.data.model.GetCountryListResponse
import online.calsarex.client.android.network.Endpoints
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.login.LoginDTO
import online.calsarex.client.android.network.ResponseBody
import online.calsarex.client.android.core.FirebaseLogger

import vpn.core.tunnel.mapAccountResponse
import vpn.core.tunnel.mapConfigResponse
import vpn.core.tunnel.mapErrorResponse

class MainApi(
    val endpoints: Endpoints,
    val httpClient: HttpClient,
) {

    suspend fun getAccountInfo(requestId: String): NetworkResult<LoginDTO> {
        val baseUrl = endpoints.mobileRequestUrl
        try {
            val response = httpClient.get(baseUrl) {
                // The id is sent as the public_request_id query parameter, and the log entry below
                // rebuilds that URL by hand.
                url { parameters.append("public_request_id", requestId) }
            }

            return mapAccountResponse(response)
        } catch (exception: Exception) {
            FirebaseLogger.log(
                exception,
                mapOf("url" to "$baseUrl?public_request_id=$requestId"),
                "get account data from main"
            )

            // Every exception caught here ends as this fixed failure, including one thrown inside
            // mapAccountResponse.
            return NetworkResult.Failure(999, "network request fail")
        }
    }

    suspend fun getCountryList(): NetworkResult<GetCountryListResponse> {
        val url = endpoints.getCountriesList

        try {
            val response = httpClient.get(url)
            // ignoreUnknownKeys lets the response carry extra fields without failing decoding.
            val json = Json { ignoreUnknownKeys = true }

            // Failures while reading or decoding the response are logged with the response body
            try {
                // A status outside 2xx skips decoding and goes to mapErrorResponse.
                if (response.status.value !in 200..299)
                    return mapErrorResponse(response)

                val responseWrapper: ResponseBody =
                    json.decodeFromString(ResponseBody.serializer(), response.bodyAsText())
                // The payload sits under data, so it is turned back into a JSON string and decoded
                // a second time as GetCountryListResponse.
                val dataJson = responseWrapper.data
                val responseString = dataJson.toString()

                val result: GetCountryListResponse =
                    json.decodeFromString(
                        GetCountryListResponse.serializer(),
                        responseString
                    )
                return NetworkResult.Success(result)
            } catch (exception: Exception) {
                // The body is read again here for the log. If that read throws, the outer catch
                // logs the error with the plain url instead.
                FirebaseLogger.log(
                    exception,
                    mapOf("url" to response.request.url.toString()),
                    response.bodyAsText()
                )

                return NetworkResult.Failure(999, "network request fail")
            }

        } catch (exception: Exception) {
            FirebaseLogger.log(exception, mapOf("url" to url), "get countries")
            return NetworkResult.Failure(999, "network request fail")
        }
    }

    suspend fun getVpnConfig(publicKey: String, extraParams: Map<String, String>): NetworkResult<String> {
        val baseUrl = endpoints.baseUrl

        try {
            val response = httpClient.get(baseUrl) {
                url {
                    // Ktor's path replaces any path segments in the base URL with the single
                    // public key segment.
                    path(publicKey)

                    // Each map entry becomes a query parameter, and the same map is what gets
                    // logged on failure.
                    extraParams.forEach { (k, v) -> parameters.append(k, v) }
                }
            }

            return mapConfigResponse(response)
        } catch (exception: Exception) {
            FirebaseLogger.log(
                exception,
                extraParams,
                "get vpn config $baseUrl/$publicKey",
            )

            return NetworkResult.Failure(999, "network request fail")
        }
    }
}
