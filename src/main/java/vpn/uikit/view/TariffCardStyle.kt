// Stand-in for TariffCardStyle: the border colours and shape TariffCard (TariffCard.kt) reads. The
// card's default passes all three.
package vpn.uikit.view

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data class TariffCardStyle(
    val borderColor: Color,
    val focusColor: Color,
    val shape: Shape
)
