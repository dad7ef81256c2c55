package org.koin.viewmodel

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import io.ktor.client.call.SavedHttpResponse
import io.ktor.client.call.body
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import kotlinx.serialization.json.Json
import online.calsarex.client.android.login.LoginDTO
import online.calsarex.client.android.login.QrAuthCheck
import online.calsarex.client.android.login.QuickLoginCheckResponse
import online.calsarex.client.android.login.QuickLoginCreateResponse
import online.calsarex.client.android.network.Data
import online.calsarex.client.android.network.DataUpdate
import online.calsarex.client.android.network.ErrorReason
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.network.ResponseBody
import vpn.core.FirebaseLogger

/**
 * Owners without a default factory get empty extras.
 */
public fun defaultExtras(owner: ViewModelStoreOwner): CreationExtras = when (owner) {
    is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
    else -> CreationExtras.Empty
}


// Dark scheme; colors not set here (including surfaceTint = primary) keep the Material dark defaults.
public fun getVpnnColorScheme(): ColorScheme = darkColorScheme(
    primary = Color(0xFFFFD600),
    onPrimary = Color(0xFF000000),
    secondary = Color(0xFFFFFFFF),
    onSecondary = Color(0xFF000000),
    tertiary = Color(0xFF121212),
    onTertiary = Color(0xFFBDBDBD),
    tertiaryContainer = Color(0xFF121212),
    onTertiaryContainer = Color(0xFFBDBDBD),
    background = Color(0xFF000000),
    onBackground = Color(0xFFFFFFFF)
)


// 4xx responses are parsed as API errors; any other status is logged and reported as a failure.
suspend fun mapErrorResponse(
    response: SavedHttpResponse
): NetworkResult<Nothing> {
    // Unknown keys are ignored so extra server fields don't fail parsing.
    val json = Json { ignoreUnknownKeys = true }
    val status = response.status.value
    return when (status) {
        in 400..499 -> {
            // Any decode failure here, including a missing or malformed update payload, falls
            // through to the UNKNOWN result with the raw body.
            try {
                val body = json.decodeFromString<ResponseBody>(response.bodyAsText())
                val error = ErrorReason.parse(body.error?.reason)

                return NetworkResult.Error(
                    reason = error,
                    rawBody = if (error == ErrorReason.APP_UPDATE_REQUIRED) {
                        // For APP_UPDATE_REQUIRED the data element is re-serialized and decoded as
                        // DataUpdate, so rawBody carries the update link, not a message.
                        json.decodeFromString<DataUpdate>(body.data.toString()).updateLink
                    } else {
                        body.error?.localizedMessage
                    }
                )
            } catch (_: Exception) {
            }
            return NetworkResult.Error(
                reason = ErrorReason.UNKNOWN,
                rawBody = response.bodyAsText()
            )
        }

        else -> {
            // This branch also catches 1xx, 2xx and 3xx codes when called directly, not only 5xx.
            val exception = Exception("code $status")
            FirebaseLogger.log(
                exception,
                mapOf("url" to response.request.url.toString()),
                response.bodyAsText(),
            )
            // The body is read several times here; a saved response keeps its body, so repeated
            // reads return the same text.
            NetworkResult.Failure(response.status.value, response.bodyAsText())
        }
    }
}

suspend fun mapCodeResponse(response: SavedHttpResponse): NetworkResult<LoginDTO> {
    val json = Json { ignoreUnknownKeys = true }
    val status = response.status.value

    if (status !in 200..299) {
        return mapErrorResponse(response)
    }

    // Decoding errors on success responses are not caught here and reach the caller.
    val body = response.body<ResponseBody>()

    return NetworkResult.Success(
        json.decodeFromString<Data<LoginDTO>>(body.data.toString()).value
    )
}

suspend fun mapCreateQuickLoginResponse(response: SavedHttpResponse): NetworkResult<*> {
    val json = Json { ignoreUnknownKeys = true }
    val status = response.status.value
    if (status !in 200..299) {
        return mapErrorResponse(response)
    }

    val body = response.body<ResponseBody>()

    return NetworkResult.Success(
        json.decodeFromString<QuickLoginCreateResponse>(body.data.toString()).quickLoginData
    )
}

/**
 * The success value may be null when the payload has no request.
 */
suspend fun mapCheckQuickLoginResponse(response: SavedHttpResponse): NetworkResult<QrAuthCheck?> {
    val json = Json { ignoreUnknownKeys = true }
    val status = response.status.value
    if (status !in 200..299) {
        return mapErrorResponse(response)
    }

    val body = response.body<ResponseBody>()

    return NetworkResult.Success(
        json.decodeFromString<QuickLoginCheckResponse>(body.data.toString()).request
    )
}
