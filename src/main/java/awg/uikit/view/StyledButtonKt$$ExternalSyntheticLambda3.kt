/*
 * Bundles ten unrelated lambda bodies that each capture two values, first and second, and take
 * three arguments. invoke casts the captures and arguments to the types its chosen branch needs.
 * Five branches (0, 1, 6, 8 and the last) are composable content that gets the composer in p2 and
 * changed flags in p3, and runs only when the composer allows it, otherwise skipping to the group
 * end. Branches 2 and 3 return a Modifier built from remembered state, while 4, 5 and 7 set a
 * typeface span, add navigation route arguments and forward an undelivered element. A classId
 * paired with captures of other types fails at the first mismatched cast with ClassCastException.
 */
package awg.uikit.view

import android.graphics.Typeface
import android.text.Spannable
import androidx.activity.compose.`BackHandlerKt$$ExternalSyntheticLambda2`
import androidx.collection.`ObjectListKt$$ExternalSyntheticOutline0`
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.text.style.TextAlign
import androidx.datastore.core.`DataStoreImpl$data$1`
import androidx.emoji2.text.EmojiProcessor
import androidx.emoji2.text.MetadataRepo
import androidx.navigation.CollectionNavType
import androidx.navigation.NavType
import androidx.navigation.compose.`NavHostKt$$ExternalSyntheticLambda8`
import androidx.navigation.serialization.RouteBuilder
import androidx.tracing.Trace
import awg.feature.changeserver.presentation.ChangeServerScreenState
import awg.share.data_store.models.ProtocolMode
import awg.uikit.theme.ButtonStyle
import io.ktor.http.QueryKt
import kotlin.coroutines.CoroutineContext
import kotlin.io.CloseableKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.InlineList
import kotlinx.serialization.KSerializer
import online.calsarex.client.android.R
import online.calsarex.client.android.`StartScreenKt$$ExternalSyntheticLambda3`
import online.calsarex.client.android.main.presentation.model.CountryVO
import vpn.demo.navigation.`NavGraphKt$$ExternalSyntheticLambda1`
import vpn.uikit.view.LoadingDotsKt
import yads.`do2$$ExternalSyntheticLambda1`
import yads.`gl1$$ExternalSyntheticLambda5`
import yads.`is4$$ExternalSyntheticLambda0`

// Holds several lambda bodies with two captured values; classId picks the body to run.
class `StyledButtonKt$$ExternalSyntheticLambda3`(
    @JvmField val first: Any?,
    @JvmField val classId: Int,
    @JvmField val second: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The arguments mean different things per branch. The composable branches read the composer
     * from p2 and, except branches 2 and 3, changed flags from p3. Branch 4 takes a span style
     * with start and end offsets, branch 5 takes an element index, an argument name and a nav
     * type, and branch 7 reads a coroutine context from p3.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Set to Unit only at the end of branch 5, after its argument has been added.
        var result: Unit? = null
        // Modifier's companion, the empty starting point for the modifier chains built below.
        val companion2 = Modifier
        // Sentinel that rememberedValue returns when a slot holds nothing yet. Each "=== empty"
        // test below computes and stores the value on first composition and reuses it afterwards.
        val empty = Composer.Empty
        when (classId) {
            0 -> {
                val str = first as String
                val style = second as ButtonStyle
                val button = p1 as RowScopeInstance
                val composer = p2 as GapComposer
                var iIntValue = p3 as Int
                // When neither the 2 nor the 4 bit is set, the caller gave no answer for the row
                // scope, so the composer is asked and 4 (changed) or 2 (unchanged) is OR-ed in.
                // For example, p3 = 0 with a changed scope becomes 4.
                if ((iIntValue and 6) == 0) {
                    iIntValue = iIntValue or (if (composer.changed(button)) 4 else 2)
                }
                // Traced values: with p3 = 18 the low bit is 0 and (18 and 19) equals 18, so
                // shouldExecute receives 0 and false and the else branch skips. With p3 = 4 it
                // receives 0 and true.
                if (composer.shouldExecute(iIntValue and 1, (iIntValue and 19) != 18)) {
                    composer.startReplaceGroup(1602543982)
                    // Draws the captured label with the text style that the ButtonStyle returns
                    // for this composer.
                    TextKt.Text_Nvy7gAk(str, null, 0L, 0L, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, style.getTextStyle(composer), composer, 0, 0, 130046)
                    // This replace group is opened and closed with nothing inside. The two
                    // end(false) calls must stay paired with the two startReplaceGroup calls, or
                    // the composer's group stack goes out of balance.
                    composer.startReplaceGroup(1602712807)
                    composer.end(false)
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val block = first as Function1<ContextMenuScope, Any?>
                val colors = second as ContextMenuColors
                val composer2 = p2 as GapComposer
                val iIntValue2 = p3 as Int
                // Uses masks 17 and 16 with no per-argument check first: p3 = 16 passes 0 and
                // false, and p3 = 0 passes 0 and true.
                if (composer2.shouldExecute(iIntValue2 and 1, (iIntValue2 and 17) != 16)) {
                    // The ContextMenuScope is created once for this slot and kept across
                    // recompositions.
                    var objRememberedScope = composer2.rememberedValue()
                    if (objRememberedScope === empty) {
                        objRememberedScope = ContextMenuScope()
                        composer2.updateRememberedValue(objRememberedScope)
                    }
                    val contextMenuScope = objRememberedScope as ContextMenuScope
                    // Empties the remembered scope's composables before block runs, so entries
                    // from an earlier pass are not carried into this one.
                    contextMenuScope.composables.clear()
                    block.invoke(contextMenuScope)
                    // Renders with the captured colors only after block has filled the scope, so
                    // this call must stay after block.invoke.
                    contextMenuScope.`Content$foundation`(colors, composer2, 0)
                } else {
                    composer2.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val onValueChange = first as `MenuKt$$ExternalSyntheticLambda0`
                val interactionSource = second as MutableInteractionSourceImpl
                val composer3 = p2 as GapComposer
                // Returns a Modifier rather than Unit and has no skip test. The replace group
                // opened here is closed by end(false) just before the return. The remembered slots
                // below are matched by position, so their order must not change or depend on a
                // condition.
                composer3.startReplaceGroup(-102778667)
                var objCoroutineScope = composer3.rememberedValue()
                if (objCoroutineScope === empty) {
                    // A coroutine scope tied to this composition, created once and reused. It is
                    // one of the keys that decide whether the pointer handler is rebuilt.
                    objCoroutineScope = Updater.createCompositionCoroutineScope(composer3)
                    composer3.updateRememberedValue(objCoroutineScope)
                }
                val coroutineScope = objCoroutineScope as CoroutineScope
                var objRememberedValue = composer3.rememberedValue()
                if (objRememberedValue === empty) {
                    // Holder starting at null, shared by the disposable-effect callback and the
                    // pointer handler.
                    objRememberedValue = Updater.`mutableStateOf$default`(null)
                    composer3.updateRememberedValue(objRememberedValue)
                }
                val mutableState = objRememberedValue as MutableState<*>
                // Wraps onValueChange in a State that returns the latest lambda, so the handler
                // can see new callbacks through the same State object.
                val stateRememberUpdatedState = Updater.rememberUpdatedState(onValueChange, composer3)
                val zChanged = composer3.changed(interactionSource)
                var objRememberedValue2 = composer3.rememberedValue()
                // The effect callback is rebuilt only when interactionSource changes.
                // DisposableEffect is keyed on that same source, so it disposes and reruns at that
                // point.
                if (zChanged || objRememberedValue2 === empty) {
                    objRememberedValue2 = `BackHandlerKt$$ExternalSyntheticLambda2`(mutableState, 27, interactionSource)
                    composer3.updateRememberedValue(objRememberedValue2)
                }
                Updater.DisposableEffect(interactionSource, objRememberedValue2 as Function1<*, *>, composer3)
                // The handler is rebuilt when the scope instance, the interaction source or the
                // updated-state holder changes. pointerInput is also keyed on interactionSource.
                val zChangedInstance = composer3.changedInstance(coroutineScope) or composer3.changed(interactionSource) or composer3.changed(stateRememberUpdatedState)
                var objPointerHandler = composer3.rememberedValue()
                if (zChangedInstance || objPointerHandler === empty) {
                    objPointerHandler = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`(coroutineScope, mutableState, interactionSource, stateRememberUpdatedState)
                    composer3.updateRememberedValue(objPointerHandler)
                }
                val modifierPointerInput = SuspendingPointerInputFilterKt.pointerInput(companion2, interactionSource, objPointerHandler as PointerInputEventHandler)
                composer3.end(false)
                return modifierPointerInput
            }
            3 -> {
                val sourceCenter = first as Function0<*>
                val magnifierModifier = second as Function1<Any?, Any?>
                val composer4 = p2 as GapComposer
                // Also returns a Modifier, closing its replace group with end(false) before
                // returning. Its four remembered slots must keep this order.
                composer4.startReplaceGroup(759876635)
                var objRememberedValue3 = composer4.rememberedValue()
                if (objRememberedValue3 === empty) {
                    // Created only on first composition, so a sourceCenter lambda passed in a
                    // later recomposition is not picked up by this derived state.
                    objRememberedValue3 = Updater.derivedStateOf(sourceCenter)
                    composer4.updateRememberedValue(objRememberedValue3)
                }
                val state = objRememberedValue3 as State<*>
                var objRememberedValue4 = composer4.rememberedValue()
                if (objRememberedValue4 === empty) {
                    // The Animatable starts from the derived offset as read on first composition.
                    // This slot is never rebuilt, so later offsets do not reset it here.
                    val packedValue = (state.value as Offset).packedValue
                    val offset = Offset(packedValue)
                    val converter = SelectionMagnifierKt.UnspecifiedSafeOffsetVectorConverter
                    val threshold = SelectionMagnifierKt.OffsetDisplacementThreshold
                    val thresholdOffset = Offset(threshold)
                    objRememberedValue4 = Animatable(offset, converter, thresholdOffset, 8)
                    composer4.updateRememberedValue(objRememberedValue4)
                }
                val animatable = objRememberedValue4 as Animatable<*, *>
                val zChangedInstance2 = composer4.changedInstance(animatable)
                var objRememberedValue5 = composer4.rememberedValue()
                if (zChangedInstance2 || objRememberedValue5 === empty) {
                    objRememberedValue5 = `DataStoreImpl$data$1`(state, animatable, null, 15)
                    composer4.updateRememberedValue(objRememberedValue5)
                }
                // Keyed on Unit, so the effect starts once when it enters the composition. It is
                // not restarted on recomposition, even if a new block is stored in the slot above.
                Updater.LaunchedEffect(composer4, Unit, objRememberedValue5 as Function2<*, *, *>)
                val internalState = animatable.internalState
                // The lambda handed to magnifierModifier is rebuilt only when the Animatable's
                // internalState object changes.
                val zChanged2 = composer4.changed(internalState)
                var objRememberedValue6 = composer4.rememberedValue()
                if (zChanged2 || objRememberedValue6 === empty) {
                    objRememberedValue6 = `NavHostKt$$ExternalSyntheticLambda8`(internalState, 1)
                    composer4.updateRememberedValue(objRememberedValue6)
                }
                // The Modifier that magnifierModifier builds from that remembered lambda is the
                // branch's result.
                val modifier = magnifierModifier.invoke(objRememberedValue6 as Function0<*>) as Modifier
                composer4.end(false)
                return modifier
            }
            4 -> {
                val builder = first as Spannable
                val paragraphIntrinsics = second as `NavGraphKt$$ExternalSyntheticLambda1`
                val spanStyle = p1 as SpanStyle
                val start = p2 as Int
                val end = p3 as Int
                // Missing style parts fall back before resolving: a null weight becomes
                // FontWeight.Normal, a null style becomes 0 and a null synthesis becomes 65535.
                val fontFamily = spanStyle.fontFamily
                val fontWeight = spanStyle.fontWeight
                val weight = fontWeight ?: FontWeight.Normal
                val fontStyle = spanStyle.fontStyle
                val i2 = if (fontStyle != null) fontStyle.value else 0
                val fontSynthesis = spanStyle.fontSynthesis
                val i3 = if (fontSynthesis != null) fontSynthesis.value else 65535
                val intrinsics = paragraphIntrinsics.`f$0` as AndroidParagraphIntrinsics
                // Resolves through the font family resolver of the AndroidParagraphIntrinsics held
                // in the captured object's f$0.
                val resolved = intrinsics.fontFamilyResolver.resolve_DPcqOEQ(fontFamily, weight, i2, i3)
                val typeface: Typeface
                // A result that is not Immutable is wrapped with the previous resolvedTypefaces in
                // an EmojiProcessor, which replaces resolvedTypefaces on the intrinsics, and the
                // typeface is read from its mGlyphChecker. An Immutable result supplies its
                // typeface directly.
                if (resolved !is TypefaceResult.Immutable) {
                    val resolvedTypefaces = intrinsics.resolvedTypefaces
                    val emojiProcessor = EmojiProcessor(resolved, resolvedTypefaces)
                    intrinsics.resolvedTypefaces = emojiProcessor
                    typeface = emojiProcessor.mGlyphChecker as Typeface
                } else {
                    typeface = resolved.value as Typeface
                }
                // Applies the typeface to the captured Spannable from start up to end.
                builder.setSpan(TypefaceSpan(0, typeface), start, end, 33)
                return Unit
            }
            5 -> {
                val arguments = first as Map<*, *>
                val parser = second as MetadataRepo
                val iIntValue5 = p1 as Int
                val name = p2 as String
                val type = p3 as NavType<*>
                // Requires an entry for name. A missing entry makes !! throw NullPointerException,
                // and a value that is not a list fails the cast.
                val list = arguments[name]!! as List<*>
                // A collection nav type, or an element that the serializer's descriptor marks
                // optional at index p1, gives QUERY. Only a required element of a non-collection
                // type gives PATH.
                val ordinal = (if (type !is CollectionNavType<*> && !(parser.mMetadataList as KSerializer<*>).descriptor.isElementOptional(iIntValue5)) RouteBuilder.ParamType.PATH else RouteBuilder.ParamType.QUERY).ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        `gl1$$ExternalSyntheticLambda5`.m()
                        return result
                    }
                    // Each value becomes its own addQuery call under the same name, so three
                    // values give three entries and an empty list gives none.
                    for (str2 in list) {
                        parser.addQuery(name, str2 as String)
                    }
                } else {
                    // This branch accepts exactly one value and appends it to mRootNode after a
                    // slash. For example, "items" with list ["7"] becomes "items/7", while an
                    // empty or two-value list throws IllegalArgumentException.
                    val size = list.size
                    if (size != 1) {
                        throw IllegalArgumentException("Expected one value for argument " + name + ", found " + size + "values instead.")
                    }
                    val str3 = list.first() as String
                    parser.mRootNode = (parser.mRootNode as String) + "/" + str3
                }
                result = Unit
                return result
            }
            6 -> {
                val state2 = first as ChangeServerScreenState
                val onEvent = second as Function1<*, *>
                val composer5 = p2 as GapComposer
                val iIntValue6 = p3 as Int
                if (composer5.shouldExecute(iIntValue6 and 1, (iIntValue6 and 17) != 16)) {
                    // An error state shows only the error content. Its two callbacks are built
                    // from onEvent and rebuilt when onEvent changes.
                    if (state2.isError) {
                        composer5.startReplaceGroup(-90414279)
                        val zChanged3 = composer5.changed(onEvent)
                        var objRememberedValue7 = composer5.rememberedValue()
                        if (zChanged3 || objRememberedValue7 === empty) {
                            objRememberedValue7 = `StartScreenKt$$ExternalSyntheticLambda3`(2, onEvent)
                            composer5.updateRememberedValue(objRememberedValue7)
                        }
                        val onRetry = objRememberedValue7 as Function0<*>
                        val zChanged4 = composer5.changed(onEvent)
                        var objRememberedValue8 = composer5.rememberedValue()
                        if (zChanged4 || objRememberedValue8 === empty) {
                            objRememberedValue8 = `StartScreenKt$$ExternalSyntheticLambda3`(3, onEvent)
                            composer5.updateRememberedValue(objRememberedValue8)
                        }
                        Trace.ErrorChangeServerContent(onRetry, objRememberedValue8 as Function0<*>, composer5, 0)
                        composer5.end(false)
                    } else {
                        composer5.startReplaceGroup(-90143277)
                        // Builds a Column node inline. The measure policy, composition locals, key
                        // hash and modifier are computed first. The node is then created on
                        // insertion or reused on recomposition, and the setters must follow
                        // startReusableNode in this order before any child is emitted.
                        val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer5, 0)
                        val iHashCode = composer5.compositeKeyHashCode.hashCode()
                        val localMap = composer5.currentCompositionLocalScope()
                        val columnModifier = AbsoluteAlignment.materializeModifier(composer5, companion2)
                        val constructor = ComposeUiNode.Constructor
                        composer5.startReusableNode()
                        if (composer5.inserting) {
                            composer5.createNode(constructor)
                        } else {
                            composer5.useNode()
                        }
                        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                        Updater.set_impl(composer5, measurePolicy, setMeasurePolicy)
                        val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
                        Updater.set_impl(composer5, localMap, setResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        Updater.set_impl(composer5, iHashCode, setCompositeKeyHash)
                        val deactivatedNodeAssertion = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                        Updater.reconcile_impl(composer5, deactivatedNodeAssertion)
                        val setModifier = ComposeUiNode.SetModifier
                        Updater.set_impl(composer5, columnModifier, setModifier)
                        // Title: titleMedium copied with the onBackground color and two
                        // Trace.getSp values, 26 and 31.2, with 16 dp horizontal padding.
                        val strStringResource = CloseableKt.stringResource(R.string.change_server_top_label, composer5)
                        val typographyLocal = TypographyKt.LocalTypography
                        val titleMedium = (composer5.consume(typographyLocal) as Typography).titleMedium
                        val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
                        val titleStyle = TextStyle.`copy_p1EtxEg$default`(titleMedium, (composer5.consume(colorSchemeLocal) as ColorScheme).onBackground, Trace.getSp(26), null, null, null, 0L, Trace.getSp(31.2), null, 16646140)
                        TextKt.Text_Nvy7gAk(strStringResource, OffsetKt.`padding_VpY3zN4$default`(companion2, 16.0f, 0.0f, 2), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer5, 48, 0, 131068)
                        val strStringResource2 = CloseableKt.stringResource(R.string.change_server_message, composer5)
                        // Message: bodyMedium in onBackground at 0.7 alpha, padded 16 dp at the
                        // start and end, 18 dp above and 20 dp below.
                        val messageStyle = TextStyle.`copy_p1EtxEg$default`((composer5.consume(typographyLocal) as Typography).bodyMedium, Color.`copy_wmQWz5c$default`((composer5.consume(colorSchemeLocal) as ColorScheme).onBackground, 0.7f), 0L, null, null, null, 0L, 0L, null, 16777214)
                        TextKt.Text_Nvy7gAk(strStringResource2, OffsetKt.padding_qDBjuR0(companion2, 16.0f, 18.0f, 16.0f, 20.0f), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, messageStyle, composer5, 0, 0, 131068)
                        // While loading, a full-width, 112 dp tall Box centered horizontally shows
                        // LoadingDots in place of the buttons. end(true) closes the box node, and
                        // end(false) closes its replace group.
                        if (state2.isLoading) {
                            composer5.startReplaceGroup(2147466944)
                            val modifierFillMaxWidth = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion2, 1.0f), 112.0f)
                            val boxModifier = `ObjectListKt$$ExternalSyntheticOutline0`.m(Alignment.CenterHorizontally, modifierFillMaxWidth)
                            val measurePolicyMaybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                            val iHashCode2 = composer5.compositeKeyHashCode.hashCode()
                            val localMap2 = composer5.currentCompositionLocalScope()
                            val modifierMaterializeModifier = AbsoluteAlignment.materializeModifier(composer5, boxModifier)
                            composer5.startReusableNode()
                            if (composer5.inserting) {
                                composer5.createNode(constructor)
                            } else {
                                composer5.useNode()
                            }
                            Updater.set_impl(composer5, measurePolicyMaybeCachedBoxMeasurePolicy, setMeasurePolicy)
                            Updater.set_impl(composer5, localMap2, setResolvedCompositionLocals)
                            `ObjectListKt$$ExternalSyntheticOutline0`.m(iHashCode2, composer5, setCompositeKeyHash, composer5, deactivatedNodeAssertion)
                            Updater.set_impl(composer5, modifierMaterializeModifier, setModifier)
                            LoadingDotsKt.LoadingDots(0, composer5)
                            composer5.end(true)
                            composer5.end(false)
                        } else {
                            composer5.startReplaceGroup(-2147098995)
                            // Otherwise, two full-width buttons with 16 dp horizontal and 6 dp
                            // vertical padding follow. Each has its own onEvent callback,
                            // remembered and rebuilt when onEvent changes.
                            val strStringResource3 = CloseableKt.stringResource(R.string.change_server_button_label, composer5)
                            val modifierPadding = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion2, 1.0f), 16.0f, 6.0f)
                            val zChanged5 = composer5.changed(onEvent)
                            var objRememberedValue9 = composer5.rememberedValue()
                            if (zChanged5 || objRememberedValue9 === empty) {
                                objRememberedValue9 = `StartScreenKt$$ExternalSyntheticLambda3`(4, onEvent)
                                composer5.updateRememberedValue(objRememberedValue9)
                            }
                            QueryKt.AccentButton(0, composer5, modifierPadding, strStringResource3, objRememberedValue9 as Function0<*>, false)
                            val strStringResource4 = CloseableKt.stringResource(R.string.change_server_skip_button_label, composer5)
                            val modifierPadding2 = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion2, 1.0f), 16.0f, 6.0f)
                            val zChanged6 = composer5.changed(onEvent)
                            var objRememberedValue10 = composer5.rememberedValue()
                            if (zChanged6 || objRememberedValue10 === empty) {
                                objRememberedValue10 = `StartScreenKt$$ExternalSyntheticLambda3`(5, onEvent)
                                composer5.updateRememberedValue(objRememberedValue10)
                            }
                            QueryKt.TertiaryButton(0, composer5, modifierPadding2, strStringResource4, objRememberedValue10 as Function0<*>, false)
                            composer5.end(false)
                        }
                        // Closes the Column node and then the replace group opened for the
                        // non-error layout.
                        composer5.end(true)
                        composer5.end(false)
                    }
                } else {
                    composer5.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val onUndeliveredElement = first as Function1<*, *>
                // Hands the captured element to the captured callback together with the coroutine
                // context taken from p3.
                InlineList.callUndeliveredElement(onUndeliveredElement, second, p3 as CoroutineContext)
                return Unit
            }
            8 -> {
                val onSelect = first as Function1<*, *>
                val expandedState = second as MutableState<*>
                val composer6 = p2 as GapComposer
                val iIntValue7 = p3 as Int
                if (composer6.shouldExecute(iIntValue7 and 1, (iIntValue7 and 17) != 16)) {
                    // Emits one DropdownMenuItem per ProtocolMode entry in declaration order. The
                    // entry count is fixed, so each pass's remembered slots line up across
                    // recompositions.
                    for (protocolMode in ProtocolMode.entries) {
                        val itemText = Expect_jvmKt.rememberComposableLambda(1517704555, `do2$$ExternalSyntheticLambda1`(2, protocolMode), composer6)
                        // Each item's click lambda captures onSelect, its mode and expandedState,
                        // and is rebuilt when onSelect or the mode's ordinal changes.
                        val zChanged7 = composer6.changed(onSelect) or composer6.changed(protocolMode.ordinal)
                        var objRememberedValue11 = composer6.rememberedValue()
                        if (zChanged7 || objRememberedValue11 === empty) {
                            objRememberedValue11 = `is4$$ExternalSyntheticLambda0`(onSelect, protocolMode, expandedState, 11)
                            composer6.updateRememberedValue(objRememberedValue11)
                        }
                        AndroidMenu_androidKt.DropdownMenuItem(itemText, objRememberedValue11 as Function0<*>, null, false, null, null, composer6, 6)
                    }
                } else {
                    composer6.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Every classId above 8, not only 9, lands here and casts its captures to a
                // country and an icon.
                val country = first as CountryVO
                val icon = second as ImageVector
                val composer7 = p2 as GapComposer
                val iIntValue8 = p3 as Int
                if (composer7.shouldExecute(iIntValue8 and 1, (iIntValue8 and 17) != 16)) {
                    val rowModifier = SizeKt.fillMaxWidth(companion2, 1.0f)
                    // A full-width Row spreads its two children with SpaceBetween and centers them
                    // vertically, so the label sits at the start and the icon at the end.
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(OffsetKt.SpaceBetween, Alignment.CenterVertically, composer7, 54)
                    val iHashCode3 = composer7.compositeKeyHashCode.hashCode()
                    val localMap3 = composer7.currentCompositionLocalScope()
                    val materializedRowModifier = AbsoluteAlignment.materializeModifier(composer7, rowModifier)
                    val rowConstructor = ComposeUiNode.Constructor
                    composer7.startReusableNode()
                    if (composer7.inserting) {
                        composer7.createNode(rowConstructor)
                    } else {
                        composer7.useNode()
                    }
                    Updater.set_impl(composer7, rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer7, localMap3, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer7, iHashCode3, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer7, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer7, materializedRowModifier, ComposeUiNode.SetModifier)
                    TextKt.Text_Nvy7gAk(country.label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, (composer7.consume(TypographyKt.LocalTypography) as Typography).bodyLarge, composer7, 0, 0, 131070)
                    IconKt.Icon_ww6aTOc_2(icon, null, null, 0L, composer7, 48, 12)
                    // end(true) closes the Row node opened by startReusableNode.
                    composer7.end(true)
                } else {
                    composer7.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
