/*
 * Provides four Compose content blocks selected by classId: 0 draws VPNekoLoadingDots, 1 draws the
 * justified dialog description, 2 draws a hand-built row with the Telegram icon and caption, and
 * any other value draws the back icon. Blocks 1 to 3 read the Int change flags and return early
 * when the composer can skip. Block 2 drives the ComposerImpl node calls directly, and their order
 * must be kept: open the node, set its policy, locals, key hash and modifier, emit the children,
 * then close it.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.SpacedAligned
import androidx.compose.foundation.layout.`Arrangement$spacedBy$1`
import androidx.compose.foundation.layout.height_3ABfNKs
import androidx.compose.foundation.layout.padding_qDBjuR0
import androidx.compose.foundation.layout.`padding_qDBjuR0$default`
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.material3.Icon_ww6aTOc
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.privacysandbox.ads.adservices.java.internal.`CoroutineAdapterKt$$ExternalSyntheticLambda0`
import io.ktor.util.stringResource
import kotlin.collections.painterResource
import kotlin.ranges.vectorResource
import online.calsarex.client.android.R
import online.calsarex.client.android.uikit.buttonText

/**
 * The marker byte is ignored, so only classId picks the branch, and the secondary constructor
 * always passes 0 for both.
 */
class VPNekoLoadingDotsKtLambda2(
    @Suppress("UNUSED_PARAMETER") marker: Byte,
    private val classId: Int
) : (Any?, Any?) -> Unit {
    override operator fun invoke(composer: Any?, i: Any?) {
        when (classId) {
            0 -> {
                val composition = composer as ComposerImpl
                // This branch passes the fixed value from updateChangedFlags(1) instead of the
                // incoming flags and never checks for skipping here.
                VPNekoLoadingDots(AnchoredGroupPath.updateChangedFlags(1), composition)
            }
            1 -> {
                val composition = composer as ComposerImpl
                val d: Int = i as Int
                // Пропускаем, если параметры не изменились
                if ((d and 0b0011) == 0b0010 && composition.skipping) {
                    composition.skipToGroupEnd()
                    return
                }
                Text__4IGK_g(
                    stringResource(R.string.connection_dialog_description, composition),
                    null, 0L, 0L, null, 0L, TextAlign.Justify, 0L, 0, false, 0, 0, null, composition, 0, 0,
                    130558
                )
            }
            2 -> {
                val composition = composer as ComposerImpl
                val d: Int = i as Int
                // For example, flags 2 give 2 and 3 = 2, so with a skipping composer the row is
                // left as it is, while flags 3 give 3 and the row is rebuilt.
                if ((d and 0b0011) == 0b0010 && composition.skipping) {
                    composition.skipToGroupEnd()
                    return
                }
                // Строка с иконкой и подписью, собранная вручную
                val companion = Modifier
                // Height 30 comes before padding of 12 horizontally and 6 vertically, so the
                // padding sits inside the 30 and the content gets 30 − 2×6 = 18 of height.
                val modifier = height_3ABfNKs(companion, 30f)
                val horizontalPadding = 12f
                val verticalPadding = 6f
                val paddedModifier = padding_qDBjuR0(
                    modifier, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding
                )
                val start = Arrangement.Start
                val spacing = 4f
                // Children are placed with spacing 4 between them and centred vertically in the
                // row.
                val policy = rowMeasurePolicy(
                    SpacedAligned(spacing, true, `Arrangement$spacedBy$1`(2, 1)),
                    Alignment.CenterVertically, composition, 54
                )
                val compoundKeyHash = composition.compoundKeyHash
                val localMap = composition.currentCompositionLocalScope()
                val materializedModifier = materializeModifier(composition, paddedModifier)
                val constructor = ComposeUiNode.Constructor
                // This must come before the setters below, which act on the node opened here, and
                // composition.end(true) at the end closes it.
                composition.startReusableNode()
                if (composition.inserting) {
                    composition.createNode(constructor)
                } else {
                    composition.useNode()
                }
                AnchoredGroupPath.set_impl(composition, policy, ComposeUiNode.SetMeasurePolicy)
                AnchoredGroupPath.set_impl(composition, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is passed on only on first insertion or when the remembered value
                // differs, so a recomposition with the same hash does no extra work here.
                if (composition.inserting || composition.rememberedValue() != compoundKeyHash) {
                    `CoroutineAdapterKt$$ExternalSyntheticLambda0`.m(
                        compoundKeyHash, composition, compoundKeyHash, setCompositeKeyHash
                    )
                }
                AnchoredGroupPath.set_impl(composition, materializedModifier, ComposeUiNode.SetModifier)
                // The icon's padding call passes spacing (4) as its third value, in addition to
                // the row's own spacing.
                Image(
                    painterResource(R.drawable.tg_icon, composition, 0),
                    "tg icon",
                    `padding_qDBjuR0$default`(companion, 0f, 0f, spacing, 0f, 11),
                    null, null, 0f, null, composition, 432, 120
                )
                // The typography and the caption colour are read from the theme's composition
                // locals, so the caption follows the active theme.
                val buttonText = (composition.consume(LocalTypography) as Typography).buttonText
                Text__4IGK_g(
                    "Telegram-канал",
                    null,
                    (composition.consume(LocalColorScheme) as ColorScheme).onTertiary,
                    0L, null, 0L, null, 0L, 0, false, 0, 0, buttonText, composition, 6, 0, 65530
                )
                composition.end(true)
            }
            else -> {
                val composition = composer as ComposerImpl
                val d: Int = i as Int
                if ((d and 0b0011) == 0b0010 && composition.skipping) {
                    composition.skipToGroupEnd()
                    return
                }
                // With Color.Unspecified as the tint, Icon applies no tint, so the vector keeps
                // its own colours.
                Icon_ww6aTOc(
                    vectorResource(R.drawable.ic_back, composition, 6),
                    "back icon",
                    null,
                    Color.Unspecified,
                    composition,
                    3120,
                    4
                )
            }
        }
    }

    // Этот конструктор всегда выбирает ветку VPNekoLoadingDots
    constructor(@Suppress("UNUSED_PARAMETER") unused: Int) : this(0, 0)
}
