/*
 * Applies a dark Material theme and draws the quick-login screen. BaseTheme sets the system bar
 * icon appearance and then wraps its content in MaterialTheme. QuickLoginScreen only renders the
 * QuickLoginState it is given and reports taps as Events through onAction. It also reacts to an
 * incoming Event by opening a web page.
 */
package online.calsarex.client.android.uikit

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import kotlinx.coroutines.delay
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.QuickLoginState
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.QrCodeImage
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.ThirdButton

/**
 * The Activity cast is skipped when the view is in edit mode, as in layout previews, where the
 * context need not be an Activity.
 */
@SuppressLint("ObsoleteSdkInt")
@Composable
fun BaseTheme(content: @Composable () -> Unit) {
    val view = LocalView.current
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the bar settings are applied
        // again whenever this theme recomposes.
        SideEffect {
            val window2 = (view.context as Activity).window
            val flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
            WindowCompat.getInsetsController(window2, view).let {
                // Setting these to false asks the system for light bar icons, which suit the dark
                // color scheme below.
                it.isAppearanceLightStatusBars = false
                it.isAppearanceLightNavigationBars = false
                if (flag) {
                    it.isAppearanceLightStatusBars = false
                    it.isAppearanceLightNavigationBars = false
                }
            }

        }
    }
    // Colors not passed here keep the defaults of darkColorScheme.
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = Color(0xFFFFD600),
            onPrimary = Color(0xFF000000),
            secondary = Color(0xFFFFFFFF),
            onSecondary = Color(0xFF000000),
            tertiary = Color(0xFF121212),
            onTertiary = Color(0xFFBDBDBD),
            background = Color(0xFF000000),
            onBackground = Color(0xFFFFFFFF)
        ),
        typography = vpnnTypography,
        content = content
    )
}

@Composable
internal fun QuickLoginScreen(state: QuickLoginState, event: Event, onAction: (Event) -> Unit, modifier: Modifier = Modifier) {
    // The screen must be hosted by SingleActivity; any other host makes this cast throw.
    val currentContext = LocalActivity.current as SingleActivity
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, this runs once when the screen enters composition. The 100 ms delay gives the
    // status button time to attach its focusRequester. If the requester is still unattached,
    // requestFocus throws, and the catch swallows the error so the screen carries on.
    LaunchedEffect(Unit) {
        delay(100L)
        try {
            focusRequester.requestFocus()
        } catch (_: Exception) {
        }
    }
    // This effect restarts only when event changes to an unequal value. Passing an equal event
    // again does not reopen the page, and every type other than OpenPageEvent is ignored.
    LaunchedEffect(event) {
        when (event) {
            is OpenPageEvent -> {
                openWebPage(currentContext, event.url, event.linkType)
            }
            else -> {}
        }
    }
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Header(onBack = { onAction(BackEvent) })
        Text(text = "Быстрый вход",
            modifier = Modifier.padding(top = 8.dp),
            style = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.W600)
        )
        // Line one ends with the URL in a larger bold span plus a newline, so step two starts on
        // its own line.
        Text(text = buildAnnotatedString {
            append("1. Отсканируйте QR-код или перейдите на ")
            withStyle(style = SpanStyle(fontSize = 18.sp, fontWeight = FontWeight.W600)) {
                append(state.quickLoginUrl + "\n")
            }
            append("2. Введите код на сайте")
        },
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W500)
        )
        QrCodeImage("https://${state.quickLoginUrl}", modifier = Modifier.padding(top = 8.dp).weight(1F).fillMaxHeight().aspectRatio(1F))
        Text(text = state.code,
            modifier = Modifier.padding(top = 12.dp),
            style = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.W800)
        )
        // A positive counter shows the seconds left, zero means the code has expired, and a
        // negative value means a new code is being fetched. The color is gray only above 10, so 11
        // shows gray while 10, 0 and negative values show red.
        Text(text = when {
            state.counter > 0 -> "код истечет через ${state.counter} с."
            state.counter == 0 -> "код устарел"
            else -> "обновляем код для входа..."
        },
            modifier = Modifier.padding(top = 8.dp),
            color = if (state.counter > 10) Color.Gray else Color.Red,
            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W400)
        )
        // The button is disabled while the code is empty, and onClick checks again so that an
        // empty code never reaches CheckStatusEvent. It carries the focusRequester that receives
        // the initial focus.
        AccentButton(text = "ПРОВЕРИТЬ СТАТУС",
            enabled = state.code.isNotEmpty(),
            modifier = Modifier.widthIn(max = UIConstants.MAX_WIDTH.dp).padding(start = 16.dp, top = 8.dp, end = 16.dp).fillMaxWidth().focusRequester(focusRequester),
            onClick = { if (state.code.isNotEmpty()) {
                onAction(CheckStatusEvent(state.code))
            } }
        )
        // The two secondary buttons share the row width equally through weight(1F), and the row is
        // capped at UIConstants.MAX_WIDTH.
        Row(modifier = Modifier.widthIn(max = UIConstants.MAX_WIDTH.dp).padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ThirdButton(text = "ВХОД ПО E-MAIL",
                modifier = Modifier.padding(end = 8.dp).weight(1F),
                onClick = { onAction(OpenLoginWithEmailEvent) }
            )
            ThirdButton(text = "СООБЩИТЬ О ПРОБЛЕМЕ",
                modifier = Modifier.weight(1F),
                onClick = { onAction(OpenSupportPageEvent) }
            )
        }
    }
}
