/*
 * Holds five composable bodies behind one Function3 and picks one by classId on each invoke: a
 * start screen that gates navigation on update state, a web page host with stacked extra WebViews
 * and a spinner, a scrollable profile screen, a subscription card and a list of country menu
 * items. The three constructor values are cast per branch, so a classId paired with the wrong
 * types fails when invoked. Each body derives changed flags, lets shouldExecute choose between
 * emitting and skipping, remembers callbacks in slot order and closes every group it opens.
 */
package online.calsarex.client.android

import android.webkit.WebView
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import androidx.navigation.NavHostController
import androidx.tracing.Trace
import io.ktor.http.`CodecsKt$$ExternalSyntheticLambda1`
import kotlin.io.CloseableKt
import kotlin.math.MathKt
import kotlin.text.`StringsKt__IndentKt$$ExternalSyntheticLambda0`
import online.calsarex.client.android.main.presentation.model.CountryVO
import online.calsarex.client.android.navigation.VpnnNavGraphKt
import online.calsarex.client.android.profile.domain.SubscriptionData
import online.calsarex.client.android.profile.presentation.CommonProfileScreenKt
import online.calsarex.client.android.profile.presentation.CommonProfileScreenState
import online.calsarex.client.android.uikit.view.HeaderKt
import online.calsarex.client.android.update.domain.UpdateData
import vpn.demo.presentation.`DemoScreenKt$$ExternalSyntheticLambda0`
import yads.`cs1$$ExternalSyntheticLambda2`
import yads.`do2$$ExternalSyntheticLambda1`
import yads.`gl1$$ExternalSyntheticLambda5`
import yads.`is4$$ExternalSyntheticLambda0`
import yads.`vb5$$ExternalSyntheticLambda0`

/**
 * Composable content lambdas (start screen, web view, profile, subscription card, country menu),
 * selected by [classId].
 */
@Suppress("UNCHECKED_CAST")
public final class StartScreenBodyLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 is the content parameter, which is PaddingValues in branches 0 to 2 and unread in branch
     * 3 and the last branch. p2 is the composer and p3 holds the caller's changed flags.
     */
    public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // rememberedValue returns Composer.Empty for a slot never written, so each remember below
        // compares against it to build its callback on first composition.
        val empty = Composer.Empty
        val companion = Modifier.Companion
        when (classId) {
            // Start screen. Nothing is emitted until state.isStartupReady is true. After that, the
            // update state decides whether the navigation graph is shown alone, shown with a
            // dialog, or replaced.
            0 -> {
                val state = first as SingleActivityState
                val onAction = second as (Any?) -> Unit
                val controller = third as NavHostController
                val values = p1 as PaddingValues
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // When the caller left the padding's flag bits (mask 6) empty, the composer's own
                // comparison fills them in: 4 if values differs from last time, 2 if not. With p3
                // = 0 and unchanged padding, changed becomes 2. Then 2 and 0x13 = 2, which is not
                // 18, so shouldExecute gets true as its second argument.
                if ((changed and 6) == 0) {
                    changed = changed or (if (!composer.changed(values)) 2 else 4)
                }
                // If shouldExecute returns false, the else branch calls skipToGroupEnd and keeps
                // the previous output untouched. For p3 = 16 with unchanged padding, changed = 18,
                // so the masked test yields 18 and the second argument is false.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val isStartupReady = state.isStartupReady
                    val startDestination = state.startDestination
                    if (isStartupReady) {
                        val data = state.data
                        if (data is UpdateData.Required) {
                            // Required update: only the update screen is emitted and the
                            // navigation graph is left out of composition until the update state
                            // changes.
                            composer.startReplaceGroup(453086146)
                            val message = data.message
                            val invalid = composer.changed(onAction) or composer.changedInstance(data)
                            // openLink is rebuilt when onAction or the data instance changes, so a
                            // fresh Required object with a new download URL reaches
                            // UpdateActionLambda with selector 0.
                            var openLink = composer.rememberedValue()
                            if (invalid || openLink === empty) {
                                openLink = UpdateActionLambda(onAction, data, 0)
                                composer.updateRememberedValue(openLink)
                            }
                            // The first argument 0 is the changed-flag value, and the screen fills
                            // the whole size inside the scaffold padding.
                            MathKt.UpdateRequiredScreen(0, composer,
                                    OffsetKt.padding(SizeKt.FillWholeMaxSize, values), message, openLink as () -> Unit)
                            composer.end(false)
                        } else if (data is UpdateData.Available) {
                            composer.startReplaceGroup(453520456)
                            // Available update: the navigation graph is composed first and the
                            // dialog after it, so the app content stays composed while the dialog
                            // is shown.
                            VpnnNavGraphKt.VpnnNavGraph(controller, startDestination,
                                    OffsetKt.padding(companion, values), composer, 0)
                            val message = data.message
                            val actionChanged = composer.changed(onAction)
                            var dismiss = composer.rememberedValue()
                            // The dismiss handler depends only on onAction, so it survives a
                            // change of data. StartScreenActionLambda with id 0 sends
                            // SingleActivityAction.DismissStartUpdate.
                            if (actionChanged || dismiss === empty) {
                                dismiss = StartScreenActionLambda(0, onAction)
                                composer.updateRememberedValue(dismiss)
                            }
                            // changed is called again rather than reusing actionChanged, because
                            // each changed call checks its own slot. The remember reads in this
                            // group must keep this order, or values would be read from the wrong
                            // slots.
                            val invalid = composer.changed(onAction) or composer.changedInstance(data)
                            var openLink = composer.rememberedValue()
                            if (invalid || openLink === empty) {
                                openLink = UpdateActionLambda(onAction, data, 1)
                                composer.updateRememberedValue(openLink)
                            }
                            MathKt.UpdateAvailableDialog(message, dismiss as () -> Unit, openLink as () -> Unit,
                                    composer, 0)
                            composer.end(false)
                        } else if (data is UpdateData.None) {
                            composer.startReplaceGroup(454118105)
                            // No update: only the navigation graph, padded with values the same
                            // way as in the Available branch.
                            VpnnNavGraphKt.VpnnNavGraph(controller, startDestination,
                                    OffsetKt.padding(companion, values), composer, 0)
                            composer.end(false)
                        } else {
                            // For any other UpdateData subtype, the group is opened and closed
                            // empty to keep the group structure balanced. Then
                            // `gl1$$ExternalSyntheticLambda5`.m() is called and the method returns
                            // null instead of Unit.
                            composer.startReplaceGroup(2092824429)
                            composer.end(false)
                            // Unknown update state
                            `gl1$$ExternalSyntheticLambda5`.m()
                            return null
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                // When isStartupReady is false, the method also ends here with Unit, having
                // emitted nothing.
                return Unit
            }
            // Web page host: a Box over the padded area holds the main AndroidView for url, then
            // one full-size AndroidView per WebView in webViews, then a spinner while loading is
            // true. In a Box, later children draw over earlier ones.
            1 -> {
                val url = first as String
                val webViews = second as SnapshotStateList<*>
                val loading = third as MutableState<*>
                val values = p1 as PaddingValues
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (!composer.changed(values)) 2 else 4)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, values)
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    // The following steps emit a layout node by hand. The node is reused when
                    // recomposing or created when inserting. The measure policy, composition
                    // locals, key hash and modifier are then pushed into it through Updater, and
                    // composer.end(true) later closes it.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    val urlChanged = composer.changed(url)
                    var factory = composer.rememberedValue()
                    // factory and update are both keyed only on url. loading and webViews are
                    // captured when the factory is built, so a new list or state object with the
                    // same url keeps the old factory.
                    if (urlChanged || factory === empty) {
                        factory = `cs1$$ExternalSyntheticLambda2`(loading, url, webViews, 24)
                        composer.updateRememberedValue(factory)
                    }
                    val urlChangedAgain = composer.changed(url)
                    var update = composer.rememberedValue()
                    if (urlChangedAgain || update === empty) {
                        update = `StringsKt__IndentKt$$ExternalSyntheticLambda0`(url, 27)
                        composer.updateRememberedValue(update)
                    }
                    // AndroidView creates its view once with factory and runs update on later
                    // recompositions. No modifier is passed to this first view.
                    AndroidView_androidKt.AndroidView(factory as (Any?) -> Any?, null, update as (Any?) -> Unit,
                            composer, 0, 2)
                    composer.startReplaceGroup(-849907160)
                    // Reading the snapshot list during composition records the read, so adding or
                    // removing a WebView recomposes this body. The loop sits in its own replace
                    // group because the number of children and remember slots varies.
                    val iterator = webViews.listIterator()
                    while (iterator.hasNext()) {
                        val view = iterator.next() as WebView
                        val viewChanged = composer.changedInstance(view)
                        var viewFactory = composer.rememberedValue()
                        // Each WebView's factory is keyed on the view instance, so a position that
                        // now holds a different WebView gets a new factory.
                        if (viewChanged || viewFactory === empty) {
                            viewFactory = `CodecsKt$$ExternalSyntheticLambda1`(26, view)
                            composer.updateRememberedValue(viewFactory)
                        }
                        AndroidView_androidKt.AndroidView(viewFactory as (Any?) -> Any?, SizeKt.FillWholeMaxSize,
                                null, composer, 48, 4)
                    }
                    composer.end(false)
                    // loading.value must hold a Boolean or the cast throws. The spinner is centred
                    // in the Box through BoxScope.align. The false branch opens an empty group so
                    // both branches keep the same group structure.
                    if (loading.value as Boolean) {
                        composer.startReplaceGroup(-577118077)
                        val alignment = Alignment.Companion.Center
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                                with(BoxScopeInstance) { companion.align(alignment) },
                                0L, 0.0f, 0L, 0, 0.0f, composer, 0, 62)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-577020055)
                        composer.end(false)
                    }
                    // Closes the Box node. This branch returns here, so the skip below runs only
                    // when shouldExecute was false.
                    composer.end(true)
                    return Unit
                }
                composer.skipToGroupEnd()
                return Unit
            }
            2 -> {
                // Profile screen: a vertically scrolling Column with the theme background. Its top
                // part depends on loading and data state, while the protocol selector and the menu
                // below it are always emitted.
                val state = first as CommonProfileScreenState
                val onAction = second as (Any?) -> Unit
                val onRetry = third as () -> Unit
                val values = p1 as PaddingValues
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (!composer.changed(values)) 2 else 4)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Modifier order matters here. Padding comes before fillMaxSize and
                    // background, so the background colour is drawn only inside the scaffold
                    // padding. verticalScroll comes last, and its state is remembered in this
                    // composition, so the scroll position survives recomposition.
                    val modifier = ImageKt.`verticalScroll$default`(ImageKt.background_bw27NRU(
                            OffsetKt.padding(companion, values).then(SizeKt.FillWholeMaxSize),
                            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).background,
                            ColorKt.RectangleShape), ImageKt.rememberScrollState(composer))
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top,
                            Alignment.Companion.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    val isLoading = state.isLoading
                    val subscriptionData = state.subscriptionData
                    val profileData = state.profileData
                    // isLoading wins even when data is present. Otherwise both profileData and
                    // subscriptionData must be non-null to show the content; if either is null,
                    // ErrorView with onRetry is shown.
                    if (isLoading) {
                        composer.startReplaceGroup(-761532068)
                        CommonProfileScreenKt.LoadingPlaceholder(0, composer)
                        composer.end(false)
                    } else if (profileData != null && subscriptionData != null) {
                        composer.startReplaceGroup(-2132525473)
                        CommonProfileScreenKt.ProfileInfo(profileData, composer, 0)
                        // The login button appears only when showLoginButton is set. Its callback
                        // is built from onAction by `DemoScreenKt$$ExternalSyntheticLambda0` with
                        // selector 1, while selectors 2 and 3 below build the payment and
                        // guest-login callbacks.
                        if (state.showLoginButton) {
                            composer.startReplaceGroup(-2132447818)
                            val actionChanged = composer.changed(onAction)
                            var onLogin = composer.rememberedValue()
                            if (actionChanged || onLogin === empty) {
                                onLogin = `DemoScreenKt$$ExternalSyntheticLambda0`(1, onAction)
                                composer.updateRememberedValue(onLogin)
                            }
                            CommonProfileScreenKt.LoginButton(onLogin as () -> Unit, composer, 0)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-2132290214)
                            composer.end(false)
                        }
                        // Each of the three callbacks takes its own remembered slot keyed on
                        // onAction, so all three are rebuilt together when onAction changes.
                        val actionChanged = composer.changed(onAction)
                        var onPayment = composer.rememberedValue()
                        if (actionChanged || onPayment === empty) {
                            onPayment = `DemoScreenKt$$ExternalSyntheticLambda0`(2, onAction)
                            composer.updateRememberedValue(onPayment)
                        }
                        val actionChangedAgain = composer.changed(onAction)
                        var onLoginAsGuest = composer.rememberedValue()
                        if (actionChangedAgain || onLoginAsGuest === empty) {
                            onLoginAsGuest = `DemoScreenKt$$ExternalSyntheticLambda0`(3, onAction)
                            composer.updateRememberedValue(onLoginAsGuest)
                        }
                        CommonProfileScreenKt.SubscriptionCard(subscriptionData, onPayment as () -> Unit,
                                onLoginAsGuest as () -> Unit, composer, 0)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-761493394)
                        CommonProfileScreenKt.ErrorView(onRetry, composer, 0)
                        composer.end(false)
                    }
                    // Emitted after whichever of the three top branches ran, so the protocol
                    // selector and menu stay present while loading or after an error. Each has its
                    // own callback slot keyed on onAction.
                    val selectedProtocolMode = state.selectedProtocolMode
                    val isProtocolSelectorEnabled = state.isProtocolSelectorEnabled
                    val actionChanged = composer.changed(onAction)
                    var onProtocolSelected = composer.rememberedValue()
                    if (actionChanged || onProtocolSelected === empty) {
                        onProtocolSelected = `vb5$$ExternalSyntheticLambda0`(27, onAction)
                        composer.updateRememberedValue(onProtocolSelected)
                    }
                    CommonProfileScreenKt.ProtocolSelector(selectedProtocolMode, isProtocolSelectorEnabled,
                            onProtocolSelected as (Any?) -> Unit, composer, 0)
                    val menuItems = state.menuItems
                    val actionChangedAgain = composer.changed(onAction)
                    var onMenuItem = composer.rememberedValue()
                    if (actionChangedAgain || onMenuItem === empty) {
                        onMenuItem = `vb5$$ExternalSyntheticLambda0`(28, onAction)
                        composer.updateRememberedValue(onMenuItem)
                    }
                    CommonProfileScreenKt.Menu(menuItems, onMenuItem as (Any?) -> Unit, composer, 0)
                    // Closes the Column node opened above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Subscription card: a Column padded 20, holding a title, a message, a full-width
            // payment button and, when allowed, a guest-login button. p1 is not read, so only the
            // composer and flags matter here.
            3 -> {
                val data = first as SubscriptionData
                val onPayment = second as () -> Unit
                val onLoginAsGuest = third as () -> Unit
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // This branch tests the flags against mask 0x11 and 16 without filling in any
                // parameter bits. With p3 = 16, the masked value is 16, so shouldExecute gets
                // false as its second argument.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = OffsetKt.padding_3ABfNKs(companion, 20.0f)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top,
                            Alignment.Companion.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    // The title restyles bodyMedium to 16 sp with a 20.8 sp line height (16 × 1.3)
                    // and weight 600 in onSurface. The message below uses 12 sp with 14.4 sp (12 ×
                    // 1.2) and weight 400, in onSurface at alpha 0.5.
                    val title = CommonProfileScreenKt.asString(data.title, composer)
                    val typographyLocal = TypographyKt.LocalTypography
                    val bodyMedium = (composer.consume(typographyLocal) as Typography).bodyMedium
                    val titleSize = Trace.getSp(16)
                    val titleLineHeight = Trace.getSp(20.8)
                    val titleWeight = FontWeight(600)
                    val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
                    TextKt.Text_Nvy7gAk(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            TextStyle.`copy_p1EtxEg$default`(bodyMedium,
                            (composer.consume(colorSchemeLocal) as ColorScheme).onSurface, titleSize, titleWeight,
                            null, null, 0L, titleLineHeight, null, 16646136), composer, 0, 0, 131070)
                    // The spacers leave 4 between title and message and 20 before the buttons.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
                    val message = CommonProfileScreenKt.asString(data.message, composer)
                    val messageStyle = (composer.consume(typographyLocal) as Typography).bodyMedium
                    val messageSize = Trace.getSp(12)
                    val messageLineHeight = Trace.getSp(14.4)
                    val messageWeight = FontWeight(400)
                    TextKt.Text_Nvy7gAk(message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            TextStyle.`copy_p1EtxEg$default`(messageStyle,
                            Color.`copy_wmQWz5c$default`((composer.consume(colorSchemeLocal) as ColorScheme).onSurface,
                            0.5f), messageSize, messageWeight, null, null, 0L, messageLineHeight, null, 16646136),
                            composer, 0, 0, 131070)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 20.0f))
                    val buttonModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // The payment label comes from data.paymentButtonLabelRes, so its text follows
                    // the subscription data, while the guest label is a fixed resource.
                    HeaderKt.AccentButton_H8ZnsUI(CloseableKt.stringResource(data.paymentButtonLabelRes, composer),
                            0L, buttonModifier, false, false, null, onPayment, composer, 384, 122)
                    // The guest button is emitted only when loginAsGuestAvailable is true. The
                    // empty group in the else keeps the groups balanced.
                    if (data.loginAsGuestAvailable) {
                        composer.startReplaceGroup(-730539654)
                        HeaderKt.SecondButton_H8ZnsUI(CloseableKt.stringResource(R.string.profile_login_as_guest_label,
                                composer), 0L, null, false, false, null, onLoginAsGuest, composer, 0, 126)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-730350337)
                        composer.end(false)
                    }
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Country menu: a Column of DropdownMenuItem entries, one per country in list
                // order, followed by a 70 spacer. An empty list yields only the spacer.
                val countries = first as List<CountryVO>
                val onSelect = second as (Any?) -> Unit
                val menuState = third as MutableState<*>
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top,
                            Alignment.Companion.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    // The plain Modifier companion is used, so this Column gets no padding or size
                    // of its own.
                    val materialized = AbsoluteAlignment.materializeModifier(composer, companion)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    composer.startReplaceGroup(-1655449442)
                    for (country in countries) {
                        // Each item's text is a composable lambda remembered under a fixed key and
                        // built from the country by `do2$$ExternalSyntheticLambda1`.
                        val itemText = Expect_jvmKt.rememberComposableLambda(-1861368041,
                                `do2$$ExternalSyntheticLambda1`(3, country), composer)
                        // Items are not keyed by country, so slots follow list position.
                        // changedInstance(country) rebuilds the click handler when a different
                        // country lands at that position, and a changed onSelect rebuilds all of
                        // them.
                        val invalid = composer.changed(onSelect) or composer.changedInstance(country)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            // The handler captures onSelect, the country and menuState, but it is
                            // rebuilt only through the check above. A new menuState object on its
                            // own therefore does not replace it.
                            onClick = `is4$$ExternalSyntheticLambda0`(onSelect, country, menuState, 12)
                            composer.updateRememberedValue(onClick)
                        }
                        AndroidMenu_androidKt.DropdownMenuItem(itemText, onClick as () -> Unit, null, false, null,
                                null, composer, 6)
                    }
                    composer.end(false)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 70.0f))
                    // Closes the Column node; the loop's replace group was already closed above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
