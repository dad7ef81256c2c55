/*
 * Shows a demo screen with a text and a button that sends a random-numbered action, and runs an
 * effect whenever the screen's event changes. Also turns a non-success HTTP response into a
 * NetworkResult, and offers two ways to push one-shot events through flows.
 */
package vpn.demo.presentation

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText

import java.util.Collections

import kotlin.random.Random

import kotlinx.coroutines.delay
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import online.calsarex.client.android.core.Event
import online.calsarex.client.android.network.DataUpdate
import online.calsarex.client.android.network.ErrorReason
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.network.ResponseBody

import vpn.base.presentation.VpnnEvent
import vpn.core.FirebaseLogger

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun DemoScreen(
    state: DemoUiState,
    event: VpnnEvent,
    action: (DemoAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Keyed on event, the coroutine restarts only when a different event value arrives; an equal
    // event does not relaunch it.
    LaunchedEffect(event) { dataStoreEffect(event, context) }

    Column {
        Text(text = state.text)
        Button(onClick = {
            val button = DemoAction.ButtonAction(Random.nextInt())
            action.invoke(button)
        }) {
            Text(text = state.button)
        }
    }
}

suspend fun mapErrorResponse(response: HttpResponse): NetworkResult<Nothing> {
    // Ignoring unknown keys lets error bodies carry extra fields without failing the decode.
    val json = Json { ignoreUnknownKeys = true }
    val code = response.status.value
    // For example, 404 falls through to the structured parsing below, while 503 and also 302 take
    // this branch.
    if (400 > code || code >= 500) {
        // Anything outside 4xx is reported and returned as a failure with the raw body
        val exception = Exception("code " + response.status.value)
        val params = Collections.singletonMap("url", response.call.request.url.toString())
        FirebaseLogger.log(exception, params, response.bodyAsText(Charsets.UTF_8))
        return NetworkResult.Failure(response.status.value, response.bodyAsText(Charsets.UTF_8))
    }
    return try {
        val body = json.decodeFromString<ResponseBody>(response.bodyAsText(Charsets.UTF_8))
        val reason = ErrorReason.parse(body.error?.reason)
        // For an update-required error the message becomes the update link decoded from the data
        // field instead of the localized text.
        val message = if (reason == ErrorReason.APP_UPDATE_REQUIRED) {
            json.decodeFromString<DataUpdate>(body.data.toString()).updateLink
        } else {
            body.error?.localizedMessage
        }
        NetworkResult.Error(reason, message)
    } catch (e: Exception) {
        // Malformed JSON or an undecodable data payload ends up here as UNKNOWN with the raw body.
        NetworkResult.Error(ErrorReason.UNKNOWN, response.bodyAsText(Charsets.UTF_8))
    }
}

// Resets to None first so that repeating the same event is still observed
suspend fun MutableStateFlow<Event>.updateEvent(event: Event) {
    emit(Event.None)
    // The pause gives collectors a chance to see None; StateFlow drops equal consecutive values,
    // so a repeated event would otherwise not register.
    delay(100L)
    emit(event)
}

// Emits the event and clears it again after a second
suspend fun MutableSharedFlow<Event>.updateEvent(event: Event) {
    emit(event)
    // The caller stays suspended for the whole second, so this returns only after the reset.
    delay(1000L)
    emit(Event.None)
}
