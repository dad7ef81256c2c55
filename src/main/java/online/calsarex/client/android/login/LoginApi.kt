/*
 * Wraps the app's login HTTP calls: requesting an email code, checking that code, looking up
 * account data by device public key, and creating and polling a quick login. Each suspend method
 * reads its URL from the injected Endpoints, sends the request through the shared HttpClient, and
 * passes the response to a mapping function that builds the NetworkResult. Any Exception thrown
 * along the way is logged to FirebaseLogger with the endpoint and a short context label, then
 * returned as a Failure with code 999 and a fixed message. Callers therefore see network errors as
 * values, not exceptions. The class keeps no state between calls beyond its two constructor
 * values.
 */
package online.calsarex.client.android.login

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import online.calsarex.client.android.network.Endpoints
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.core.FirebaseLogger
import vpn.core.tunnel.mapAccountResponse

class LoginApi(
    val endpoints: Endpoints,
    private val httpClient: HttpClient,
) {
    suspend fun sendEmail(email: String, reason: String?): NetworkResult<Unit> {
        val endpoint = endpoints.requestEmailVerificationUrl
        val normalizedEmail = email.trim().lowercase()
        val normalizedReason = reason?.trim()?.takeIf { it.isNotEmpty() }
        return try {
            val response = httpClient.post {
                url(endpoint)
                contentType(ContentType.Application.Json)
                setBody(SendEmailRequest(email = normalizedEmail, reason = normalizedReason))
            }
            // Only 2xx statuses count as success here. Any other status, such as 404, passes the
            // whole response to mapErrorResponse.
            if (response.status.value in 200..299) {
                NetworkResult.Success(Unit)
            } else {
                mapErrorResponse(response)
            }
        } catch (exception: Exception) {
            // The logged url is a string built only for the log. It is not the request that was
            // sent.
            FirebaseLogger.log(
                exception,
                mapOf("url" to "$endpoint?reason=mobile_request&email=$normalizedEmail"),
                "request otp code"
            )
            NetworkResult.Failure(FETCH_FAIL_CODE, FETCH_FAIL_MESSAGE)
        }
    }

    /**
     * The email gets the same normalization as in sendEmail, so both calls name the same address.
     * The code is sent exactly as given, without trimming.
     */
    suspend fun sendCode(email: String, code: String): NetworkResult<LoginDTO> {
        val endpoint = endpoints.checkEmailOtpUrl
        val normalizedEmail = email.trim().lowercase()
        return try {
            val response = httpClient.post {
                url(endpoint)
                contentType(ContentType.Application.Json)
                setBody(SendCodeRequest(email = normalizedEmail, code = code))
            }
            // Unlike sendEmail, this method does no status check of its own and leaves that to
            // mapCodeResponse.
            mapCodeResponse(response)
        } catch (exception: Exception) {
            FirebaseLogger.log(
                exception,
                mapOf(
                    "url" to endpoint,
                    "email" to normalizedEmail,
                ),
                "send otp code"
            )
            NetworkResult.Failure(FETCH_FAIL_CODE, FETCH_FAIL_MESSAGE)
        }
    }

    suspend fun getAccountData(devicePublicKey: String): NetworkResult<LoginDTO> {
        val endpoint = endpoints.clientGetAccountData
        return try {
            val response = httpClient.get {
                url {
                    // takeFrom parses the endpoint into the URL builder first, so the device key
                    // is appended as a query parameter after any the endpoint already carries.
                    takeFrom(endpoint)
                    parameters.append("public_request_id", devicePublicKey)
                }
            }
            mapAccountResponse(response)
        } catch (exception: Exception) {
            FirebaseLogger.log(
                exception,
                mapOf("url" to "$endpoint?public_request_id=$devicePublicKey"),
                "get account data"
            )
            NetworkResult.Failure(FETCH_FAIL_CODE, FETCH_FAIL_MESSAGE)
        }
    }

    suspend fun createQuickLogin(): NetworkResult<QuickLoginResponse> {
        val endpoint = endpoints.createQuickLogin
        return try {
            val response = httpClient.post {
                url(endpoint)
                contentType(ContentType.Application.Json)
                // The body is the literal JSON text of an empty object.
                setBody("{}")
            }
            mapCreateQuickLoginResponse(response)
        } catch (exception: Exception) {
            FirebaseLogger.log(exception, mapOf("url" to endpoint), "create quick login")
            NetworkResult.Failure(FETCH_FAIL_CODE, FETCH_FAIL_MESSAGE)
        }
    }

    suspend fun checkQuickLogin(handoffToken: String): NetworkResult<QrAuthCheck?> {
        val endpoint = endpoints.checkQuickLogin
        return try {
            val response = httpClient.post {
                url(endpoint)
                contentType(ContentType.Application.Json)
                // The handoff token travels in the request's code field.
                setBody(
                    QuickLoginCheckRequest(
                        code = handoffToken,
                    ),
                )
            }
            mapCheckQuickLoginResponse(response)
        } catch (exception: Exception) {
            FirebaseLogger.log(exception, mapOf("url" to endpoint), "check quick login")
            NetworkResult.Failure(FETCH_FAIL_CODE, FETCH_FAIL_MESSAGE)
        }
    }

    private companion object {
        /**
         * 999 lies outside the 100–599 range of HTTP status codes, so it cannot be a real server
         * status.
         */
        const val FETCH_FAIL_CODE = 999
        const val FETCH_FAIL_MESSAGE = "network request fail"
    }
}
