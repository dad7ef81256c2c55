/*
 * NavGraphLambda1 is a four-argument function whose calledEnterFun picks one of several unrelated
 * bodies, with masterVPN as the object that body needs. Cases 0, 4, 5 and the default are
 * destination contents. Each resolves a view model through Koin from the current
 * ViewModelStoreOwner, collects its navigation, state and event flows, remembers a navigation
 * effect and an onAction reference across recompositions, and calls the screen composable. Case 1
 * runs a lazy-list item lambda under Compose change flags, case 2 resolves a Typeface, and case 3
 * binds recorded arguments and returns an SQLiteCursor. Other cases return Unit, or null after the
 * missing-owner error.
 */
package vpn.demo.navigation

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface

import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult.Immutable
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.datastore.core.`DataStoreImpl$data$1$3`
import androidx.emoji2.text.EmojiProcessor
import androidx.fragment.app.`Fragment$2`
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.room.`InvalidationTracker$implementation$1`
import androidx.room.driver.SupportSQLiteStatement
import androidx.sqlite.db.framework.FrameworkSQLiteProgram
import androidx.tracing.Trace

import io.ktor.utils.io.WriterJob

import java.util.Objects

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KFunction
import kotlin.text.RegexKt

import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.Event.None
import online.calsarex.client.android.keyrebind.presentation.UiState
import online.calsarex.client.android.keyrebind.presentation.ViewModel
import online.calsarex.client.android.main.CommonMainState
import online.calsarex.client.android.main.CommonMainViewModel
import online.calsarex.client.android.main.presentation.screen.LogoutDialogKt
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.profile.presentation.CommonProfileScreenKt
import online.calsarex.client.android.profile.presentation.CommonProfileScreenState
import online.calsarex.client.android.profile.presentation.CommonProfileVM

import org.amnezia.awg.crypto.KeyPair
import org.koin.compose.KoinApplicationKt
import org.koin.viewmodel.CreationExtrasExtKt
import org.koin.viewmodel.GetViewModelKt

import vpn.base.presentation.VpnnEvent
import vpn.demo.presentation.DemoScreenKt
import vpn.demo.presentation.DemoUiState
import vpn.demo.presentation.DemoViewModel

import yads.ErrorThrower

class NavGraphLambda1(val calledEnterFun: Int, val masterVPN: Any) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * What the four arguments mean depends on the case: for screens they are the animated scope,
     * back-stack entry, composer and change flags; for case 2 they are font family, weight, style
     * and synthesis; for case 3 they are database, cursor driver, edit table and query.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        // Composer.Empty is what rememberedValue returns when nothing has been stored in the slot
        // yet, so comparing with it detects first composition.
        val policy = Composer.Companion.Empty
        var unit: Unit? = Unit
        when (calledEnterFun) {
            0 -> {
                val demoNavigationCommandHandler = masterVPN as DemoNavigationCommandHandler
                val wholeSnapshot = first as AnimatedContentScopeImpl
                val navBackStackEntry = second as NavBackStackEntry
                val gapComposer = third as GapComposer
                val bundle = fourth as Int
                // Without a ViewModelStoreOwner there is no ViewModelStore to hold the view model,
                // so this body raises an error instead of rendering.
                val current = LocalViewModelStoreOwner.getCurrent(gapComposer)
                if (current == null) {
                    ErrorThrower.raise("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    unit = null
                } else {
                    val creationExtras = CreationExtrasExtKt.defaultExtras(current)
                    val currentKoinScope = KoinApplicationKt.currentKoinScope(gapComposer)
                    val kClass = Reflection.getOrCreateKotlinClass(DemoViewModel::class.java)
                    // The view model is looked up through the owner's ViewModelStore, so
                    // recompositions under the same owner get the same DemoViewModel instance
                    // rather than a new one.
                    val koinViewModel = GetViewModelKt.resolveViewModel(kClass, current.viewModelStore, creationExtras, currentKoinScope)
                    val demoViewModel: DemoViewModel = koinViewModel as DemoViewModel
                    val single = demoViewModel.navigationFlow
                    val lazyFlowInstance = Trace.collectAsStateWithLifecycle(single, gapComposer)
                    // The effect is rebuilt when the handler instance or the collected navigation
                    // State changes; otherwise the stored one is reused. On first composition
                    // rememberedValue is Empty, so an effect is created and stored; later passes
                    // with unchanged inputs get the stored value back.
                    val changedInstance = gapComposer.changedInstance(demoNavigationCommandHandler) or gapComposer.changed(lazyFlowInstance)
                    val dpConfig = gapComposer.rememberedValue()
                    val flowValue = if (changedInstance || dpConfig == Composer.Companion.Empty) {
                        val floatingToolbarExitDirectionString = `DataStoreImpl$data$1$3`(demoNavigationCommandHandler, lazyFlowInstance, null, 16)
                        gapComposer.updateRememberedValue(floatingToolbarExitDirectionString)
                        floatingToolbarExitDirectionString
                    } else {
                        dpConfig
                    }
                    // The LaunchedEffect is keyed on the collected State object, so its coroutine
                    // restarts only when that key changes, not on every recomposition.
                    Updater.LaunchedEffect(gapComposer, lazyFlowInstance, flowValue as Function2<*, *, *>)
                    val toOffsetInt = Trace.collectAsStateWithLifecycle(demoViewModel.uiStateFlow, gapComposer)
                    val uiState = toOffsetInt.value as DemoUiState
                    val ctx = Trace.collectAsStateWithLifecycle(demoViewModel.eventFlow, gapComposer)
                    val event = ctx.value as VpnnEvent
                    // The onAction reference is remembered per view model instance, so DemoScreen
                    // receives a stable Function1 across recompositions; a new DemoViewModel gets
                    // a new DemoGraphActionHandler with selector 0.
                    val delegate = gapComposer.changedInstance(demoViewModel)
                    val numberInstance = gapComposer.rememberedValue()
                    val loaderCallback = if (delegate || numberInstance === policy) {
                        val createFont = DemoGraphActionHandler(1, demoViewModel, DemoViewModel::class.java, "onAction", "onAction(Lvpn/base/presentation/VpnnAction;)V", 0, 0)
                        gapComposer.updateRememberedValue(createFont)
                        createFont
                    } else {
                        numberInstance
                    }
                    // The reference is handed over as a Function1, so DemoScreen can pass it any
                    // VpnnAction; selector 0 in DemoGraphActionHandler then acts only on
                    // ButtonAction.
                    val flags = (loaderCallback as KFunction<*>) as Function1<*, *>
                    DemoScreenKt.DemoScreen(uiState, event, flags, null, gapComposer, 0)
                }
                return unit
            }

            1 -> {
                val receiverKt = masterVPN as ComposableLambdaImpl
                val lazyItemScopeImpl = first as LazyItemScopeImpl
                val index = second as Int
                val gapComposer = third as GapComposer
                var bundle = fourth as Int
                // add the scope's change bits unless the caller already supplied them
                if ((bundle and 6) == 0) {
                    // For example, with bundle 0, a changed scope makes the flags 4 and an
                    // unchanged one makes them 2.
                    val changed2 = if (gapComposer.changed(lazyItemScopeImpl)) 4 else 2
                    bundle = changed2 or bundle
                }
                // shouldExecute receives the low bit of bundle and whether the 0x83 bits differ
                // from 130; when it returns false, the group is skipped and the item lambda is not
                // called.
                if (gapComposer.shouldExecute((bundle and 1), (bundle and 0x83) != 130)) {
                    // Only the bits under 0xe are forwarded to the item lambda, along with the
                    // scope and the composer.
                    receiverKt.invoke(lazyItemScopeImpl, gapComposer, (bundle and 0xe))
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }

            2 -> {
                val androidParagraphIntrinsics = masterVPN as AndroidParagraphIntrinsics
                val fontFamily = first as FontFamily
                val fontWeight = second as FontWeight
                val fontStyle = third as FontStyle
                val fontSynthesis = fourth as FontSynthesis
                // Style and synthesis are unwrapped to their value fields before they are passed
                // to resolve_DPcqOEQ.
                val resolved = androidParagraphIntrinsics.fontFamilyResolver.resolve_DPcqOEQ(fontFamily, fontWeight, fontStyle.value, fontSynthesis.value)
                // An Immutable result already holds the Typeface. Any other result is wrapped in a
                // new EmojiProcessor built from it and the previous resolvedTypefaces; that
                // processor replaces resolvedTypefaces, and its mGlyphChecker is returned as the
                // Typeface.
                val typefaceResult = resolved as? Immutable
                val value = if (typefaceResult == null) {
                    val paint2 = EmojiProcessor(resolved, androidParagraphIntrinsics.resolvedTypefaces).also { paint3 -> androidParagraphIntrinsics.resolvedTypefaces = paint3 }
                    paint2.mGlyphChecker as Typeface
                } else {
                    typefaceResult.value as Typeface
                }
                return value
            }

            3 -> {
                val fragment = masterVPN as `Fragment$2`
                val sqliteCursorDriver = first as SQLiteDatabase
                val cursorDriver = second as SQLiteCursorDriver
                val str = third as String
                val sqliteQuery = fourth as SQLiteQuery
                // requireNonNull throws NullPointerException on a null query before any argument
                // is bound.
                val frameworkSQLiteProgram = FrameworkSQLiteProgram(Objects.requireNonNull(sqliteQuery))
                // The recorded bindings are read from the statement held in the Fragment$2
                // object's this$0 field.
                val supportAndroidSQLiteStatement = fragment.`this$0` as SupportSQLiteStatement.SupportAndroidSQLiteStatement
                // bind every recorded argument (index 0 is unused) before the cursor runs the query
                val firstIndex = 1
                // The bindingTypes size bounds the loop: with size 1 or less nothing is bound, and
                // with size 4 indexes 1, 2 and 3 are bound.
                val count = supportAndroidSQLiteStatement.bindingTypes.size
                if (firstIndex < count) {
                    var startAt = firstIndex
                    while (true) {
                        val spaceBefore = supportAndroidSQLiteStatement.bindingTypes[startAt]
                        // Type codes map to bind calls as written: 1 long, 2 double, 3 string, 4
                        // blob, 5 null. Any other code leaves that index unbound.
                        if (spaceBefore == 1) {
                            frameworkSQLiteProgram.bindLong(startAt, supportAndroidSQLiteStatement.longBindings[startAt])
                        } else if (spaceBefore == 2) {
                            frameworkSQLiteProgram.bindDouble(startAt, supportAndroidSQLiteStatement.doubleBindings[startAt])
                        } else if (spaceBefore == 3) {
                            // String and blob slots use !!, so a type code of 3 or 4 without a
                            // stored value throws NullPointerException.
                            frameworkSQLiteProgram.bindString(startAt, supportAndroidSQLiteStatement.stringBindings[startAt]!!)
                        } else if (spaceBefore == 4) {
                            frameworkSQLiteProgram.bindBlob(startAt, supportAndroidSQLiteStatement.blobBindings[startAt]!!)
                        } else if (spaceBefore == 5) {
                            frameworkSQLiteProgram.bindNull(startAt)
                        }
                        if (startAt == count - 1) break
                        ++startAt
                    }
                }
                // The bindings were applied to a program built on this same SQLiteQuery, so the
                // cursor created from it runs with those values.
                return SQLiteCursor(cursorDriver, str, sqliteQuery)
            }

            4 -> {
                val refreshOnVpnConnectedUseCase = masterVPN as WriterJob
                val wholeSnapshot = first as AnimatedContentScopeImpl
                val navBackStackEntry = second as NavBackStackEntry
                val gapComposer = third as GapComposer
                val bundle = fourth as Int
                val current = LocalViewModelStoreOwner.getCurrent(gapComposer)
                // This is the same missing-owner check as in case 0, except that this branch
                // returns null immediately.
                if (current == null) {
                    ErrorThrower.raise("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    return null
                }
                val creationExtras = CreationExtrasExtKt.defaultExtras(current)
                val currentKoinScope = KoinApplicationKt.currentKoinScope(gapComposer)
                val kClass = Reflection.getOrCreateKotlinClass(ViewModel::class.java)
                val koinViewModel = GetViewModelKt.resolveViewModel(kClass, current.viewModelStore, creationExtras, currentKoinScope)
                val viewModel: ViewModel = koinViewModel as ViewModel
                val navEffectInstance = viewModel.routeNavigator
                val delegate = navEffectInstance.navCommandFlow
                val padding = Trace.collectAsStateWithLifecycle(delegate, gapComposer)
                // The collected command can be null, and the nullable cast allows it.
                val navCommand = padding.value as NavCommand?
                val bufferedDefaultSigned = gapComposer.changedInstance(refreshOnVpnConnectedUseCase) or gapComposer.changedInstance(navCommand)
                val dpConfig = gapComposer.rememberedValue()
                val navEffectInstance66 = if (bufferedDefaultSigned || dpConfig == Composer.Companion.Empty) {
                    val gestureControlInsets = `DataStoreImpl$data$1$3`(refreshOnVpnConnectedUseCase, navCommand, null, 8)
                    gapComposer.updateRememberedValue(gestureControlInsets)
                    gestureControlInsets
                } else {
                    dpConfig
                }
                // LaunchedEffect keys compare by equality, so a new command value restarts the
                // effect, while an equal value leaves the running one in place.
                Updater.LaunchedEffect(gapComposer, navCommand, navEffectInstance66 as Function2<*, *, *>)
                val state = viewModel.uiState
                val date = Trace.collectAsStateWithLifecycle(state, gapComposer)
                val state27 = date.value as UiState
                val events = viewModel.events
                val dateFormat = Trace.collectAsStateWithLifecycle(events, gapComposer)
                val event = dateFormat.value as Event
                val canScrollHorizontally3 = gapComposer.changedInstance(viewModel)
                val invalidationTrackerConfig = gapComposer.rememberedValue()
                val actionReferenceInstance2 = if (canScrollHorizontally3 || invalidationTrackerConfig == Composer.Companion.Empty) {
                    // Key-rebind actions go through an InvalidationTracker$implementation$1
                    // reference built with the view model, its class and the onAction name and
                    // signature, rather than through DemoGraphActionHandler.
                    val invalidationTrackerActionReferenceInstance = `InvalidationTracker$implementation$1`(1, viewModel, ViewModel::class.java, "onAction", "onAction(Lonline/calsarex/client/android/keyrebind/presentation/KeyRebindAction;)V", 0, 10)
                    gapComposer.updateRememberedValue(invalidationTrackerActionReferenceInstance)
                    invalidationTrackerActionReferenceInstance
                } else {
                    invalidationTrackerConfig
                }
                val actionReferenceInstance52 = (actionReferenceInstance2 as KFunction<*>) as Function1<*, *>
                // KeyRebindScreen and the main screen receive 64 as their last argument, while
                // DemoScreen and CommonProfileScreen receive 0.
                RegexKt.KeyRebindScreen(state27, event, actionReferenceInstance52, null, gapComposer, 64)
                return unit
            }

            5 -> {
                val refreshOnVpnConnectedUseCase = masterVPN as WriterJob
                val wholeSnapshot = first as AnimatedContentScopeImpl
                val navBackStackEntry = second as NavBackStackEntry
                val gapComposer = third as GapComposer
                val bundle = fourth as Int
                val current = LocalViewModelStoreOwner.getCurrent(gapComposer)
                if (current == null) {
                    ErrorThrower.raise("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    return null
                }
                val creationExtras = CreationExtrasExtKt.defaultExtras(current)
                val currentKoinScope = KoinApplicationKt.currentKoinScope(gapComposer)
                val kClass = Reflection.getOrCreateKotlinClass(CommonMainViewModel::class.java)
                val koinViewModel = GetViewModelKt.resolveViewModel(kClass, current.viewModelStore, creationExtras, currentKoinScope)
                val viewModel = koinViewModel as CommonMainViewModel
                val invalidationTracker = viewModel.routeNavigator
                val result = invalidationTracker.navCommandFlow
                val contextCompatDrawable = Trace.collectAsStateWithLifecycle(result, gapComposer)
                val navCommand = contextCompatDrawable.value as NavCommand?
                val bufferedDefaultSigned = gapComposer.changedInstance(refreshOnVpnConnectedUseCase)
                val wms = gapComposer.changed(contextCompatDrawable)
                val isLocationOnSlushDown = gapComposer.rememberedValue()
                // Unlike case 4, the effect here is rebuilt when the collected State object
                // changes rather than the command value, or when the WriterJob instance changes.
                val navEffectInstance76 = if (bufferedDefaultSigned or wms || isLocationOnSlushDown == Composer.Companion.Empty) {
                    val navEffectInstance55 = `DataStoreImpl$data$1$3`(refreshOnVpnConnectedUseCase, contextCompatDrawable, null, 10)
                    gapComposer.updateRememberedValue(navEffectInstance55)
                    navEffectInstance55
                } else {
                    isLocationOnSlushDown
                }
                Updater.LaunchedEffect(gapComposer, navCommand, navEffectInstance76 as Function2<*, *, *>)
                // This replace group is closed by gapComposer.end(false) after the main screen, so
                // the two calls must stay paired, and anything added between them becomes part of
                // the group.
                gapComposer.startReplaceGroup(1956235006)
                val state2 = viewModel.uiState
                val mCurInstalledShloff = Trace.collectAsStateWithLifecycle(state2, gapComposer)
                val state27 = mCurInstalledShloff.value as CommonMainState
                val events = viewModel.events
                // Events are collected with None as the initial value, so state86 is None until
                // the first event arrives.
                val event = Trace.collectAsStateWithLifecycle(events, None, gapComposer)
                val state86 = event.value as Event
                val dateFormat = gapComposer.changedInstance(viewModel)
                val updater = gapComposer.rememberedValue()
                val actionReferenceInstance3 = if (dateFormat || updater === policy) {
                    // The main screen's actions are bound to CommonMainViewModel.onAction through
                    // the same kind of reference as the key-rebind screen, remembered per view
                    // model instance.
                    val invalidationTrackerActionReferenceInstance = `InvalidationTracker$implementation$1`(1, viewModel, CommonMainViewModel::class.java, "onAction", "onAction(Lonline/calsarex/client/android/main/presentation/base/MainAction;)V", 0, 22)
                    gapComposer.updateRememberedValue(invalidationTrackerActionReferenceInstance)
                    invalidationTrackerActionReferenceInstance
                } else {
                    updater
                }
                val actionReferenceInstance78 = (actionReferenceInstance3 as KFunction<*>) as Function1<*, *>
                LogoutDialogKt.NaruzhuMainScreen(state27, state86, actionReferenceInstance78, null, gapComposer, 64)
                gapComposer.end(false)
                return unit
            }
            else -> {
                // In the default case masterVPN must be the KeyPair built in NavGraphLambda0
                // branch 8; any other object fails this cast.
                val loginNavigationHandler = masterVPN as KeyPair
                val wholeSnapshot = first as AnimatedContentScopeImpl
                val navBackStackEntry = second as NavBackStackEntry
                val gapComposer = third as GapComposer
                val bundle = fourth as Int
                val current = LocalViewModelStoreOwner.getCurrent(gapComposer)
                if (current == null) {
                    ErrorThrower.raise("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    return null
                }
                val creationExtras = CreationExtrasExtKt.defaultExtras(current)
                val currentKoinScope = KoinApplicationKt.currentKoinScope(gapComposer)
                val kClass = Reflection.getOrCreateKotlinClass(CommonProfileVM::class.java)
                val koinViewModel = GetViewModelKt.resolveViewModel(kClass, current.viewModelStore, creationExtras, currentKoinScope)
                val viewModel = koinViewModel as CommonProfileVM
                val delegate = viewModel.routeNavigator.navCommandFlow
                val navEffectInstance2 = Trace.collectAsStateWithLifecycle(delegate, gapComposer)
                val navCommand = navEffectInstance2.value as NavCommand?
                val canScrollHorizontally3 = gapComposer.changedInstance(loginNavigationHandler)
                val loaderCallback = gapComposer.changed(navEffectInstance2)
                val dpConfig = gapComposer.rememberedValue()
                // The effect is rebuilt when the KeyPair instance or the collected State object
                // changes, or on first composition.
                val navEffectInstance70 = if (canScrollHorizontally3 || loaderCallback || dpConfig == Composer.Companion.Empty) {
                    val navEffectInstance24 = `DataStoreImpl$data$1$3`(loginNavigationHandler, navEffectInstance2, null, 13)
                    gapComposer.updateRememberedValue(navEffectInstance24)
                    navEffectInstance24
                } else {
                    dpConfig
                }
                Updater.LaunchedEffect(gapComposer, navCommand, navEffectInstance70 as Function2<*, *, *>)
                val state3 = viewModel.uiState
                val date2 = Trace.collectAsStateWithLifecycle(state3, gapComposer)
                val state56 = date2.value as CommonProfileScreenState
                val delegate3 = gapComposer.changedInstance(viewModel)
                val canScrollHorizontally4 = gapComposer.rememberedValue()
                val actionReferenceInstance = if (delegate3 || canScrollHorizontally4 == Composer.Companion.Empty) {
                    // Profile actions are bound through DemoGraphActionHandler with selector 1, so
                    // every ProfileAction goes through its CommonProfileVM branch.
                    val actionHandler = DemoGraphActionHandler(1, viewModel, CommonProfileVM::class.java, "onAction", "onAction(Lonline/calsarex/client/android/profile/ProfileAction;)V", 0, 1)
                    gapComposer.updateRememberedValue(actionHandler)
                    actionHandler
                } else {
                    canScrollHorizontally4
                }
                val actionReferenceInstance44 = (actionReferenceInstance as KFunction<*>) as Function1<*, *>
                // No event flow is collected for this screen; only the state and the action
                // reference reach CommonProfileScreen.
                CommonProfileScreenKt.CommonProfileScreen(state56, actionReferenceInstance44, gapComposer, 0)
                return unit
            }
        }
    }
}
