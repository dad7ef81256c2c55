// Stand-in for ButtonStyle: the variant StyledButton (awg/uikit/view/StyledButton.kt) is drawn in.
// Its callers use only Primary; the text style is read in composition (getTextStyle(composer) in the
// explicit-composer copies).
package awg.uikit.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import online.calsarex.client.android.uikit.buttonText

enum class ButtonStyle {
    Primary;

    val textStyle: TextStyle
        @Composable get() = MaterialTheme.typography.buttonText

    val containerColor: Color
        @Composable get() = MaterialTheme.colorScheme.primary

    val contentColor: Color
        @Composable get() = MaterialTheme.colorScheme.onPrimary
}
