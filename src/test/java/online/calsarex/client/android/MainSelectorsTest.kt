/*
 * Drives the main screen through sign-in and checks that the country and proxy-type choices reach
 * DataStoreRepository and survive a connect. Each test signs in with AppDriver, taps by visible
 * text, then reads the saved value back from the Koin-held repository. The rule below publishes
 * Remote Config values for one test only, before the app starts.
 */
package online.calsarex.client.android

import androidx.test.ext.junit.runners.AndroidJUnit4
import awg.share.data_store.DataStoreRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.GraphicsMode

/** The main screen's country selector and proxy-type segments. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainSelectorsTest : AppTest() {
    /**
     * Order 0 makes this the outer rule, so the values are published before the app starts. The
     * other tests get an empty map, which skips publishing and fetching. The list here becomes
     * [{Main…standard},{Spare…reserve}], so Spare sits at index 1.
     */
    @get:Rule(order = 0)
    val config = RemoteConfigValues { method ->
        if (method != "proxyTypesFromAListWithAFieldTheAppDoesNotRead") emptyMap()
        else mapOf("vpn_connections_android" to listOf("Main" to "standard", "Spare" to "reserve").joinToString(",", "[", "]") { (title, key) ->
            """{"title":"$title","relative_path":"client-api/v1/download-awg-config","type_key":"$key","country":"nl"}"""
        })
    }

    /**
     * Looked up in Koin's global context on each call, so it reads the running app's repository.
     */
    private fun dataStore() = GlobalContext.get().get<DataStoreRepository>()

    @Test
    fun countryFromTheBackendListIsSavedAndUsed() {
        val driver = AppDriver(rule)
        driver.signInByEmail()
        assertTrue(driver.waitForText("Автоматически"))
        driver.tap("Автоматически")
        assertTrue(driver.waitForText("Kazakhstan"))
        driver.screen("countries")
        driver.tap("Germany")
        assertTrue(driver.waitForText("Germany"))
        assertEquals("DE", runBlocking { dataStore().getSavedCountryCode() })
        driver.tap("Connect")
        assertTrue(driver.waitForText("Disconnect"))
    }

    @Test
    fun proxyTypeChoiceIsSaved() {
        val driver = AppDriver(rule)
        driver.signInByEmail()
        driver.tap("Reserve")
        driver.waitFor(500)
        assertEquals(1, runBlocking { dataStore().getSelectedProxyTypeIndex() })
        // A tunnel change re-reads the saved choice; it stays.
        driver.tap("Connect")
        assertTrue(driver.waitForText("Disconnect"))
        assertEquals(1, runBlocking { dataStore().getSelectedProxyTypeIndex() })
        driver.screen("reserve-connected")
    }

    @Test
    fun proxyTypesFromAListWithAFieldTheAppDoesNotRead() {
        val driver = AppDriver(rule)
        driver.signInByEmail()
        assertTrue(driver.waitForText("Spare"))
        driver.tap("Spare")
        driver.waitFor(500)
        assertEquals(1, runBlocking { dataStore().getSelectedProxyTypeIndex() })
    }
}
