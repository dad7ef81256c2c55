// Stand-in for TariffSwitcherStyle: the look of TariffSwitcher (TariffSwitcher.kt), with the members
// that composable reads. DEFAULT follows BaseTheme's dark scheme: yellow selection with black text on
// the dark track, grey text elsewhere, a white focus ring.
package vpn.uikit.view

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

data class TariffSwitcherStyle(
    val shapeRadius: Dp,
    val defaultColor: Color,
    val selectedColor: Color,
    val defaultTextColor: Color,
    val selectedTextColor: Color,
    val focusBorderColor: Color,
    val hoverBorderColor: Color,
    val textStyle: TextStyle
) {
    companion object {
        val DEFAULT = TariffSwitcherStyle(
            shapeRadius = 12.dp,
            defaultColor = Color(0xFF121212),
            selectedColor = Color(0xFFFFD600),
            defaultTextColor = Color(0xFFBDBDBD),
            selectedTextColor = Color(0xFF000000),
            focusBorderColor = Color(0xFFFFFFFF),
            hoverBorderColor = Color(0xFF929292),
            textStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W600)
        )
    }
}
