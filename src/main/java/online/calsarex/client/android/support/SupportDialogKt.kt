/*
 * Shows a support card in Compose with a title, three QR blocks and a two-button row, all stacked
 * in one column. The QR contents come straight from the caller: the chatwoot and email strings are
 * passed through unchanged, and the Telegram one is built from the bot name and start value. The
 * dialog keeps no state of its own, and closing is left entirely to the onClose callback.
 */
package online.calsarex.client.android.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import online.calsarex.client.android.R
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.SecondButton
import vpn.uikit.view.SupportQrBlock

/**
 * Each label argument fills a format placeholder in its string resource. Both buttons call
 * onClose, so the caller cannot tell Back from Done.
 */
@Composable
internal fun SupportDialog(
    chatwootLabelArg: String,
    chatwootQr: String,
    emailLabelArg: String,
    emailQr: String,
    telegramBot: String,
    telegramStart: String,
    onClose: () -> Unit
) {
    // The theme's color scheme is read once here so the card colors below can use it.
    val colorScheme = MaterialTheme.colorScheme
    // The disabled colors are set equal to the enabled ones, so the card looks the same whether or
    // not it is enabled.
    Card(
        modifier = Modifier.padding(20.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardColors(
            containerColor = colorScheme.background,
            contentColor = colorScheme.onBackground,
            disabledContainerColor = colorScheme.background,
            disabledContentColor = colorScheme.onBackground
        ),
        content = {
            Column {
                // The 64dp start padding matches the start padding of the QR blocks, so the title
                // lines up with their left edge.
                Text(
                    text = stringResource(R.string.support_tv_dialog_title),
                    modifier = Modifier.padding(start = 64.dp, bottom = 14.dp),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 20.sp,
                        fontWeight = FontWeight(500)
                    )
                )
                // In a Column, weight(1f) on each of the three blocks splits the height left after
                // the title and button row into equal thirds.
                SupportQrBlock(
                    label = stringResource(
                        R.string.support_tv_dialog_chatwoot_qr_label,
                        chatwootLabelArg
                    ),
                    content = chatwootQr,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 64.dp)
                )
                SupportQrBlock(
                    label = stringResource(
                        R.string.support_tv_dialog_email_qr_label,
                        emailLabelArg
                    ),
                    content = emailQr,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 64.dp)
                )
                // The QR encodes a Telegram deep link built by a plain string template with no
                // encoding, so bot abc with start value x1 gives the path abc with the query
                // start=x1.
                SupportQrBlock(
                    label = stringResource(
                        R.string.support_tv_dialog_telegram_qr_label,
                        telegramBot
                    ),
                    content = "https://t.me/$telegramBot?start=$telegramStart",
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 64.dp)
                )
                // Both buttons take weight(1f), so after the 8dp spacer they split the remaining
                // row width equally.
                Row(modifier = Modifier.padding(start = 14.dp, end = 14.dp, bottom = 14.dp)) {
                    SecondButton(
                        text = stringResource(R.string.support_tv_dialog_back_button_label),
                        modifier = Modifier.weight(1f),
                        cornerRadius = dimensionResource(R.dimen.second_button_corner_radius),
                        onClick = onClose
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Done and Back each take their corner radius from a separate dimension
                    // resource, so the two can differ.
                    AccentButton(
                        text = stringResource(R.string.support_tv_dialog_done_button_label),
                        modifier = Modifier.weight(1f),
                        cornerRadius = dimensionResource(R.dimen.accent_button_corner_radius),
                        onClick = onClose
                    )
                }
            }
        }
    )
}
