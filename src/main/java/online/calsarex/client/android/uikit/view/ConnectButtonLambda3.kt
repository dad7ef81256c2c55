/*
 * Draws the inside of a connect button and, while a shared boolean state is true, an alert dialog
 * above it. Compose calls invoke with a composer and change flags. The captured values choose what
 * appears in a centred column: for any state other than TOGGLE, an icon, a label and an optional
 * timer line; for TOGGLE, a Lottie animation loaded from a raw resource. The dialog's dismiss
 * handler and its button lambdas close over the same MutableState, so they share that flag with
 * whoever created this lambda. Each replace group opened here is closed with end(false) before the
 * next sibling starts, and the column node is closed last with end(true).
 */
package online.calsarex.client.android.uikit.view

import android.content.Context
import android.graphics.PointF
import androidx.collection.`ObjectListKt$$ExternalSyntheticOutline0`
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.`DraggableKt$NoOpOnDragStarted$1`
import androidx.compose.foundation.layout.Center
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height_3ABfNKs
import androidx.compose.foundation.layout.`offset_VpY3zN4$default`
import androidx.compose.foundation.layout.`padding_qDBjuR0$default`
import androidx.compose.foundation.layout.width_3ABfNKs
import androidx.compose.material3.AlertDialog_Oix01E0
import androidx.compose.material3.`AndroidMenu_androidKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb_8_81llA
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.tracing.Trace
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResultImpl
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.LottieDynamicProperty
import com.airbnb.lottie.compose.lottieTask
import com.airbnb.lottie.model.KeyPath
import java.util.Arrays
import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.main.presentation.base.ConnectionState
import vpn.util.formatTimeToMinutesSeconds
import xray.tunnel.`XrayVpnService$startVpn$1`
import yads.`tq$$ExternalSyntheticLambda3`

/**
 * A composable lambda object whose constructor values are fixed for one instance; the only
 * changing inputs are the composer and the flags passed to invoke.
 */
class ConnectButtonLambda3(
    val state: MutableState<Boolean>,
    val activity: SingleActivity,
    val connectionState: ConnectionState,
    val upColor: Long,
    val downColor: Long,
    val hasText: Boolean,
    val textRes: Int,
    val text: String,
    val timerSeconds: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * Takes untyped arguments because it implements Function2 directly; the first must be a
     * GapComposer and the second an Int of change flags, or the casts below throw.
     */
    override fun invoke(
        composerObject: Any?,
        integer: Any?
    ) {
        val composer = composerObject as GapComposer
        val flags = integer as Int
        val horizontal = Alignment.CenterHorizontally
        // Runs the body unless the low flag bits equal 2 and the composer allows skipping; in that
        // case the else branch reuses the previous output.
        if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
            val showDialog = state.value
            val empty = Composer.Empty
            if (showDialog) {
                composer.startReplaceGroup(-195833914)
                // Creates the dismiss handler once per slot and reuses it on later recompositions,
                // so the dialog does not see a new callback each time.
                var onDismiss = composer.rememberedValue()
                if (onDismiss === empty) {
                    onDismiss = `TooltipKt$$ExternalSyntheticLambda1`(state, 10)
                    composer.updateRememberedValue(onDismiss)
                }
                // The first composable argument closes over the activity and the dialog flag, and
                // the second over the flag only, so both can act on the same state.
                AlertDialog_Oix01E0(
                    onDismiss as () -> Unit,
                    rememberComposableLambda(-835982530, `tq$$ExternalSyntheticLambda3`(activity, 19, state), composer),
                    null,
                    rememberComposableLambda(
                        -1499974848,
                        `AndroidMenu_androidKt$$ExternalSyntheticLambda0`(state, 1),
                        composer
                    ),
                    `lambda$2131000130`,
                    `_lambda$_348479677`,
                    null,
                    0L,
                    0L,
                    0L,
                    0L,
                    null,
                    composer,
                    1772598,
                    16276
                )
                composer.end(false)
            } else {
                // An empty group keeps the slot layout matching between the dialog-shown and
                // dialog-hidden cases, so toggling the flag replaces only this group.
                composer.startReplaceGroup(-194593263)
                composer.end(false)
            }
            // Column layout node
            val modifier = `offset_VpY3zN4$default`()
            // Children are centred vertically and start-aligned, but each child below overrides
            // this with its own CenterHorizontally alignment element.
            val measurePolicy = columnMeasurePolicy(Center, Alignment.Start, composer, 6)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val materializedModifier = AbsoluteAlignment.materializeModifier(composer, modifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            // On the first composition the layout node is created; on recomposition the existing
            // node is reused, and the set_impl calls below update only values that changed.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
            // Only three cases are branched on: UP, DOWN and TOGGLE; any state other than TOGGLE
            // takes the static icon path.
            if (connectionState != ConnectionState.TOGGLE) {
                composer.startReplaceGroup(-1896535187)
                // UP shows the stop drawable, and every other non-TOGGLE state shows the start
                // drawable.
                val painter = painterResource(
                    if (connectionState == ConnectionState.UP) R.drawable.stop else R.drawable.start,
                    composer,
                    0
                )
                // UP tints the icon with upColor; DOWN, or any other non-TOGGLE state, uses
                // downColor.
                val iconColor = if (connectionState == ConnectionState.UP) upColor else downColor
                Image(
                    painter,
                    "connecting icon",
                    HorizontalAlignElement(horizontal),
                    null,
                    null,
                    0.0f,
                    BlendModeColorFilter(iconColor, 5),
                    composer,
                    56,
                    56
                )
                // With hasText true the label comes from textRes, and the text field is ignored;
                // with hasText false the raw text is shown as given.
                val s = if (hasText) {
                    composer.startReplaceGroup(-1895814406)
                    stringResource(
                        textRes,
                        composer
                    ).also { composer.end(false) }
                } else {
                    composer.startReplaceGroup(-1895732628)
                    composer.end(false)
                    text
                }
                composer.consume(LocalTypography) as Typography
                val style = TextStyle(0L, Trace.getSp(16), FontWeight.W700, null, 0L, 0, 0L, 16777209)
                // For example, hasText true with UP gives upColor, and hasText true with DOWN
                // gives downColor; hasText false always falls back to the theme's onTertiary,
                // whatever the state.
                val textColor: Long = if (hasText && connectionState == ConnectionState.UP) {
                    composer.startReplaceGroup(-615334557)
                    composer.end(false)
                    upColor
                } else if (hasText && connectionState == ConnectionState.DOWN) {
                    composer.startReplaceGroup(-615332094)
                    composer.end(false)
                    downColor
                } else {
                    composer.startReplaceGroup(-615329979)
                    (composer.consume(LocalColorScheme) as ColorScheme).onTertiary.also { composer.end(false) }
                }
                Text_Nvy7gAk(
                    s, HorizontalAlignElement(horizontal), textColor, 0L, null, 0L, null, 0L, 0, false, 0,
                    0, style, composer, 0, 0, 131064
                )
                // A timer line appears only for a positive count; zero or a negative value adds
                // only an empty group.
                if (timerSeconds > 0) {
                    composer.startReplaceGroup(-1895156183)
                    // The seconds count is formatted by formatTimeToMinutesSeconds and passed as
                    // the single format argument of connect_button_timer.
                    val s2 = stringResource(
                        R.string.connect_button_timer,
                        arrayOf<Any>(formatTimeToMinutesSeconds(timerSeconds)),
                        composer
                    )
                    val timerStyle = TextStyle(0L, Trace.getSp(14), null, null, 0L, 0, 0L, 16777213)
                    // Chooses the colour by the same rules as the label, so the timer always
                    // matches the label's colour.
                    val timerColor: Long = if (hasText && connectionState == ConnectionState.UP) {
                        composer.startReplaceGroup(-615314557)
                        composer.end(false)
                        upColor
                    } else if (hasText && connectionState == ConnectionState.DOWN) {
                        composer.startReplaceGroup(-615311966)
                        composer.end(false)
                        downColor
                    } else {
                        composer.startReplaceGroup(-615309723)
                        (composer.consume(LocalColorScheme) as ColorScheme).onTertiary.also { composer.end(false) }
                    }
                    // Adds 4 dp of top padding to separate the timer from the label.
                    Text_Nvy7gAk(
                        s2,
                        `ObjectListKt$$ExternalSyntheticOutline0`.m(
                            horizontal,
                            `padding_qDBjuR0$default`(Modifier, 0.0f, 4.0f, 0.0f, 0.0f, 13)
                        ),
                        timerColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, timerStyle, composer, 0, 12582912, 131064
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1894555961)
                    composer.end(false)
                }
                // Closes the non-TOGGLE group opened before the icon.
                composer.end(false)
            } else {
                // Loads the animation with a cached task and a launched effect, builds one dynamic
                // property for every layer, then draws the result.
                composer.startReplaceGroup(-1894507601)
                // Lottie composition loading
                val spec = LottieCompositionSpec.RawRes(R.raw.connect)
                composer.startReplaceableGroup(-1248473602)
                val onRetry = `DraggableKt$NoOpOnDragStarted$1`(3, null, 3)
                val context = composer.consume(LocalContext) as Context
                composer.startReplaceableGroup(1388713953)
                val specChanged = composer.changed(spec)
                var rememberedResult = composer.rememberedValue()
                // The holder for the composition result is reset to a fresh, empty result whenever
                // the spec changes, so an old animation is not shown for a new resource.
                if (specChanged || rememberedResult === empty) {
                    rememberedResult = Updater.`mutableStateOf$default`(LottieCompositionResultImpl())
                    composer.updateRememberedValue(rememberedResult)
                }
                val compositionResult = rememberedResult as MutableState<*>
                composer.end(false)
                composer.startReplaceableGroup(1388714244)
                // The load task is rebuilt when either the spec or the cache key changes; both are
                // constant here, so in practice it is built once per slot.
                val taskKeyChanged = composer.changed(spec) or composer.changed("__LottieInternalDefaultCacheKey__")
                var rememberedTask = composer.rememberedValue()
                if (taskKeyChanged || rememberedTask === empty) {
                    rememberedTask = lottieTask(context, spec, "__LottieInternalDefaultCacheKey__")
                    composer.updateRememberedValue(rememberedTask)
                }
                val task = rememberedTask as LottieTask<*>?
                composer.end(false)
                // The effect restarts only when the spec or cache key changes, and it is handed
                // the result holder to fill in once loading ends.
                Updater.LaunchedEffect(
                    spec,
                    "__LottieInternalDefaultCacheKey__",
                    `XrayVpnService$startVpn$1`(onRetry, context, spec, compositionResult, null),
                    composer
                )
                // Until loading finishes the composition is null, and LottieAnimation is given
                // that null value.
                val result = compositionResult.value as LottieCompositionResultImpl
                composer.end(false)
                // Dynamic color property applied to every layer
                val anchorPoint: PointF = LottieProperty.TRANSFORM_ANCHOR_POINT
                composer.consume(LocalColorScheme) as ColorScheme
                val argb: Int? = toArgb_8_81llA(Color(4294967295L))
                // The "**" path matches every layer and every nested level in the animation.
                val keys = arrayOf("**")
                composer.startReplaceableGroup(-1788530187)
                composer.startReplaceableGroup(1613443961)
                val keysChanged = composer.changed(keys)
                var rememberedPath = composer.rememberedValue()
                // Arrays are compared by identity, and keys is a new array each time, so this path
                // is rebuilt on every recomposition.
                if (keysChanged || rememberedPath === empty) {
                    rememberedPath = KeyPath(*Arrays.copyOf(keys, keys.size))
                    composer.updateRememberedValue(rememberedPath)
                }
                val keyPath = rememberedPath as KeyPath
                composer.end(false)
                composer.startReplaceableGroup(1613444012)
                // The property is rebuilt whenever the key path or the colour value changes.
                val propertyChanged = composer.changed(keyPath) or composer.changed(argb)
                var rememberedProperty = composer.rememberedValue()
                if (propertyChanged || rememberedProperty === empty) {
                    rememberedProperty = LottieDynamicProperty(keyPath, argb)
                    composer.updateRememberedValue(rememberedProperty)
                }
                val dynamicProperties = arrayOf(rememberedProperty as LottieDynamicProperty<*>)
                composer.end(false)
                composer.end(false)
                composer.startReplaceableGroup(-395574495)
                // The array's content hash is used as the key instead of the array itself, because
                // a new array is made on every call; equal elements give an equal hash, so the
                // list is reused.
                val propertiesHash = Arrays.hashCode(dynamicProperties)
                composer.startReplaceableGroup(34468001)
                val hashChanged = composer.changed(propertiesHash)
                var rememberedProperties = composer.rememberedValue()
                if (hashChanged || rememberedProperties === empty) {
                    rememberedProperties = LottieDynamicProperties(dynamicProperties.toList())
                    composer.updateRememberedValue(rememberedProperties)
                }
                val properties = rememberedProperties as LottieDynamicProperties
                composer.end(false)
                composer.end(false)
                // The animation is drawn at a fixed 95 by 95 size and centred horizontally.
                LottieAnimation(
                    result.`value$delegate`.value as LottieComposition?,
                    height_3ABfNKs(width_3ABfNKs(HorizontalAlignElement(horizontal), 95.0f), 95.0f),
                    properties,
                    composer,
                    1572864
                )
                composer.end(false)
            }
            // Closes the column's layout node that was opened with startReusableNode.
            composer.end(true)
        } else {
            // Skipping leaves the dialog, column and animation exactly as they were on the last
            // composition.
            composer.skipToGroupEnd()
        }
    }
}
