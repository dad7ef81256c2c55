/*
 * Renders three navigation destinations, picked by classId: a main screen, a key rebinding screen
 * and a payment screen. Every branch resolves its view model from the current ViewModelStoreOwner
 * and Koin scope. It then collects the view model's navigation command flow and launches an effect
 * keyed on the latest command, so each new command is acted on. Next it collects UI state, plus
 * events in the first two branches. These go to the screen composable with a remembered onAction
 * callback bound to the view model. The captured object is handed to the navigation effect, and
 * the type it must have depends on classId.
 */
package online.calsarex.client.android.main.navigation

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.datastore.core.`SingleProcessDataStore$data$1$1`
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.viewpager.widget.`ViewPager$4`
import com.google.android.gms.common.api.Api
import kotlin.jvm.functions.Function4
import kotlin.text.UStringsKt
import kotlinx.coroutines.`JobKt__JobKt$invokeOnCompletion$1`
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.keyrebind.presentation.UiState
import online.calsarex.client.android.main.CommonMainState
import online.calsarex.client.android.main.CommonMainViewModel
import online.calsarex.client.android.main.presentation.screen.LogoutDialogKt
import online.calsarex.client.android.navigation.NavCommand
import org.amnezia.awg.crypto.KeyPair
import org.koin.androidx.compose.ViewModelInternalsKt
import org.koin.androidx.viewmodel.GetViewModelKt
import org.koin.compose.KoinApplicationKt
import org.koin.core.definition.BeanDefinitionKt
import org.koin.core.module.ModuleKt

// Destination bodies of the main nav graph, chosen by classId.
class NavGraphKtExternalSyntheticLambda0(
    @JvmField val classId: Int,
    @JvmField val captured: Any?
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Called with the destination scope, back stack entry, composer and change flags, but only the
     * composer is read. The composer must be a ComposerImpl or the cast throws, and every path
     * returns Unit.
     */
    override fun invoke(
        scope: Any?,
        entry: Any?,
        composerArg: Any?,
        changedFlags: Any?
    ): Any? {
        val composer = composerArg as ComposerImpl
        // Only 0 and 1 pick fixed screens; any other value, negatives included, falls to the
        // payment branch.
        when (classId) {
            0 -> {
                // In this branch captured must be an Api instance; any other type throws
                // ClassCastException before anything is composed.
                val qrScanner = captured as Api<*>
                composer.startReplaceableGroup(-1614864554)
                // Resolution needs a ViewModelStoreOwner in the composition; without one this
                // throws IllegalStateException with the message below.
                val current = LocalViewModelStoreOwner.getCurrent(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val defaultViewModelCreationExtras = ViewModelInternalsKt.defaultExtras(current, composer)
                val currentKoinScope = KoinApplicationKt.currentKoinScope(composer)
                // Looks up CommonMainViewModel in the owner's store with the default creation
                // extras and the current Koin scope. Recompositions of the same entry therefore
                // get the same instance while that store lives.
                val resolveViewModel = GetViewModelKt.resolveViewModel(
                    CommonMainViewModel::class,
                    current.viewModelStore,
                    defaultViewModelCreationExtras,
                    currentKoinScope,
                )
                // Closes the group opened above; the start and end calls must stay paired or the
                // composer's group structure is left unbalanced.
                composer.end(false)
                val viewModel = resolveViewModel as CommonMainViewModel
                // Keeps the State object rather than only its value, because both the change check
                // and the remembered effect use the State.
                val navCommandState =
                    UStringsKt.collectAsStateWithLifecycle(viewModel.routeNavigator.navCommandFlow, composer)
                val navCommand = navCommandState.value as NavCommand?
                val effectChanged = composer.changedInstance(qrScanner) or composer.changed(navCommandState)
                var effect = composer.rememberedValue()
                val empty = `Composer$Companion`.Empty
                // On first composition rememberedValue returns Composer.Empty, which forces the
                // effect to be created and stored.
                if (effectChanged || effect === empty) {
                    effect = `SingleProcessDataStore$data$1$1`(qrScanner, navCommandState, null, 6)
                    composer.updateRememberedValue(effect)
                }
                // Keyed on the current command. A new, non-equal command cancels the running
                // effect and starts it again, while an equal one leaves it running; a null command
                // is also a valid key.
                AnchoredGroupPath.LaunchedEffect(composer, navCommand, effect as Function2<*, *, *>)
                composer.startReplaceGroup(1956235006)
                // State and event may both be null; the nullable casts accept that and the screen
                // receives them as they are.
                val state = UStringsKt.collectAsStateWithLifecycle(viewModel.uiState, composer).value as CommonMainState?
                val events = UStringsKt.collectAsStateWithLifecycle(viewModel.events, composer).value as Event?
                val viewModelChanged = composer.changedInstance(viewModel)
                var onAction = composer.rememberedValue()
                if (viewModelChanged || onAction === empty) {
                    // Builds the action callback from the view model together with its onAction
                    // name and signature. It is remembered and rebuilt only when the view model
                    // instance changes, so the screen does not get a new callback on every
                    // recomposition.
                    onAction = `JobKt__JobKt$invokeOnCompletion$1`(
                        1,
                        viewModel,
                        CommonMainViewModel::class.java,
                        "onAction",
                        "onAction(Lonline/calsarex/client/android/main/presentation/base/MainAction;)V",
                        0,
                        12
                    )
                    composer.updateRememberedValue(onAction)
                }
                LogoutDialogKt.NaruzhuMainScreen(state, events, onAction as Function1<*, *>, null, composer, 0)
                composer.end(false)
            }
            1 -> {
                // Here captured must be a ViewPager$4, and it is the object handed to the
                // navigation effect.
                val regionTemplate = captured as `ViewPager$4`
                composer.startReplaceableGroup(-1614864554)
                val current = LocalViewModelStoreOwner.getCurrent(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val defaultViewModelCreationExtras = ViewModelInternalsKt.defaultExtras(current, composer)
                val currentKoinScope = KoinApplicationKt.currentKoinScope(composer)
                val resolveViewModel = GetViewModelKt.resolveViewModel(
                    online.calsarex.client.android.keyrebind.presentation.ViewModel::class,
                    current.viewModelStore,
                    defaultViewModelCreationExtras,
                    currentKoinScope,
                )
                composer.end(false)
                val viewModel = resolveViewModel as online.calsarex.client.android.keyrebind.presentation.ViewModel
                val navCommand = UStringsKt.collectAsStateWithLifecycle(
                    viewModel.routeNavigator.navCommandFlow,
                    composer
                ).value as NavCommand?
                val effectChanged = composer.changedInstance(regionTemplate) or composer.changed(navCommand)
                var effect = composer.rememberedValue()
                val empty = `Composer$Companion`.Empty
                if (effectChanged || effect === empty) {
                    effect = `SingleProcessDataStore$data$1$1`(regionTemplate, navCommand, null, 4)
                    composer.updateRememberedValue(effect)
                }
                AnchoredGroupPath.LaunchedEffect(composer, navCommand, effect as Function2<*, *, *>)
                val state = UStringsKt.collectAsStateWithLifecycle(viewModel.uiState, composer).value as UiState?
                val events = UStringsKt.collectAsStateWithLifecycle(viewModel.events, composer).value as Event?
                val viewModelChanged = composer.changedInstance(viewModel)
                var onAction = composer.rememberedValue()
                if (viewModelChanged || onAction === empty) {
                    // Same remembered-callback pattern as the main branch, bound to this view
                    // model's onAction, which takes a KeyRebindAction.
                    onAction = `JobKt__JobKt$invokeOnCompletion$1`(
                        1,
                        viewModel,
                        online.calsarex.client.android.keyrebind.presentation.ViewModel::class.java,
                        "onAction",
                        "onAction(Lonline/calsarex/client/android/keyrebind/presentation/KeyRebindAction;)V",
                        0,
                        8
                    )
                    composer.updateRememberedValue(onAction)
                }
                ModuleKt.KeyRebindScreen(state, events, onAction as Function1<*, *>, null, composer, 0)
            }
            else -> {
                // Every classId other than 0 or 1 lands here and requires captured to be a
                // KeyPair.
                val keyPairFromConf = captured as KeyPair
                composer.startReplaceableGroup(-1614864554)
                val current = LocalViewModelStoreOwner.getCurrent(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val defaultViewModelCreationExtras = ViewModelInternalsKt.defaultExtras(current, composer)
                val currentKoinScope = KoinApplicationKt.currentKoinScope(composer)
                val resolveViewModel = GetViewModelKt.resolveViewModel(
                    online.calsarex.client.android.payment.presentation.ViewModel::class,
                    current.viewModelStore,
                    defaultViewModelCreationExtras,
                    currentKoinScope,
                )
                composer.end(false)
                val viewModel = resolveViewModel as online.calsarex.client.android.payment.presentation.ViewModel
                // The flow is read once here and collected only inside whichever branch below
                // runs.
                val uiState =
                    viewModel.uiState
                val navCommandState =
                    UStringsKt.collectAsStateWithLifecycle(viewModel.routeNavigator.navCommandFlow, composer)
                val navCommand = navCommandState.value as NavCommand?
                val effectChanged = composer.changedInstance(keyPairFromConf) or composer.changed(navCommandState)
                var effect = composer.rememberedValue()
                val empty = `Composer$Companion`.Empty
                if (effectChanged || effect === empty) {
                    effect = `SingleProcessDataStore$data$1$1`(keyPairFromConf, navCommandState, null, 9)
                    composer.updateRememberedValue(effect)
                }
                AnchoredGroupPath.LaunchedEffect(composer, navCommand, effect as Function2<*, *, *>)
                // TV devices get the QR screen with an action callback, and other devices get a
                // web screen showing the state's url. Each branch has its own group key, so when
                // this result changes the old branch's remembered values are dropped instead of
                // being reused by the other branch.
                if (viewModel.ctxUtils.isTv()) {
                    composer.startReplaceGroup(2091468228)
                    val state = UStringsKt.collectAsStateWithLifecycle(
                        uiState,
                        composer
                    ).value as online.calsarex.client.android.payment.presentation.UiState?
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var onAction = composer.rememberedValue()
                    if (viewModelChanged || onAction === empty) {
                        onAction = `JobKt__JobKt$invokeOnCompletion$1`(
                            1,
                            viewModel,
                            online.calsarex.client.android.payment.presentation.ViewModel::class.java,
                            "onAction",
                            "onAction(Lonline/calsarex/client/android/payment/presentation/PaymentAction;)V",
                            0,
                            16
                        )
                        composer.updateRememberedValue(onAction)
                    }
                    BeanDefinitionKt.QrScreen(state, onAction as Function1<*, *>, null, composer, 0)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(2091663714)
                    // The state value is cast to non-null, so a null state throws here. Only its
                    // url is read, and no action callback is passed on this path.
                    ModuleKt.WebScreen(
                        (UStringsKt.collectAsStateWithLifecycle(
                            uiState,
                            composer
                        ).value as online.calsarex.client.android.payment.presentation.UiState).url,
                        composer, 0
                    )
                    composer.end(false)
                }
            }
        }
        return Unit
    }
}
