/*
 * Shows a screen asking the user to update the app with a tappable link, and turns Ktor HTTP
 * responses into NetworkResult values. Each success mapper accepts only 2xx codes. It reads the
 * body as a ResponseBody, renders its data field as a string and decodes that string again into
 * the endpoint's own type. Any other code goes to mapErrorResponse. That function logs non-4xx
 * replies as a Failure and turns 4xx replies into an Error with a parsed reason.
 */
package online.calsarex.client.android.update

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.FirebaseLogger
import online.calsarex.client.android.login.LoginDTO
import online.calsarex.client.android.login.QuickLoginCheckRequest
import online.calsarex.client.android.login.QuickLoginCheckResponse
import online.calsarex.client.android.login.QuickLoginCreateResponse
import online.calsarex.client.android.login.QuickLoginData
import online.calsarex.client.android.network.Data
import online.calsarex.client.android.network.DataUpdate
import online.calsarex.client.android.network.ErrorReason
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.network.ResponseBody
import online.calsarex.client.android.uikit.view.Header

@Composable
internal fun UpdateScreen(
    updateLink: String,
    modifier: Modifier = Modifier,
) {
    // LocalActivity is read here during composition, because a CompositionLocal cannot be read
    // inside the non-composable click lambda below.
    val activity = LocalActivity.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header()
        Text(
            text = "Обновите приложение для корректной работы",
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp
                )
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        Text(
            text = updateLink,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp
                )
                .clickable {
                    val context = activity as SingleActivity
                    // ACTION_VIEW with the parsed link lets the system choose any installed app
                    // that handles the link's scheme.
                    val browserIntent = android.content.Intent(
                        android.content.Intent.ACTION_VIEW,
                        Uri.parse(updateLink)
                    )
                    // startActivity throws when no app can handle the intent, so the catch shows a
                    // short toast instead of crashing.
                    try {
                        context.startActivity(browserIntent)
                    } catch (_: Exception) {
                        Toast.makeText(
                            context,
                            "Кажется у вас не установлен ни браузер, ни телеграм",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(textDecoration = TextDecoration.Underline)
        )
    }
}


/**
 * The return type is NetworkResult<Nothing>, so the typed mappers below can return this result
 * directly. Example: a 503 is logged and becomes Failure(503, body); a 426 whose reason parses to
 * APP_UPDATE_REQUIRED becomes an Error carrying the update link.
 */
internal suspend fun HttpResponse.mapErrorResponse(): NetworkResult<Nothing> {
    // A default Json rejects unknown keys, so an error body with extra fields throws and ends in
    // the UNKNOWN branch.
    val json = Json {
    }
    val code = status.value
    // Anything other than a client error is logged and reported as a failure
    if (code !in 400..499) {
        FirebaseLogger.log(
            Exception("code ${status.value}"),
            mapOf("url" to request.url.toString()),
            bodyAsText()
        )
        return NetworkResult.Failure(status.value, bodyAsText())
    }
    return try {
        val errorResponse: ResponseBody = json.decodeFromString(bodyAsText())
        val errorReason = ErrorReason.parse(errorResponse.error?.reason)
        val updateLink = if (errorReason == ErrorReason.APP_UPDATE_REQUIRED) {
            // If data is null, the template yields the text "null", which cannot decode into
            // DataUpdate; the catch then maps it to UNKNOWN.
            val data: DataUpdate = json.decodeFromString("${errorResponse.data}")
            data.updateLink
        } else {
            // For every other reason the message is the server's localized text, which may be
            // null.
            errorResponse.error?.localizedMessage
        }
        NetworkResult.Error(
            reason = errorReason,
            message = updateLink
        )
    } catch (_: Exception) {
        // Any parse failure keeps the raw body as the message, so nothing the server sent is lost.
        NetworkResult.Error(
            reason = ErrorReason.UNKNOWN,
            message = bodyAsText()
        )
    }
}

/**
 * body() uses the HttpClient's configured conversion to read ResponseBody, and a second decode
 * pass then reads the login payload from its data field.
 */
internal suspend fun HttpResponse.mapCodeResponse(): NetworkResult<LoginDTO?> {
    val json = Json {
    }
    val code = status.value
    // mapErrorResponse never yields Success, so its result fits this function's type.
    if (code !in 200..299) return mapErrorResponse()

    val response: ResponseBody = body()
    // This decode is not wrapped in try, so a malformed or missing data field throws to the caller
    // instead of becoming an Error.
    val data: Data<LoginDTO> = json.decodeFromString("${response.data}")

    return NetworkResult.Success(data.value)
}

internal suspend fun HttpResponse.mapCreateQuickLoginResponse(): NetworkResult<QuickLoginData> {
    val json = Json {
    }
    val code = status.value
    if (code !in 200..299) return mapErrorResponse()

    val response: ResponseBody = body()
    val data: QuickLoginCreateResponse = json.decodeFromString("${response.data}")

    // Only the nested quickLoginData is returned, and the rest of the create response is dropped.
    return NetworkResult.Success(data.quickLoginData)
}

internal suspend fun HttpResponse.mapCheckQuickLoginResponse(): NetworkResult<LoginDTO?> {
    val json = Json {
    }
    val code = status.value
    if (code !in 200..299) return mapErrorResponse()

    val response: ResponseBody = body()
    val data: QuickLoginCheckResponse = json.decodeFromString("${response.data}")

    // The check response's request field is passed through as the LoginDTO, and it may be null.
    return NetworkResult.Success(data.request)
}
