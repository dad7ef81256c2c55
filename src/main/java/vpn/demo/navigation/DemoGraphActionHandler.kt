/*
 * Routes one action object to one of several view models, chosen by protocolModeCellView, and
 * returns Unit except when the profile branch meets an action it does not handle. Mode 0 rewrites
 * the demo view model's uiState in a compare-and-set loop, then launches a coroutine in its
 * viewModelScope. Mode 1 maps each ProfileAction on CommonProfileVM to navigation, a browser link,
 * a state reset or a coroutine. Mode 2 maps SupportAction values on CommonFaqVM to navigation
 * commands, and every other mode passes the action to CommonSupportVM.onAction. The receiver and
 * argument are cast with plain `as`, so a mismatched pairing fails with ClassCastException.
 */
package vpn.demo.navigation

import androidx.collection.`ObjectListKt$$ExternalSyntheticOutline0`
import androidx.lifecycle.ViewModelKt

import kotlin.Unit
import kotlin.collections.CollectionsKt
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.JobKt

import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.navigation.NavCommand.NavigateToSupportFaqScreen
import online.calsarex.client.android.profile.Logout
import online.calsarex.client.android.profile.ProfileAction
import online.calsarex.client.android.profile.ProfileAction.BackAction
import online.calsarex.client.android.profile.ProfileAction.ConfirmProtocolChange
import online.calsarex.client.android.profile.ProfileAction.DismissProtocolChange
import online.calsarex.client.android.profile.ProfileAction.LoginAsGuest
import online.calsarex.client.android.profile.ProfileAction.LogoutConfirmed
import online.calsarex.client.android.profile.ProfileAction.LogoutDialogSkipped
import online.calsarex.client.android.profile.ProfileAction.OnCommonProfileMenuItemClick
import online.calsarex.client.android.profile.ProfileAction.OnLoginItemClick
import online.calsarex.client.android.profile.ProfileAction.OnProtocolModeSelected
import online.calsarex.client.android.profile.ProfileAction.OnRetryClick
import online.calsarex.client.android.profile.ProfileAction.OnStart
import online.calsarex.client.android.profile.ProfileAction.OpenPayment
import online.calsarex.client.android.profile.ProfileAction.OpenTelegram
import online.calsarex.client.android.profile.Support
import online.calsarex.client.android.profile.navigation.ProfileNavCommand.NavigateToEmailLogin
import online.calsarex.client.android.profile.navigation.ProfileNavCommand.NavigateToPayment
import online.calsarex.client.android.profile.navigation.ProfileNavCommand.NavigateToSupport
import online.calsarex.client.android.profile.presentation.CommonProfileScreenState
import online.calsarex.client.android.profile.presentation.CommonProfileVM
import online.calsarex.client.android.profile.presentation.CommonProfileVM1
import online.calsarex.client.android.profile.presentation.CommonProfileVMLoadUserData
import online.calsarex.client.android.profile.presentation.CommonProfileVMLogout
import online.calsarex.client.android.profile.presentation.CommonProfileVMSelectProtocolMode
import online.calsarex.client.android.support.SupportAction
import online.calsarex.client.android.support.SupportAction.BackAction as SupportBackAction
import online.calsarex.client.android.support.SupportAction.NavigateToChangeServer
import online.calsarex.client.android.support.SupportAction.OpenSupportWebScreen
import online.calsarex.client.android.support.SupportAction.RequestSupport
import online.calsarex.client.android.support.navigation.SupportNavCommand.NavigateToChangeServer as SupportNavigateToChangeServer
import online.calsarex.client.android.support.navigation.SupportNavCommand.NavigateToRequestSupport
import online.calsarex.client.android.support.navigation.SupportNavCommand.NavigateToSupportWebScreen
import online.calsarex.client.android.support.presentation.faq.CommonFaqVM
import online.calsarex.client.android.support.presentation.support.CommonSupportVM
import online.calsarex.client.android.tunnel.TunnelManager

import vpn.base.presentation.VpnnAction
import vpn.core.tunnel.VpnTunnelState
import vpn.demo.presentation.DemoAction.ButtonAction
import vpn.demo.presentation.DemoUiState
import vpn.demo.presentation.DemoViewModel
import vpn.demo.presentation.DemoViewModelHandleButtonAction2

import yads.BranchErrorThrower

// Bound "onAction" reference; protocolModeCellView selects which view model it forwards to
class DemoGraphActionHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val protocolModeCellView: Int
) : FunctionReferenceImpl(arity, flags, owner, boundReceiver, name, signature), Function1<Any?, Any?> {

    /**
     * The action arrives as Any? because the reference is used as a Function1; each branch casts
     * both the argument and the bound receiver to the types it expects.
     */
    override fun invoke(arg: Any?): Any? {

        val obj = arg
        val operation = Unit
        // NavGraphLambda1 builds this reference with selector 0 for DemoViewModel and with
        // selector 1 for CommonProfileVM, so those pairings decide which casts below succeed.
        when (protocolModeCellView) {
            0 -> {
                val vpnnAction = obj as VpnnAction
                val demoViewModel = this.receiver as DemoViewModel
                // Any VpnnAction other than ButtonAction is ignored in this mode and still returns
                // Unit.
                if (vpnnAction is ButtonAction) {
                    val buttonValue = vpnnAction.i
                    val state = demoViewModel.uiState
                    // retry until the state flow accepts the updated labels
                    while (true) {
                        // A fresh snapshot is read on each pass. If another writer replaced the
                        // value between this read and compareAndSet, the loop rereads and rebuilds
                        // both labels from the newer state, so that update is not lost.
                        val current = state.value as DemoUiState
                        val label = "generate next integer after " + buttonValue
                        // Two chained copies each overwrite one label: the first with text such as
                        // "generate next integer after 7" for buttonValue 7, the second with a
                        // string built from buttonValue, "is " and " even?...".
                        val satellite = DemoUiState.`copy$default`(current, null, label, 1)
                        if (state.compareAndSet(current, DemoUiState.`copy$default`(satellite, `ObjectListKt$$ExternalSyntheticOutline0`.m(buttonValue, "is ", " even?..."), null, 2))) break
                    }
                    // The coroutine starts only after compareAndSet has succeeded, so the state
                    // already holds both new labels when DemoViewModelHandleButtonAction2 runs
                    // with the same buttonValue.
                    JobKt.`launch$default`(ViewModelKt.getViewModelScope(demoViewModel), null, null, DemoViewModelHandleButtonAction2(demoViewModel, buttonValue, null), 3)
                }
                return operation
            }

            1 -> {
                val profileAction = obj as ProfileAction
                val commonProfileVM = this.receiver as CommonProfileVM
                // contextUtils is read once and shared by the Telegram and payment branches, which
                // both open a browser link.
                val contextUtils8 = commonProfileVM.contextUtils
                if (profileAction is BackAction) {
                    commonProfileVM.navigate(NavCommand.Back.INSTANCE)
                } else if (profileAction is OpenTelegram) {
                    // The channel name comes from remoteConfigRepository at click time, so a
                    // changed remote value takes effect on the next click without rebuilding
                    // anything.
                    contextUtils8.openLinkInBrowser("https://t.me/" + commonProfileVM.remoteConfigRepository.getTgChannel())
                } else if (profileAction is OnCommonProfileMenuItemClick) {
                    val profileMenuItem = profileAction.item
                    // Menu items are compared by equality with singleton objects; an item that is
                    // neither Support nor Logout falls through and does nothing.
                    if (profileMenuItem == Support.INSTANCE) {
                        // The full support screen opens only when the tunnel state is identical to
                        // VpnTunnelState.UP; every other tunnel state sends the user to the FAQ
                        // screen instead.
                        val command = if ((commonProfileVM.tunnelManager as TunnelManager).tunnelState.value === VpnTunnelState.UP) NavigateToSupport.INSTANCE else NavigateToSupportFaqScreen.INSTANCE
                        commonProfileVM.navigate(command)
                    } else if (profileMenuItem == Logout.INSTANCE) {
                        // Logout from the menu launches CommonProfileVM1 with trailing argument 1
                        // on the scope's default dispatcher; LogoutDialogSkipped below launches
                        // the same class with 2.
                        JobKt.`launch$default`(ViewModelKt.getViewModelScope(commonProfileVM), null, null, CommonProfileVM1(commonProfileVM, null, 1), 3)
                    }
                } else if (profileAction is OpenPayment) {
                    val purchase = commonProfileVM.cashedGPaySubscription
                    // With a cached subscription the user goes to the Google Play subscriptions
                    // page for its product and package; without one, the in-app payment
                    // destination opens.
                    if (purchase != null) {
                        val arrayList = purchase.products
                        // CollectionsKt.first throws NoSuchElementException on an empty list, so
                        // this path needs the cached purchase to list at least one product.
                        val str = CollectionsKt.first(arrayList) as String
                        val purchase2 = commonProfileVM.cashedGPaySubscription
                        var obj24: String? = null
                        if (purchase2 != null) {
                            obj24 = purchase2.zzc.optString("packageName")
                        }
                        contextUtils8.openLinkInBrowser("https://play.google.com/store/account/subscriptions?product=" + str + "&package=" + obj24)
                    } else {
                        commonProfileVM.navigate(NavigateToPayment.INSTANCE)
                    }
                } else if (profileAction is OnLoginItemClick) {
                    commonProfileVM.navigate(NavigateToEmailLogin.INSTANCE)
                } else if (profileAction is LoginAsGuest) {
                    // Guest login runs CommonProfileVMLogout with argument 1 on Dispatchers.IO,
                    // while LogoutConfirmed runs the same class with 0 on the scope's default
                    // dispatcher.
                    JobKt.`launch$default`(ViewModelKt.getViewModelScope(commonProfileVM), Dispatchers.IO, null, CommonProfileVMLogout(commonProfileVM, null, 1), 2)
                } else if (profileAction is LogoutConfirmed) {
                    JobKt.`launch$default`(ViewModelKt.getViewModelScope(commonProfileVM), null, null, CommonProfileVMLogout(commonProfileVM, null, 0), 3)
                } else if (profileAction is LogoutDialogSkipped) {
                    JobKt.`launch$default`(ViewModelKt.getViewModelScope(commonProfileVM), null, null, CommonProfileVM1(commonProfileVM, null, 2), 3)
                } else if (profileAction is OnProtocolModeSelected) {
                    val protocolMode = profileAction.mode
                    // Selecting a mode and confirming a change both run
                    // CommonProfileVMSelectProtocolMode on Dispatchers.IO; selecting passes the
                    // chosen mode, and confirming uses a constructor that takes no mode.
                    JobKt.`launch$default`(ViewModelKt.getViewModelScope(commonProfileVM), Dispatchers.IO, null, CommonProfileVMSelectProtocolMode(commonProfileVM, protocolMode, null), 2)
                } else if (profileAction == ConfirmProtocolChange.INSTANCE) {
                    JobKt.`launch$default`(ViewModelKt.getViewModelScope(commonProfileVM), Dispatchers.IO, null, CommonProfileVMSelectProtocolMode(commonProfileVM, null), 2)
                } else if (profileAction == DismissProtocolChange.INSTANCE) {
                    val satellite = commonProfileVM._uiState

                    // retry until the state flow accepts the reset state
                    while (true) {
                        // This uses the same compare-and-set retry as the demo branch, so a
                        // concurrent state update is never replaced by a stale copy.
                        val insetsCache = satellite.value as CommonProfileScreenState
                        // Only the pending protocol change is cleared; all other fields are copied.
                        val baseCommonProfileScreenState = insetsCache.hideProtocolChangeConfirm()
                        if (satellite.compareAndSet(insetsCache, baseCommonProfileScreenState)) break
                    }
                } else if (profileAction is OnStart) {
                    val singleActivity = profileAction.activity
                    // OnStart and OnRetryClick launch the same CommonProfileVMLoadUserData job
                    // with the action's activity, so a retry repeats the initial load exactly.
                    JobKt.`launch$default`(ViewModelKt.getViewModelScope(commonProfileVM), Dispatchers.IO, null, CommonProfileVMLoadUserData(commonProfileVM, singleActivity, null), 2)
                } else {
                    if (profileAction !is OnRetryClick) {
                        // A ProfileAction not matched above reaches BranchErrorThrower.raise();
                        // the null result is returned only if raise() returns normally.
                        BranchErrorThrower.raise()
                        return null
                    }
                    val singleActivity2 = profileAction.activity
                    JobKt.`launch$default`(ViewModelKt.getViewModelScope(commonProfileVM), Dispatchers.IO, null, CommonProfileVMLoadUserData(commonProfileVM, singleActivity2, null), 2)
                }
                return operation
            }

            2 -> {
                val faqAction = obj as SupportAction
                val commonFaqVM = this.receiver as CommonFaqVM
                // FAQ actions other than the four handled here are silently ignored and still
                // return Unit.
                if (faqAction is SupportBackAction) {
                    commonFaqVM.navigate(NavCommand.Back.INSTANCE)
                } else if (faqAction is RequestSupport) {
                    // The request-support command carries the contextUtils.isTv() result, which is
                    // read at the moment of the click.
                    commonFaqVM.navigate(NavigateToRequestSupport(commonFaqVM.contextUtils.isTv()))
                } else if (faqAction is NavigateToChangeServer) {
                    commonFaqVM.navigate(SupportNavigateToChangeServer.INSTANCE)
                } else if (faqAction is OpenSupportWebScreen) {
                    // The URL from the action is passed into the web-screen command unchanged.
                    commonFaqVM.navigate(NavigateToSupportWebScreen(faqAction.url))
                }
                return operation
            }

            3 -> {
                // Mode 3 hands the action over entirely, and CommonSupportVM.onAction decides what
                // each SupportAction does.
                val supportAction = obj as SupportAction
                (this.receiver as CommonSupportVM).onAction(supportAction)
                return operation
            }

            else -> {
                // Any selector value outside 0 to 3 takes the same path as 3.
                val supportAction = obj as SupportAction
                (this.receiver as CommonSupportVM).onAction(supportAction)
                return operation
            }
        }
    }
}
