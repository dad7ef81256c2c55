/*
 * A single suspend lambda class runs one of fourteen unrelated bodies chosen by classId, through
 * the usual path of invoke, then create, then invokeSuspend. These bodies compare flow states,
 * restart a cursor animation job, write a session id into preferences, route navigation commands
 * to a NavHostController, store a rewarded ad in UI state, forward commands to route navigators,
 * and copy debug text to the clipboard. For ids 0 to 2, receiver is the per-call argument. For the
 * other ids it is captured when the lambda is built. The navigation branches reset their command
 * flow to Idle only after a command they recognise has been handled.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.datastore.core

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.MutablePreferences
import androidx.navigation.NavHostController
import androidx.viewpager.widget.`ViewPager$4`
import com.google.android.gms.common.api.Api
import com.google.firebase.sessions.SessionDatastoreImpl.FirebaseSessionDataKeys
import com.yandex.mobile.ads.rewarded.RewardedAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import online.calsarex.client.android.changeserver.navigation.ChangeServerDestination
import online.calsarex.client.android.changeserver.navigation.ChangeServerNavCommand.NavigateToMain
import online.calsarex.client.android.changeserver.navigation.ChangeServerNavCommand.NavigateToSupport
import online.calsarex.client.android.keyrebind.navigation.KeyRebindNavigator
import online.calsarex.client.android.keyrebind.navigation.RebindNavCommand.NavToMain
import online.calsarex.client.android.keyrebind.navigation.RebindNavCommand.NavigateToLogin
import online.calsarex.client.android.login.EnterEmailDestination
import online.calsarex.client.android.login.LoginFlowType
import online.calsarex.client.android.main.CommonMainState
import online.calsarex.client.android.main.CommonMainViewModel
import online.calsarex.client.android.main.navigation.ExitDialogDestination
import online.calsarex.client.android.main.navigation.MainDestination
import online.calsarex.client.android.main.navigation.MainNavCommand.Back
import online.calsarex.client.android.main.navigation.MainNavCommand.LogOut
import online.calsarex.client.android.main.navigation.MainNavCommand.NavToPayment
import online.calsarex.client.android.main.navigation.MainNavCommand.NavigateToProfile
import online.calsarex.client.android.main.navigation.MainNavCommand.OpenChangeServerDialog
import online.calsarex.client.android.main.navigation.MainNavCommand.OpenExitDialog
import online.calsarex.client.android.main.navigation.MainNavCommand.OpenPremiumAd
import online.calsarex.client.android.main.navigation.MainNavCommand.OpenPremiumAppliedNotification
import online.calsarex.client.android.main.navigation.MainNavigator
import online.calsarex.client.android.main.navigation.MainPremiumAdDestination
import online.calsarex.client.android.main.navigation.MainPremiumAppliedNotificationDestination
import online.calsarex.client.android.main.presentation.base.BaseMainViewModel
import online.calsarex.client.android.main.presentation.model.AdWrapperVO
import online.calsarex.client.android.main.vpneko.VPNekoMainScreenState
import online.calsarex.client.android.main.vpneko.VPNekoMainViewModel
import online.calsarex.client.android.navigation.KeyRebindGraph
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.MainGraph
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.navigation.NavCommand.AppUpdate
import online.calsarex.client.android.navigation.NavCommand.Back as NavBack
import online.calsarex.client.android.navigation.NavCommand.Idle
import online.calsarex.client.android.navigation.NavCommand.KeyRebind
import online.calsarex.client.android.navigation.NavCommand.NavigateToHelp
import online.calsarex.client.android.navigation.NavCommand.OpenSupportBot
import online.calsarex.client.android.navigation.NavCommand.OpenTgBot
import online.calsarex.client.android.navigation.NavCommand.OpenTgChannel
import online.calsarex.client.android.navigation.Navigator
import online.calsarex.client.android.navigation.PaymentGraph
import online.calsarex.client.android.navigation.ProfileGraph
import online.calsarex.client.android.navigation.SupportBotDestination
import vpn.base.navigation.VpnnDestinations
import online.calsarex.client.android.navigation.navigateToHelp
import online.calsarex.client.android.navigation.navigateToUpdateScreen
import online.calsarex.client.android.navigation.openTgBotDialog
import online.calsarex.client.android.navigation.openTgChannelDialog
import online.calsarex.client.android.payment.navigation.PaymentNavCommand.GoBack
import online.calsarex.client.android.payment.navigation.PaymentNavCommand.NavigateToLogin as PaymentNavigateToLogin
import online.calsarex.client.android.payment.navigation.PaymentNavigator
import online.calsarex.client.android.profile.vpneko.VPNekoProfileVM
import online.calsarex.client.android.profile.vpneko.VPNekoSettingsVM
import online.calsarex.client.android.support.UiState
import online.calsarex.client.android.support.navigation.SupportDestination
import online.calsarex.client.android.support.vpneko.VPNekoHelpVM
import org.amnezia.awg.crypto.KeyPair
import org.koin.java.KoinJavaComponent

// Coroutine body shared by several lambdas; classId selects which one runs.
class SingleProcessDataStoreDataLambda(
    var receiver: Any?,
    val currentDownStreamFlowState: Any?,
    completion: Continuation<Any?>?,
    val classId: Int,
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Leaves receiver null. create uses this constructor for ids 0 to 2 and fills receiver right
     * after construction.
     */
    constructor(
        currentDownStreamFlowState: Any?,
        completion: Continuation<Any?>?,
        classId: Int,
    ) : this(null, currentDownStreamFlowState, completion, classId)

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The casts are unchecked because generics are erased, so nothing about the completion's
        // type is verified here.
        val continuation = completion as Continuation<Any?>
        val lambda = when (classId) {
            // These lambdas take their receiver from the call argument.
            0, 1, 2 -> SingleProcessDataStoreDataLambda(currentDownStreamFlowState, continuation, classId)
                .also { it.receiver = value }

            else -> SingleProcessDataStoreDataLambda(receiver, currentDownStreamFlowState, continuation, classId)
        }
        return lambda as Continuation<Unit>
    }

    /**
     * Builds a fresh instance through create and runs its body at once with a successful Unit
     * result.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        val lambda = create(p1, p2) as SingleProcessDataStoreDataLambda
        return when (classId) {
            // Ids 0 and 1 hand the body's Boolean back to the caller. Id 0 reports the state
            // comparison, and id 1 reports whether the new job was stored.
            0, 1 -> lambda.invokeSuspend(Result.success(Unit))
            else -> {
                // Every other id discards the body's value, so the caller always gets Unit.
                lambda.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Read once into locals. They serve as the comparison value for help commands and as the
        // value the navigation branches reset their flow to.
        val help = NavigateToHelp
        val idle = Idle
        // Rethrows any failure passed in before a branch runs; invoke itself always passes
        // success.
        result.getOrThrow()
        when (classId) {
            0 -> {
                val state = receiver as State<*>
                val state1 = currentDownStreamFlowState as State<*>
                // Uses identity (===), not equals. Example: if the same non-Data, non-Final
                // instance is both receiver and current state, the result is true. If the current
                // state is a Data or Final, the result is false even when it is the same object.
                return !(state1 is Data<*>) && !(state1 is Final<*>) && state === state1
            }

            1 -> {
                // The new animation coroutine gets the previous job; it is stored
                // only if no other job was set in the meantime.
                val scope = receiver as CoroutineScope
                val state = currentDownStreamFlowState as CursorAnimationState
                // getAndSet atomically takes the previous job out and empties the slot. launch
                // runs before compareAndSet, so the new coroutine starts even when the store fails
                // and the call returns false.
                val oldJob = state.animationJob.getAndSet(null) as Job?
                return state.animationJob.compareAndSet(
                    null,
                    scope.launch(
                        block = SimpleActorOfferLambda(oldJob, state, null, 13) as suspend CoroutineScope.() -> Unit,
                    ),
                )
            }

            2 -> {
                val preferences = receiver as MutablePreferences
                val s = currentDownStreamFlowState as String
                // Overwrites any earlier value under SESSION_ID. Receiver here is the
                // MutablePreferences passed in as the call argument.
                preferences[FirebaseSessionDataKeys.SESSION_ID] = s
                return Unit
            }

            3 -> {
                val api = receiver as com.google.android.gms.common.api.Api
                // The command is read from the MutableState at the moment this body runs, not when
                // the lambda was built.
                val value =
                    (currentDownStreamFlowState as MutableState<*>).value as
                            NavCommand
                // The controller comes from zaa and the navigator from zac of the same receiver.
                val navController = api.zaa as NavHostController
                // Commands are matched by equality. An unlisted command returns early without
                // touching the flow, so it stays pending.
                when {
                    value == NavBack -> {
                        navController.popBackStack()
                    }

                    value == OpenSupportBot -> {
                        navController.navigate(SupportBotDestination)
                    }

                    value == help -> {
                        navController.navigateToHelp()
                    }

                    value == NavigateToSupport -> {
                        navController.navigate(
                            SupportDestination,
                        ) {
                            // popUpTo keeps MainDestination (it is not inclusive) and clears
                            // whatever sits above it before pushing Support, so going back from
                            // Support lands on Main.
                            popUpTo(MainDestination)
                        }
                    }

                    value == NavigateToMain -> {
                        // Pops every entry above MainDestination while keeping Main itself on top.
                        navController.popBackStack(MainDestination, inclusive = false)
                    }

                    else -> return Unit
                }
                val navigator = api.zac as Navigator
                // Resets to idle only if the flow still holds this exact command. Example: after
                // NavBack is handled, if OpenSupportBot has already replaced it, the compareAndSet
                // fails and OpenSupportBot stays queued.
                navigator._navCommandFlow.compareAndSet(value, idle)
                return Unit
            }

            4 -> {
                val holder = receiver as `ViewPager$4`
                // Unlike id 3, the command arrives directly rather than through a MutableState.
                val command = currentDownStreamFlowState as NavCommand
                // The controller is read from mTempRect, and the navigator reset afterwards comes
                // from this$0.
                val navController = holder.mTempRect as NavHostController
                when {
                    // AppUpdate and OpenTgBot are matched by type because they carry data (a link,
                    // bot and payload). The remaining commands are compared by equality.
                    command is AppUpdate -> navController.navigateToUpdateScreen(
                        command.updateLink,
                    )

                    command is OpenTgBot -> navController.openTgBotDialog(
                        botLink = command.bot,
                        payload = command.payload,
                    )

                    command == NavToMain -> {
                        // Removing KeyRebindGraph inclusively keeps Back from returning to the
                        // rebind flow once Main is shown.
                        navController.navigate(MainGraph) {
                            popUpTo(KeyRebindGraph) {
                                inclusive = true
                            }
                        }
                    }

                    command == help -> {
                        navController.navigateToHelp()
                    }

                    command == NavigateToLogin -> {
                        // Pushed without popUpTo, so the key rebind screens stay on the back stack
                        // beneath Login.
                        navController.navigate(LoginGraph)
                    }

                    else -> return Unit
                }
                (holder.`this$0` as KeyRebindNavigator)._navCommandFlow.compareAndSet(command, idle)
                return Unit
            }

            5 -> {
                // The loop is a compare-and-set retry. If another writer changes the state between
                // the read and the write, the new state is rebuilt from the fresh value, so
                // concurrent updates are not lost.
                val state = (receiver as CommonMainViewModel)._uiState
                val it = currentDownStreamFlowState as RewardedAd
                var value: CommonMainState
                do {
                    value = state.value as CommonMainState
                    // The same RewardedAd is wrapped again on each retry, with the other two
                    // wrapper fields left null.
                    val newValue = value.setShowAd(AdWrapperVO(it, null, null))
                } while (!state.compareAndSet(value, newValue))
                return Unit
            }

            6 -> {
                val api = receiver as com.google.android.gms.common.api.Api
                val value =
                    (currentDownStreamFlowState as MutableState<*>).value as
                            NavCommand
                val navController = api.zaa as NavHostController
                when {
                    // Type checks with is match any instance of a command class. The equality
                    // checks further down match single objects.
                    value is OpenExitDialog -> {
                        navController.navigate(
                            ExitDialogDestination,
                        )
                    }

                    value is Back -> {
                        navController.popBackStack()
                    }

                    // Popping MainGraph inclusively leaves Login with no main screens under it, so
                    // Back after logout cannot return to Main.
                    value is LogOut -> {
                        navController.navigate(
                            LoginGraph
                        ) {
                            popUpTo(MainGraph) {
                                inclusive = true
                            }
                        }
                    }

                    value is NavToPayment -> {
                        navController.navigate(PaymentGraph)
                    }

                    value is AppUpdate -> navController.navigateToUpdateScreen(
                        value.updateLink,
                    )

                    value is OpenTgChannel -> navController.openTgChannelDialog(
                        channelUrl = value.channel,
                    )

                    value is OpenTgBot -> navController.openTgBotDialog(
                        botLink = value.bot,
                        payload = value.payload,
                    )

                    value is OpenSupportBot -> {
                        navController.navigate(SupportBotDestination)
                    }

                    value == OpenChangeServerDialog -> {
                        navController.navigate(
                            ChangeServerDestination,
                        )
                    }

                    // Like LogOut, this clears MainGraph entirely before entering the key rebind
                    // graph.
                    value == KeyRebind -> {
                        navController.navigate(
                            KeyRebindGraph,
                        ) {
                            popUpTo(MainGraph) {
                                inclusive = true
                            }
                        }
                    }

                    value == OpenPremiumAppliedNotification -> {
                        navController.navigate(
                            MainPremiumAppliedNotificationDestination
                        )
                    }

                    value == OpenPremiumAd -> {
                        navController.navigate(
                            MainPremiumAdDestination
                        )
                    }

                    // Profile is pushed on top of Main without any popUpTo.
                    value == NavigateToProfile -> navController.navigate(
                        ProfileGraph,
                    )

                    value == help -> {
                        navController.navigateToHelp()
                    }

                    else -> return Unit
                }
                val navigator = api.zac as MainNavigator
                // This navigator's flow is reached through navCommandFlow rather than
                // _navCommandFlow. The reset still happens only when the flow holds the handled
                // command.
                navigator.navCommandFlow.compareAndSet(value, idle)
                return Unit
            }

            // Forwards the destination to the route navigator and clears no flow here.
            7 -> {
                (receiver as BaseMainViewModel).routeNavigator.navigateToRoute(
                    currentDownStreamFlowState as VpnnDestinations,
                )
                return Unit
            }

            8 -> {
                // Same retry pattern as id 5, with the new state built through copy so every other
                // field is kept.
                val state = (receiver as VPNekoMainViewModel)._uiState
                val it = currentDownStreamFlowState as RewardedAd
                var value: VPNekoMainScreenState
                do {
                    value = state.value as VPNekoMainScreenState
                    val newValue = value.copy(
                        showAd = AdWrapperVO(it, null, null)
                    )
                } while (!state.compareAndSet(value, newValue))
                return Unit
            }

            9 -> {
                val pair = receiver as KeyPair
                val value = (currentDownStreamFlowState as MutableState<*>).value as NavCommand
                // The controller is read from privateKey and the navigator from publicKey of the
                // receiver, which are used as they stand.
                val navController = pair.privateKey as NavHostController
                when (value) {
                    is GoBack -> navController.popBackStack()
                    is PaymentNavigateToLogin -> navController.navigate(
                        EnterEmailDestination(LoginFlowType.Payment),
                    ) {
                        // Removing PaymentGraph inclusively keeps Back from the email screen from
                        // re-entering payment.
                        popUpTo(PaymentGraph) {
                            inclusive = true
                        }
                    }

                    else -> return Unit
                }
                val navigator = pair.publicKey as PaymentNavigator
                // Any command other than the two payment ones returned earlier, so only handled
                // commands are cleared here.
                navigator._navCommandFlow.compareAndSet(value, idle)
                return Unit
            }

            10 -> {
                val vm = receiver as VPNekoProfileVM
                val command = currentDownStreamFlowState as NavCommand
                // Passes the command on to the route navigator unchanged and does no reset in this
                // body.
                vm.routeNavigator.sendNavigationCommand(command)
                return Unit
            }

            11 -> {
                val vm = receiver as VPNekoSettingsVM
                val command = currentDownStreamFlowState as NavCommand
                // Same forwarding as id 10, with a settings view model as the receiver.
                vm.routeNavigator.sendNavigationCommand(command)
                return Unit
            }

            12 -> {
                // The receiver must be an Activity, or the cast throws ClassCastException.
                val context: Context = receiver as Activity
                val state = currentDownStreamFlowState as UiState
                val debugString = KoinJavaComponent.formatDebugInfo(state)
                // The cast to a non-null ClipboardManager throws if getSystemService returns null.
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                        as ClipboardManager
                // Replaces the current clipboard contents with the formatted state, stored as
                // plain text with the label "debug".
                clipboard.setPrimaryClip(
                    ClipData.newPlainText("debug", debugString)
                )
                return Unit
            }

            else -> {
                // Every classId not matched above lands here, so an id outside 0 to 12 needs a
                // VPNekoHelpVM receiver or the cast throws.
                val routeNavigator = (receiver as VPNekoHelpVM).routeNavigator
                val command = currentDownStreamFlowState as NavCommand
                val impl = routeNavigator._navCommandFlow
                // Passes null as the first argument to updateState along with the command.
                impl.updateState(null, command)
                return Unit
            }
        }
    }
}
