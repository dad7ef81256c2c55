/*
 * Turns Ktor HttpResponse objects from the login endpoints into NetworkResult values. Each success
 * mapper first checks for a 2xx status and passes any other status to mapErrorResponse. On 2xx, it
 * reads a ResponseBody, turns its data back into text and decodes that text into the endpoint's
 * own type. Each function builds its own lenient Json that ignores unknown keys.
 */
package online.calsarex.client.android.login

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import kotlinx.serialization.json.Json
import online.calsarex.client.android.core.FirebaseLogger
import online.calsarex.client.android.network.Data
import online.calsarex.client.android.network.DataUpdate
import online.calsarex.client.android.network.ErrorReason
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.network.ResponseBody

// 4xx responses are parsed as API errors; any other status is logged and reported as a failure.
internal suspend fun mapErrorResponse(
    response: HttpResponse
): NetworkResult<Nothing> {
    // With ignoreUnknownKeys set, extra fields from the server do not make decoding fail.
    val json = Json { ignoreUnknownKeys = true }
    val status = response.status.value
    return when (status) {
        in 400..499 -> {
            // Any exception from decoding falls through to the UNKNOWN result below, whether the
            // JSON is malformed, a field is missing or DataUpdate does not match. For example, a
            // 403 with a valid body gives Error(reason, localizedMessage), while a 403 with an
            // HTML body gives Error(UNKNOWN, html).
            try {
                val body = json.decodeFromString<ResponseBody>(response.bodyAsText())
                val error = ErrorReason.parse(body.error?.reason)

                // This return leaves the whole function, so the fallback below is reached only
                // when something in the try throws.
                return NetworkResult.Error(
                    reason = error,
                    message = if (error == ErrorReason.APP_UPDATE_REQUIRED) {
                        // For APP_UPDATE_REQUIRED the data element is re-serialized and decoded as
                        // DataUpdate, so the message carries the update link, not a message.
                        json.decodeFromString<DataUpdate>(body.data.toString()).updateLink
                    } else {
                        body.error?.localizedMessage
                    }
                )
            } catch (_: Exception) {
            }
            return NetworkResult.Error(
                reason = ErrorReason.UNKNOWN,
                message = response.bodyAsText()
            )
        }

        else -> {
            // The exception is only passed to the logger and is never thrown. It covers 1xx, 3xx
            // and 5xx, so a 502 becomes Failure(502, body).
            val exception = Exception("code $status")
            FirebaseLogger.log(
                exception,
                mapOf("url" to response.request.url.toString()),
                response.bodyAsText(),
            )
            NetworkResult.Failure(response.status.value, response.bodyAsText())
        }
    }
}

internal suspend fun mapCodeResponse(response: HttpResponse): NetworkResult<LoginDTO> {
    val json = Json { ignoreUnknownKeys = true }
    val status = response.status.value

    // Any status outside 200..299, redirects included, goes to the error mapper. The call returns
    // NetworkResult<Nothing>, which fits any result type.
    if (status !in 200..299) {
        return mapErrorResponse(response)
    }

    // Decoding here and below has no try, so a 2xx response whose data does not match LoginDTO
    // throws to the caller.
    val body = response.body<ResponseBody>()

    // The data is wrapped as Data<LoginDTO>, and only its value is returned.
    return NetworkResult.Success(
        json.decodeFromString<Data<LoginDTO>>(body.data.toString()).value
    )
}

internal suspend fun mapCreateQuickLoginResponse(response: HttpResponse): NetworkResult<QuickLoginResponse> {
    val json = Json { ignoreUnknownKeys = true }
    val status = response.status.value
    if (status !in 200..299) {
        return mapErrorResponse(response)
    }

    val body = response.body<ResponseBody>()

    // Only the quickLoginData member of the decoded response is returned.
    return NetworkResult.Success(
        json.decodeFromString<QuickLoginCreateResponse>(body.data.toString()).quickLoginData
    )
}

internal suspend fun mapCheckQuickLoginResponse(response: HttpResponse): NetworkResult<QrAuthCheck?> {
    val json = Json { ignoreUnknownKeys = true }
    val status = response.status.value
    if (status !in 200..299) {
        return mapErrorResponse(response)
    }

    val body = response.body<ResponseBody>()

    // Success may carry a null request, so callers must handle Success with no data.
    return NetworkResult.Success(
        json.decodeFromString<QuickLoginCheckResponse>(body.data.toString()).request
    )
}
