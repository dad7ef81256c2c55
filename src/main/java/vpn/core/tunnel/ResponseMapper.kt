/*
 * Maps Ktor HTTP responses to NetworkResult values. mapAccountResponse and mapConfigResponse
 * handle only 2xx statuses themselves and hand any other status to mapErrorResponse. That function
 * reports non-4xx statuses to FirebaseLogger and returns a plain Failure, and it decodes 4xx
 * bodies into an Error with a parsed reason and a message.
 */
package vpn.core.tunnel

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import kotlinx.serialization.json.Json
import online.calsarex.client.android.core.FirebaseLogger
import online.calsarex.client.android.login.LoginDTO
import online.calsarex.client.android.network.Data
import online.calsarex.client.android.network.DataUpdate
import online.calsarex.client.android.network.ErrorReason
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.network.ResponseBody

/**
 * Decodes the envelope first, then decodes its data element again as Data<LoginDTO> and returns
 * the wrapped value.
 */
suspend fun mapAccountResponse(response: HttpResponse): NetworkResult<LoginDTO> {
    // Unknown keys are ignored, so extra fields in the payload do not fail decoding.
    val json = Json { ignoreUnknownKeys = true }
    if (response.status.value !in 200..299) {
        return mapErrorResponse(response)
    }
    val body = response.body<ResponseBody>()
    // The payload is carried as a raw element inside the envelope and decoded separately.
    val login = json.decodeFromString(Data.serializer(LoginDTO.serializer()), body.data.toString()).value
    return NetworkResult.Success(login)
}

suspend fun mapConfigResponse(response: HttpResponse): NetworkResult<String> {
    if (response.status.value !in 200..299) {
        return mapErrorResponse(response)
    }
    // The config is returned as the raw body text, with no parsing here.
    return NetworkResult.Success(response.bodyAsText())
}

suspend fun mapErrorResponse(response: HttpResponse): NetworkResult<Nothing> {
    val json = Json { ignoreUnknownKeys = true }
    // Anything outside the client error range is reported and returned as a plain failure.
    if (response.status.value !in 400..499) {
        FirebaseLogger.log(
            Exception("code ${response.status.value}"),
            mapOf("url" to response.request.url.toString()),
            response.bodyAsText()
        )
        return NetworkResult.Failure(response.status.value, response.bodyAsText())
    }
    return try {
        val body = json.decodeFromString(ResponseBody.serializer(), response.bodyAsText())
        val reason = ErrorReason.parse(body.error?.reason)
        // For APP_UPDATE_REQUIRED the message is the update link decoded from data, not the
        // localized error text.
        val message = if (reason == ErrorReason.APP_UPDATE_REQUIRED) {
            json.decodeFromString(DataUpdate.serializer(), body.data.toString()).updateLink
        } else {
            body.error?.localizedMessage
        }
        NetworkResult.Error(reason, message)
    } catch (e: Exception) {
        NetworkResult.Error(ErrorReason.UNKNOWN, response.bodyAsText())
    }
}
