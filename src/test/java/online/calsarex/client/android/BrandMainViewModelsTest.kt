/*
 * Signs in through the UI, then takes both main view models from the app's Koin and sends each an
 * OnStart action with the activity. It then polls their UI state until both have loaded the
 * account or ten seconds pass. The assertions check the state as the trial account shows it, and
 * the view models' scopes are cancelled at the end either way.
 */
package online.calsarex.client.android

import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.cancel
import online.calsarex.client.android.main.peremen.PeremenMainViewModel
import online.calsarex.client.android.main.presentation.base.MainAction
import online.calsarex.client.android.main.vpneko.VPNekoMainScreenState
import online.calsarex.client.android.main.vpneko.VPNekoMainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.GraphicsMode

/**
 * The VPNeko and Peremen main view models registered in main/DI.kt: resolved from the started app's
 * Koin after an e-mail sign-in, each loads the (trial) account when started.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrandMainViewModelsTest : AppTest() {
    @Test
    fun brandMainViewModelsLoadTheAccountOnStart() {
        val driver = AppDriver(rule)
        driver.signInByEmail()
        val koin = GlobalContext.get()
        val vpneko = koin.get<VPNekoMainViewModel>()
        val peremen = koin.get<PeremenMainViewModel>()
        try {
            // Before OnStart neither view model has loaded anything, so the later checks see the
            // effect of OnStart alone.
            assertTrue(!vpneko.uiState.value.subscriptionDataLoaded && !peremen.uiState.value.isConnectButtonEnabled)
            vpneko.onAction(MainAction.OnStart(rule.activity))
            peremen.onAction(MainAction.OnStart(rule.activity))
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end &&
                !(vpneko.uiState.value.subscriptionDataLoaded && peremen.uiState.value.isConnectButtonEnabled)
            ) {
                // waitFor moves real time and the main looper, which lets the loading coroutines
                // and their network calls finish.
                driver.waitFor(100)
            }
            val state = vpneko.uiState.value
            assertTrue(state.subscriptionDataLoaded)
            assertEquals(VPNekoMainScreenState.SubscriptionStatus.TRIAL, state.subscriptionStatus)
            assertTrue(state.isConnectButtonEnabled)
            // A trial account must come with a non-empty expiry label.
            assertTrue(state.subscriptionExpireDateLabel.isNotEmpty())
            assertTrue(peremen.uiState.value.isConnectButtonEnabled)
        } finally {
            // Their timers and collectors run in viewModelScope; nothing else clears these two.
            vpneko.viewModelScope.cancel()
            peremen.viewModelScope.cancel()
        }
    }
}
