/*
 * Composable slot content that renders one nullable string in a form chosen by an integer id. Ids
 * 0 through 7 each select a specific layout or screen that receives the same text, and any other
 * id renders it as plain Text. Branches handle null differently: some dereference the text with
 * !!, one skips it, and the rest pass it on unchanged.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import java.util.Locale

import online.calsarex.client.android.R
import online.calsarex.client.android.uikit.buttonText

import online.calsarex.client.android.support.presentation.faq.CommonFaqWebScreen
import online.calsarex.client.android.support.presentation.support.ChatwootScreen
import org.koin.java.KoinJavaComponent
import online.calsarex.client.android.support.presentation.support.CodeMainBlock
import online.calsarex.client.android.support.presentation.support.DebugInfoBlock

internal class HeaderTextLambda(
    private val text: String?,
    private val classId: Int
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (classId) {
            0 -> {
                // Id 0 draws a 30dp-high row with the language icon and then the text. The text is
                // uppercased with Locale.ROOT, so the result does not depend on the device locale.
                // A null text throws here.
                Row(
                    modifier = Modifier
                        .height(30.dp)
                        .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(
                        space = 4.dp,
                        alignment = Alignment.CenterHorizontally
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_language),
                        contentDescription = "language icon",
                    )
                    Text(
                        text = text!!.uppercase(Locale.ROOT),
                        color = MaterialTheme.colorScheme.onTertiary,
                        style = MaterialTheme.typography.buttonText
                    )
                }
            }

            1 -> {
                CommonFaqWebScreen(
                    url = text
                )
            }

            2 -> {
                ChatwootScreen(text)
            }

            3 -> {
                // Ids 3 and 4 call CodeMainBlock and DebugInfoBlock as extensions on the
                // KoinJavaComponent receiver. Ids 6 and 5 call the plain forms of the same blocks
                // with the same text.
                KoinJavaComponent.CodeMainBlock(
                    code = text
                )
            }

            4 -> {
                KoinJavaComponent.DebugInfoBlock(debugInfo = text)
            }

            5 -> {
                DebugInfoBlock(debugInfo = text)
            }

            6 -> {
                CodeMainBlock(text)
            }

            7 -> {
                // This is the only branch that checks for null itself, and it emits nothing when
                // text is null.
                if (text != null) {
                    Text(text)
                }
            }

            else -> Text(text!!)
        }
    }
}
