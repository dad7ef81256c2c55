// StyledButton written as plain @Composable from the explicit-composer files
// StyledButtonKt$$ExternalSyntheticLambda3.kt (its row content: the centred title in the variant's
// text style) and StyledButtonKt$$ExternalSyntheticLambda4.kt (its arguments: title, variant,
// modifier, onClick). Those files stay out of the build as the second copy.
package awg.uikit.view

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import awg.uikit.theme.ButtonStyle

/**
 * A filled button in the colours of variant. Disabled and pressed looks are Material's defaults.
 */
@Composable
fun StyledButton(
    title: String,
    variant: ButtonStyle,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = variant.containerColor,
            contentColor = variant.contentColor
        )
    ) {
        Text(text = title, textAlign = TextAlign.Center, style = variant.textStyle)
    }
}
