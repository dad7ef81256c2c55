/*
 * Compose content for the two payment navigation destinations, chosen by screenId. A screenId of 0
 * renders the payment screen; any other value renders a web view for the URL carried in the route.
 * Each branch resolves a PaymentViewModel through Koin from the current ViewModelStoreOwner and
 * collects its navigation command flow. It then launches an effect keyed on the current command
 * that passes the command to the job. Callbacks that forward UI actions to the view model's
 * onAction are remembered in the composition and rebuilt only when the view model instance
 * changes.
 */
package online.calsarex.client.android.payment.navigation;

import androidx.activity.compose.LocalActivityKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.room.InvalidationTracker$implementation$1;
import androidx.tracing.Trace;
import io.ktor.utils.io.WriterJob;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import online.calsarex.client.android.SingleActivity;
import online.calsarex.client.android.navigation.NavCommand;
import online.calsarex.client.android.payment.presentation.PaymentViewModel;
import online.calsarex.client.android.payment.presentation.QrScreenKt;
import online.calsarex.client.android.payment.presentation.UiState;
import online.calsarex.client.android.util.ContextUtils;
import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.viewmodel.GetViewModelKt;
import vpn.base.presentation.BaseEffect$None;
import vpn.base.presentation.VpnnEffect;

/**
 * Used as a four-argument composable body. invoke receives the animated scope, the back stack
 * entry, the composer and change flags, but it reads only the composer and, in the default branch,
 * the entry.
 */
public final class PaymentGraphScreens implements Function4 {
    public final int screenId;
    /**
     * Receives every navigation command from the effect. Passing a different instance makes the
     * composer rebuild the remembered effect body.
     */
    public final WriterJob job;

    public PaymentGraphScreens(WriterJob job, int screenId) {
        this.screenId = screenId;
        this.job = job;
    }

    @Override
    public final Object invoke(Object animatedScope, Object backStackEntry, Object composerObj, Object changedFlags) {
        // Sentinel that rememberedValue returns while a slot is still unset, so each remember
        // check below creates its value on first composition.
        Object empty = Composer$Companion.Empty;
        switch (this.screenId) {
            case 0: {
                // Payment screen: QR code on TV, Google Play billing when it is ready, web page otherwise
                GapComposer composer = (GapComposer) composerObj;
                // Resolving needs a store owner from the composition; without one the screen
                // throws before any view model lookup.
                ViewModelStoreOwner viewModelStoreOwnerCurrent = LocalViewModelStoreOwner.getCurrent(composer);
                if (viewModelStoreOwnerCurrent == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                CreationExtras extras = CreationExtrasExtKt.defaultExtras(viewModelStoreOwnerCurrent);
                Scope koinScope = KoinApplicationKt.currentKoinScope(composer);
                // Looks the view model up by class in the owner's store, so recompositions reuse
                // one instance for as long as the owner lives. Koin's current scope supplies its
                // dependencies.
                PaymentViewModel paymentViewModel = (PaymentViewModel) GetViewModelKt.resolveViewModel(
                        Reflection.getOrCreateKotlinClass(PaymentViewModel.class),
                        viewModelStoreOwnerCurrent.getViewModelStore(), extras, koinScope);
                PaymentNavigator routeNavigator = paymentViewModel.routeNavigator;
                ContextUtils contextUtils = paymentViewModel.ctxUtils;
                ReadonlyStateFlow uiStateFlow = paymentViewModel.uiStateFlow;
                // Collected with lifecycle awareness, so commands are observed only while the
                // lifecycle is at least started. Each new value triggers recomposition.
                MutableState navCommandState = Trace.collectAsStateWithLifecycle(routeNavigator.navCommandFlow, composer);
                NavCommand navCommand = (NavCommand) navCommandState.getValue();
                // The non-short-circuit OR makes both changed checks run on every composition.
                // This keeps the composer's slot usage the same whichever check is true.
                boolean effectChanged = composer.changedInstance(this.job) | composer.changed(navCommandState);
                Object objRememberedValue = composer.rememberedValue();
                if (effectChanged || objRememberedValue == empty) {
                    objRememberedValue = new PaymentNavCommandEffect(this.job, navCommandState);
                    composer.updateRememberedValue(objRememberedValue);
                }
                // Keyed on the current command, so each new command cancels the running effect and
                // starts the remembered body. That body reads the latest command from the state
                // when it runs and passes it to the job.
                Updater.LaunchedEffect(composer, navCommand, (Function2) objRememberedValue);
                // Branch order sets priority: on TV the QR screen is shown regardless of store or
                // billing. Otherwise, for example, a Play install whose billing is not ready falls
                // through to the web screen with the state's URL.
                if (contextUtils.isTv()) {
                    // Each branch opens a group with its own key and closes it before leaving, so
                    // the composer can tell branches apart when the chosen branch changes between
                    // compositions.
                    composer.startReplaceGroup(1175846242);
                    UiState uiState = (UiState) Trace.collectAsStateWithLifecycle(uiStateFlow, composer).getValue();
                    boolean viewModelChanged = composer.changedInstance(paymentViewModel);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (viewModelChanged || objRememberedValue2 == empty) {
                        // A function object that forwards each UI action to the view model's
                        // onAction. Remembering it gives the screen a stable callback until the
                        // view model instance changes.
                        objRememberedValue2 = new InvalidationTracker$implementation$1(1, paymentViewModel, PaymentViewModel.class, "onAction", "onAction(Lvpn/base/presentation/VpnnAction;)V", 0, 26);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    QrScreenKt.QrScreen(uiState, (Function1) objRememberedValue2, null, composer, 8);
                    composer.end(false);
                } else {
                    boolean billingClientReady;
                    // Billing readiness is checked only for Play installs; every other install
                    // goes to the web screen.
                    if (contextUtils.isInstalledFromGooglePlay()) {
                        composer.startReplaceGroup(1175855683);
                        // Needs the hosting activity to be SingleActivity. Readiness is read once
                        // per composition and not observed, so a later change shows only after
                        // something else recomposes this screen.
                        billingClientReady = ((SingleActivity) composer.consume(LocalActivityKt.LocalActivity)).getBillingClient().isReady();
                        composer.end(false);
                    } else {
                        // This empty group keeps the structure of this path parallel to the Play
                        // path.
                        composer.startReplaceGroup(2091789042);
                        composer.end(false);
                        billingClientReady = false;
                    }
                    if (billingClientReady) {
                        composer.startReplaceGroup(1175856299);
                        UiState uiState2 = (UiState) Trace.collectAsStateWithLifecycle(uiStateFlow, composer).getValue();
                        // Effects start from the none value, so the screen has an effect before
                        // the flow first emits.
                        VpnnEffect vpnnEffect = (VpnnEffect) Trace.collectAsStateWithLifecycle(paymentViewModel.effect, BaseEffect$None.INSTANCE, composer).getValue();
                        boolean viewModelChanged = composer.changedInstance(paymentViewModel);
                        Object objRememberedValue3 = composer.rememberedValue();
                        if (viewModelChanged || objRememberedValue3 == empty) {
                            objRememberedValue3 = new InvalidationTracker$implementation$1(1, paymentViewModel, PaymentViewModel.class, "onAction", "onAction(Lvpn/base/presentation/VpnnAction;)V", 0, 27);
                            composer.updateRememberedValue(objRememberedValue3);
                        }
                        QrScreenKt.GooglePayScreen(uiState2, vpnnEffect, (Function1) objRememberedValue3, composer, 8);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1175865669);
                        String url = ((UiState) Trace.collectAsStateWithLifecycle(uiStateFlow, composer).getValue()).url;
                        boolean viewModelChanged = composer.changedInstance(paymentViewModel);
                        Object objRememberedValue4 = composer.rememberedValue();
                        if (viewModelChanged || objRememberedValue4 == empty) {
                            objRememberedValue4 = new InvalidationTracker$implementation$1(1, paymentViewModel, PaymentViewModel.class, "onAction", "onAction(Lvpn/base/presentation/VpnnAction;)V", 0, 28);
                            composer.updateRememberedValue(objRememberedValue4);
                        }
                        QrScreenKt.WebScreen(url, (Function1) objRememberedValue4, composer, 0);
                        composer.end(false);
                    }
                }
                return Unit.INSTANCE;
            }
            // Any screenId other than 0 lands here. It repeats the view model lookup and
            // navigation effect setup of case 0.
            default: {
                // Web view screen for the URL carried by the route
                NavBackStackEntry navBackStackEntry2 = (NavBackStackEntry) backStackEntry;
                GapComposer composer2 = (GapComposer) composerObj;
                ViewModelStoreOwner viewModelStoreOwnerCurrent2 = LocalViewModelStoreOwner.getCurrent(composer2);
                if (viewModelStoreOwnerCurrent2 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                CreationExtras extras2 = CreationExtrasExtKt.defaultExtras(viewModelStoreOwnerCurrent2);
                Scope koinScope2 = KoinApplicationKt.currentKoinScope(composer2);
                PaymentViewModel paymentViewModel2 = (PaymentViewModel) GetViewModelKt.resolveViewModel(
                        Reflection.getOrCreateKotlinClass(PaymentViewModel.class),
                        viewModelStoreOwnerCurrent2.getViewModelStore(), extras2, koinScope2);
                MutableState navCommandState2 = Trace.collectAsStateWithLifecycle(paymentViewModel2.routeNavigator.navCommandFlow, composer2);
                NavCommand navCommand2 = (NavCommand) navCommandState2.getValue();
                boolean effectChanged2 = composer2.changedInstance(this.job) | composer2.changed(navCommandState2);
                Object objRememberedValue5 = composer2.rememberedValue();
                if (effectChanged2 || objRememberedValue5 == empty) {
                    objRememberedValue5 = new PaymentNavCommandEffect(this.job, navCommandState2);
                    composer2.updateRememberedValue(objRememberedValue5);
                }
                Updater.LaunchedEffect(composer2, navCommand2, (Function2) objRememberedValue5);
                // Here the URL comes from the destination decoded out of the back stack entry's
                // arguments, not from the view model state as in the payment branch's web
                // fallback.
                String url2 = ((WebViewDestination) MathKt.toRoute(navBackStackEntry2, Reflection.getOrCreateKotlinClass(WebViewDestination.class))).url;
                boolean viewModelChanged2 = composer2.changedInstance(paymentViewModel2);
                Object objRememberedValue6 = composer2.rememberedValue();
                if (viewModelChanged2 || objRememberedValue6 == empty) {
                    // Same forwarding callback as in case 0, remembered in this branch's own slot.
                    objRememberedValue6 = new InvalidationTracker$implementation$1(1, paymentViewModel2, PaymentViewModel.class, "onAction", "onAction(Lvpn/base/presentation/VpnnAction;)V", 0, 29);
                    composer2.updateRememberedValue(objRememberedValue6);
                }
                QrScreenKt.WebScreen(url2, (Function1) objRememberedValue6, composer2, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
