/*
 * Builds the request URL, reads the body as text and decodes it into VlessKeyResponse; then either
 * data or error picks the VlessKeyResult. Any failure other than cancellation comes back as a
 * Failure result instead of an exception.
 */
package online.calsarex.client.android.vlesskey.data

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.appendPathSegments
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import online.calsarex.client.android.network.ErrorReason
import online.calsarex.client.android.vlesskey.data.model.VlessKeyResponse
import online.calsarex.client.android.vlesskey.domain.VlessKeyResult
import vpn.core.tunnel.VpnConfig

/**
 * Downloads the Xray config of a VLESS segment: GET {baseUrl}/{path}?{query}, answered with
 * {"data":{"xray_config":{...}}} or {"error":{"code","localized_message"}}.
 */
class VlessKeyApi(
    private val baseUrl: String,
    private val httpClient: HttpClient,
    private val json: Json,
) {
    suspend fun downloadVlessConfig(path: String, queryParams: Map<String, String>): VlessKeyResult {
        return try {
            val response = httpClient.get(baseUrl.trimEnd('/')) {
                url {
                    // For example, a base "x/" is trimmed to "x", and a path "/v1//key/" gives the
                    // segments v1 and key, so exactly one slash separates each part.
                    appendPathSegments(path.trim('/').split('/').filter { it.isNotEmpty() })
                    queryParams.forEach { (k, v) -> parameters.append(k, v) }
                }
            }
            val body = response.bodyAsText()
            // A body that does not decode, such as an HTML error page, gives only the status, for
            // example "HTTP 502". The status is not checked anywhere else.
            val parsed = runCatching { json.decodeFromString(VlessKeyResponse.serializer(), body) }.getOrNull()
                ?: return VlessKeyResult.Failure("HTTP ${response.status.value}")
            val data = parsed.data
            val error = parsed.error
            when {
                // data wins when both data and error are present.
                data != null -> VlessKeyResult.Success(VpnConfig.Vless(data.xrayConfig.toString()))
                // The unpaid code is tested before the general error branch, so it never becomes
                // InvalidRequest.
                error?.code == ErrorReason.UNPAID_STATUS.reason -> VlessKeyResult.SubscriptionExpired
                error != null -> VlessKeyResult.InvalidRequest(error.code.orEmpty(), error.localizedMessage)
                else -> VlessKeyResult.Failure("HTTP ${response.status.value}: empty response")
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not turned into a Failure by the catch
            // below.
            throw e
        } catch (e: Exception) {
            // Falls back to toString when the exception has no message.
            VlessKeyResult.Failure(e.message ?: e.toString())
        }
    }
}
