package online.calsarex.client.android

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import vpn.demo.presentation.DemoAction
import vpn.demo.presentation.DemoViewModel

/** The demo feature (registered in the root graph, opened by nothing): its button fetches the country. */
@RunWith(AndroidJUnit4::class)
class DemoTest : AppTest() {
    @Test
    fun buttonShowsTheCountryFromGeoIp() {
        // Built before Koin is read; its waitFor is what lets time pass in the polling loop.
        val driver = AppDriver(rule)
        val viewModel = GlobalContext.get().get<DemoViewModel>()
        viewModel.onAction(DemoAction.ButtonAction(4))
        assertTrue(viewModel.uiState.value.button.contains("4"))
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !viewModel.uiState.value.text.contains("127.0.0.1")) driver.waitFor(100)
        assertTrue(viewModel.uiState.value.text, viewModel.uiState.value.text.contains("127.0.0.1"))
    }
}
