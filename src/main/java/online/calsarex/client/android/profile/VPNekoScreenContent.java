/*
 * Renders one of two destinations in a navigation graph: Function4 receives the animated content
 * scope, back stack entry, composer and change flags, and the screen field picks the branch. Each
 * branch resolves its view model through Koin from the current ViewModelStoreOwner and collects
 * the view model's navigation command flow. It relays each command to the handler through a
 * LaunchedEffect, then collects UI state and events and passes them, with an action callback, to
 * the screen composable. Remembered slots keep the effect and the callback stable across
 * recompositions until their inputs change.
 */
package online.calsarex.client.android.profile;

import androidx.compose.animation.AnimatedContentScopeImpl;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;
import com.google.android.gms.common.api.Api;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.UStringsKt;
import kotlinx.coroutines.CoroutineScope;
import online.calsarex.client.android.core.Event;
import online.calsarex.client.android.navigation.NavCommand;
import online.calsarex.client.android.profile.vpneko.LogoutDialogKt;
import online.calsarex.client.android.profile.vpneko.VPNekoProfileScreenState;
import online.calsarex.client.android.profile.vpneko.VPNekoProfileVM;
import online.calsarex.client.android.profile.vpneko.VPNekoSettingsScreenState;
import online.calsarex.client.android.profile.vpneko.VPNekoSettingsVM;
import org.koin.androidx.compose.ViewModelInternalsKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;

/* Composable content of the VPNeko graph: screen 0 is the profile, any other value the settings. */
public final class VPNekoScreenContent implements Function4 {
    /**
     * 0 selects the profile branch; every other value, negatives included, falls to the settings
     * branch.
     */
    public final int screen;
    /**
     * Handler given to each NavCommandEffect; a new instance here rebuilds the remembered effect.
     */
    public final Api handler;

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object animatedContentScope, Object backStackEntry, Object composer, Object changed) {
        // Arguments arrive untyped through Function4, so passing other types fails with
        // ClassCastException; the fourth argument is never read.
        AnimatedContentScopeImpl composable = (AnimatedContentScopeImpl) animatedContentScope;
        NavBackStackEntry it = (NavBackStackEntry) backStackEntry;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Unit unit = Unit.INSTANCE;
        Api api = this.handler;
        switch (this.screen) {
            case 0:
                // Both null checks run before any group is started, so a null receiver or entry
                // throws before composition work begins.
                Intrinsics.checkNotNullParameter(composable, "$this$composable");
                Intrinsics.checkNotNullParameter(it, "it");
                composerImpl.startReplaceableGroup(-1614864554);
                ViewModelStoreOwner profileOwner = LocalViewModelStoreOwner.getCurrent(composerImpl);
                // Without an owner there is no ViewModelStore to hold the view model, so rendering
                // stops with an exception.
                if (profileOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                KClass profileClass = Reflection.getOrCreateKotlinClass(VPNekoProfileVM.class);
                CreationExtras profileExtras = ViewModelInternalsKt.defaultExtras(profileOwner, composerImpl);
                Scope profileScope = KoinApplicationKt.currentKoinScope(composerImpl);
                ViewModelStore profileStore = profileOwner.getViewModelStore();
                // Reuses the instance this store already holds for the class, or else has Koin
                // create it from the current scope, so recompositions keep one view model.
                Object resolvedProfileVM = GetViewModelKt.resolveViewModel(profileClass, profileStore, profileExtras, profileScope);
                composerImpl.endReplaceableGroup();
                VPNekoProfileVM profileVM = (VPNekoProfileVM) resolvedProfileVM;
                // Holds the latest command from the navigator's flow; its value becomes the
                // effect's key below.
                MutableState profileNavState = UStringsKt.collectAsStateWithLifecycle(profileVM.getRouteNavigator().getNavCommandFlow(), composerImpl);
                NavCommand profileNavCommand = (NavCommand) profileNavState.getValue();
                // Uses | rather than || so both change checks run and record their slots on every
                // composition.
                boolean profileNavChanged = composerImpl.changedInstance(this.handler) | composerImpl.changed(profileNavState);
                Object profileEffect = composerImpl.rememberedValue();
                Object empty = Composer.Companion.Empty;
                // The slot holds the Empty marker on first composition, so the effect is built
                // then, and again whenever the handler or the state object changes.
                if (profileNavChanged || profileEffect == empty) {
                    profileEffect = new NavCommandEffect(this.handler, profileNavState);
                    composerImpl.updateRememberedValue(profileEffect);
                }
                // Keyed on the current command: a new command cancels the running effect and
                // starts it again, which passes that command to the handler, while an equal
                // command does not relaunch it.
                AnchoredGroupPath.LaunchedEffect(composerImpl, profileNavCommand, (Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object>) (Function2) profileEffect);
                MutableState profileUiState = UStringsKt.collectAsStateWithLifecycle(profileVM.getUiState(), composerImpl);
                MutableState profileEvents = UStringsKt.collectAsStateWithLifecycle(profileVM.getEvents(), composerImpl);
                boolean profileVMChanged = composerImpl.changedInstance(profileVM);
                Object profileOnAction = composerImpl.rememberedValue();
                // The callback is rebuilt only for a new view model instance, so the screen
                // receives the same lambda across recompositions.
                if (profileVMChanged || profileOnAction == empty) {
                    profileOnAction = (Function1<ProfileAction, Unit>) action -> {
                        profileVM.onAction(action);
                        return Unit.INSTANCE;
                    };
                    composerImpl.updateRememberedValue(profileOnAction);
                }
                // The final 0 passes no change flags, so the screen compares all of its parameters
                // itself.
                LogoutDialogKt.VPNekoProfileScreen((VPNekoProfileScreenState) profileUiState.getValue(), (Event) profileEvents.getValue(), (Function1) profileOnAction, composerImpl, 0);
                break;
            // Mirrors the profile branch, with VPNekoSettingsVM and VPNekoSettingsScreen in place
            // of the profile types.
            default:
                Intrinsics.checkNotNullParameter(composable, "$this$composable");
                Intrinsics.checkNotNullParameter(it, "it");
                composerImpl.startReplaceableGroup(-1614864554);
                ViewModelStoreOwner settingsOwner = LocalViewModelStoreOwner.getCurrent(composerImpl);
                if (settingsOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                KClass settingsClass = Reflection.getOrCreateKotlinClass(VPNekoSettingsVM.class);
                CreationExtras settingsExtras = ViewModelInternalsKt.defaultExtras(settingsOwner, composerImpl);
                Scope settingsScope = KoinApplicationKt.currentKoinScope(composerImpl);
                ViewModelStore settingsStore = settingsOwner.getViewModelStore();
                Object resolvedSettingsVM = GetViewModelKt.resolveViewModel(settingsClass, settingsStore, settingsExtras, settingsScope);
                composerImpl.endReplaceableGroup();
                VPNekoSettingsVM settingsVM = (VPNekoSettingsVM) resolvedSettingsVM;
                MutableState settingsNavState = UStringsKt.collectAsStateWithLifecycle(settingsVM.getRouteNavigator().getNavCommandFlow(), composerImpl);
                NavCommand settingsNavCommand = (NavCommand) settingsNavState.getValue();
                boolean settingsNavChanged = composerImpl.changedInstance(this.handler) | composerImpl.changed(settingsNavState);
                Object settingsEffect = composerImpl.rememberedValue();
                Object settingsEmpty = Composer.Companion.Empty;
                if (settingsNavChanged || settingsEffect == settingsEmpty) {
                    // api was read from the same handler field at the top, so both branches send
                    // commands to one handler.
                    settingsEffect = new NavCommandEffect(api, settingsNavState);
                    composerImpl.updateRememberedValue(settingsEffect);
                }
                AnchoredGroupPath.LaunchedEffect(composerImpl, settingsNavCommand, (Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object>) (Function2) settingsEffect);
                MutableState settingsUiState = UStringsKt.collectAsStateWithLifecycle(settingsVM.getUiState(), composerImpl);
                MutableState settingsEvents = UStringsKt.collectAsStateWithLifecycle(settingsVM.getEvents(), composerImpl);
                boolean settingsVMChanged = composerImpl.changedInstance(settingsVM);
                Object settingsOnAction = composerImpl.rememberedValue();
                // Like the profile branch, the rebuild compares against settingsEmpty, the same
                // Empty marker.
                if (settingsVMChanged || settingsOnAction == settingsEmpty) {
                    settingsOnAction = (Function1<ProfileAction, Unit>) action -> {
                        settingsVM.onAction(action);
                        return Unit.INSTANCE;
                    };
                    composerImpl.updateRememberedValue(settingsOnAction);
                }
                LogoutDialogKt.VPNekoSettingsScreen((VPNekoSettingsScreenState) settingsUiState.getValue(), (Event) settingsEvents.getValue(), (Function1) settingsOnAction, composerImpl, 0);
                break;
        }
        // Always returns Unit; the screen is produced through the composer, not through the return
        // value.
        return unit;
    }

    public VPNekoScreenContent(Api handler, int screen) {
        this.screen = screen;
        this.handler = handler;
    }
}
