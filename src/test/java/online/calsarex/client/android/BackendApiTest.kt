/*
 * Calls each route of the StubEnvironment backend through the app's own API and repository
 * classes, resolved from the global Koin of the app that Robolectric starts for each test, and
 * checks the answers. Most tests sign in by e-mail first through signIn. signIn reads the mailed
 * code back through stub, a raw HttpURLConnection helper that is also used to approve quick logins
 * and publish Remote Config values. Koin is stopped after each test so the next app start can
 * start it again. Firebase tasks are awaited by pumping the main looper, since the test itself
 * holds it.
 */
package online.calsarex.client.android

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import awg.feature.changeserver.data.ChangeServerApi
import awg.network.Mapper
import awg.network.ResponseBody
import awg.share.data_store.DataStoreRepository
import awg.share.product.config.SupportPaths
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.ktor.client.call.body
import java.net.HttpURLConnection
import java.net.URI
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import online.calsarex.client.android.changeserver.data.model.ChangeServerDTO
import online.calsarex.client.android.changeserver.data.model.CheckChangeServerDTO
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.remoteconfig.AppConfigRepository
import online.calsarex.client.android.keyrebind.data.Api as KeyRebindApi
import online.calsarex.client.android.login.LoginApi
import online.calsarex.client.android.login.LoginDTO
import online.calsarex.client.android.main.MainApi
import online.calsarex.client.android.network.ErrorReason
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.support.data.SupportRepository
import online.calsarex.client.android.vlesskey.data.VlessKeyApi
import online.calsarex.client.android.vlesskey.domain.VlessKeyResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import vpn.feature.demo.data.Repository as DemoRepository
import vpn.util.splitPathAndQueryParams

/**
 * Each backend stand-in route answered through the app's own API classes, taken from the Koin of
 * the app that Robolectric starts from the manifest (VpnnApp).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the other tests' sandbox, so it is not set up again
class BackendApiTest {
    /**
     * Read for its effect: the backend must be running before the app's classes make their first
     * call.
     */
    init {
        StubEnvironment.backend
    }

    /**
     * Resolves from the Koin the started app registered; GlobalContext.get() fails once stopKoin
     * has run.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Signs in by e-mail through LoginApi, with the code from the stand-in's mailbox. */
    private suspend fun signIn(email: String = "api-${System.nanoTime()}@example.com"): LoginDTO {
        val api = koin<LoginApi>()
        assertEquals(NetworkResult.Success(Unit), api.sendEmail(email, " "))
        // The code is the six characters after the first "code":" in the mailbox answer, so this
        // relies on six-character codes.
        val code = stub("GET", "/stub/mailbox?email=$email").substringAfter("\"code\":\"").take(6)
        return (api.sendCode(email, code) as NetworkResult.Success).data
    }

    private fun stub(method: String, path: String, body: String? = null): String {
        val c = URI(StubEnvironment.backend.url() + path).toURL().openConnection() as HttpURLConnection
        c.requestMethod = method
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // HttpURLConnection throws on an error status when the input stream is read, so a stub
        // route that fails also fails the test.
        return c.inputStream.use { it.readBytes().decodeToString() }
    }

    @Test
    fun loginByEmailCodeAndByQuickLogin() = runBlocking {
        val api = koin<LoginApi>()
        val email = "login-${System.nanoTime()}@example.com"
        // The address goes out padded and upper-case. Yet the mailbox below is looked up by the
        // plain address, and the account's e-mail must equal it.
        assertEquals(NetworkResult.Success(Unit), api.sendEmail(" ${email.uppercase()} ", null))
        val code = stub("GET", "/stub/mailbox?email=$email").substringAfter("\"code\":\"").take(6)
        // One more than the code, wrapped to six digits: code 999999 gives 000000 and code 012345
        // gives 012346, so it never equals the right code.
        val wrong = ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        assertEquals(ErrorReason.INVALID_OTP, (api.sendCode(email, wrong) as NetworkResult.Error).reason)
        val account = (api.sendCode(email, code) as NetworkResult.Success).data
        assertTrue(account.isBrandNew)
        assertEquals("trial", account.simplifiedStatus)
        assertEquals(email, account.user?.email)
        assertEquals(account.publicRequestId, (api.getAccountData(account.publicRequestId) as NetworkResult.Success).data.publicRequestId)

        val quick = (api.createQuickLogin() as NetworkResult.Success).data
        // Before approval the check succeeds with no account in it.
        assertEquals(NetworkResult.Success(null), api.checkQuickLogin(quick.code))
        // Approving with the same e-mail links the quick login to the account just created, hence
        // the same publicRequestId and isBrandNew false.
        stub("POST", "/stub/approve-quick-login", """{"quick_login_code":"${quick.code}","email":"$email"}""")
        val approved = (api.checkQuickLogin(quick.code) as NetworkResult.Success).data
        assertEquals(account.publicRequestId, approved?.publicRequestId)
        assertEquals(false, approved?.isBrandNew)
        // The code is used up once it has signed in.
        assertEquals(ErrorReason.INVALID_OTP, (api.checkQuickLogin(quick.code) as NetworkResult.Error).reason)
    }

    @Test
    fun accountCountriesAndConfigsOfTheRemoteConfigSegments() = runBlocking {
        val id = signIn().publicRequestId
        val main = koin<MainApi>()
        assertEquals("trial", (main.getAccountInfo(id) as NetworkResult.Success).data.simplifiedStatus)
        val countries = (main.getCountryList() as NetworkResult.Success).data.countries
        assertTrue(countries.size > 1)
        // Index 1 relies on the size check above.
        val country = countries[1].code

        val segments = koin<RemoteConfigRepository>().getVpnList()
        // The order matters: segment 0 is the standard one, and every path below uses it.
        assertEquals(listOf("standard", "reserve"), segments.map { it.typeKey })
        val (path, params) = splitPathAndQueryParams(segments[0].relativePath)
        // The segment path's own query parameters are kept, and the account id and country are
        // added to them.
        val query = params + mapOf("public_request_id" to id, "iso_country_code" to country)
        val config = (main.getVpnConfig(path, query) as NetworkResult.Success).data
        // The config text is the assertion message, so a failure prints what came back.
        assertTrue(config, config.startsWith("[Interface]") && "Endpoint = 127.0.0.1:51820" in config)
        val anonymous = splitPathAndQueryParams(segments[0].anonymousPath!!)
        assertTrue((main.getVpnConfig(anonymous.first, anonymous.second) as NetworkResult.Success).data.contains("[Peer]"))
        // The same request with public_request_id replaced must fail with REQUEST_NOT_FOUND.
        assertEquals(ErrorReason.REQUEST_NOT_FOUND, (main.getVpnConfig(path, query + ("public_request_id" to "00000000-0000-0000-0000-000000000000")) as NetworkResult.Error).reason)

        val vless = koin<VlessKeyApi>()
        val vlessPath = splitPathAndQueryParams(segments[0].relativePathVless!!)
        val xray = vless.downloadVlessConfig(vlessPath.first, vlessPath.second + ("public_request_id" to id))
        // The result's toString is the message, so a non-Success result is shown on failure before
        // the cast can throw.
        assertTrue(xray.toString(), (xray as VlessKeyResult.Success).config.configJson.contains("\"vless\""))
        val anonymousVless = splitPathAndQueryParams(segments[0].anonymousRelativePathVless!!)
        assertTrue(vless.downloadVlessConfig(anonymousVless.first, anonymousVless.second) is VlessKeyResult.Success)

        val geo = koin<DemoRepository>().getGeoIp().getOrThrow()
        // The geo answer's country must be one of the listed countries.
        assertTrue(geo.toString(), countries.any { it.code == geo.isoCountryCode })
    }

    @Test
    fun keyMovesToASecondDeviceOnlyByRebindAndServerChangesOncePerMinute() = runBlocking {
        val id = signIn().publicRequestId
        val main = koin<MainApi>()
        val store = koin<DataStoreRepository>()
        val (path, params) = splitPathAndQueryParams(koin<RemoteConfigRepository>().getVpnList()[0].relativePath)
        val query = params + ("public_request_id" to id)
        // Sign-in leaves a device id in the store; it is kept here so the test can switch back
        // later.
        val firstDevice = store.getDeviceId()!!
        val first = (main.getVpnConfig(path, query) as NetworkResult.Success).data

        store.saveDeviceId("second-device-${System.nanoTime()}")
        // Another device id on the same account is refused with KEY_LIMIT_EXCEEDED until the key
        // is rebound.
        assertEquals(ErrorReason.KEY_LIMIT_EXCEEDED, (main.getVpnConfig(path, query) as NetworkResult.Error).reason)
        val moved = (koin<KeyRebindApi>().rebindKey(id) as NetworkResult.Success).data as String
        // Rebinding returns a new config whose second line differs, and the second device then
        // gets exactly that config.
        assertNotEquals(first.lines()[1], moved.lines()[1])
        assertEquals(moved, (main.getVpnConfig(path, query) as NetworkResult.Success).data)
        store.saveDeviceId(firstDevice)
        // The first device is refused now: the key follows the rebind and does not come back on
        // its own.
        assertEquals(ErrorReason.KEY_LIMIT_EXCEEDED, (main.getVpnConfig(path, query) as NetworkResult.Error).reason)

        val changeServer = koin<ChangeServerApi>()
        val decoder = koin<Mapper>().decoder
        // Both change-server answers are read as the data field of a ResponseBody, turned back
        // into text and decoded with the app's own decoder.
        suspend fun available() = decoder.decodeFromString(CheckChangeServerDTO.serializer(),
            changeServer.checkChangeServer(id, "standard", "").body<ResponseBody>().data.toString()).isAvailable
        assertTrue(available())
        val changed = changeServer.changeServer(id, "standard", "DE").body<ResponseBody>().data.toString()
        assertTrue(decoder.decodeFromString(ChangeServerDTO.serializer(), changed).isSuccess)
        // Right after a successful change, the check reports that no change is available.
        assertEquals(false, available())
    }

    @Test
    fun supportReportsHelpAndStaticAppConfig() = runBlocking {
        val id = signIn().publicRequestId
        val support = koin<SupportRepository>()
        val first = support.postSupportRequest(id).getOrThrow().reportNumber
        // Report numbers go up by one per request on the same account.
        assertEquals(first + 1, support.postSupportRequest(id).getOrThrow().reportNumber)
        val en = support.getFaqConfig("en").getOrThrow()
        val ru = support.getFaqConfig("ru").getOrThrow()
        assertEquals("Signing in", en.topics[0].title)
        assertEquals("Вход", ru.topics[0].title)
        // A language without its own file falls back to the file without a suffix (English).
        assertEquals(en, support.getFaqConfig("de").getOrThrow())

        // The loaded config must point api_base_url at the backend these tests run against.
        val appConfig = koin<AppConfigRepository>().loadConfig(SupportPaths("naruzhu")).getOrThrow()
        assertEquals(StubEnvironment.backend.url(), appConfig["api_base_url"]?.jsonPrimitive?.content)
    }

    @Test
    fun publishedRemoteConfigArrivesThroughFirebaseFetch() {
        val key = "backend_api_test_probe"
        // A fresh value each run, so a value left from an earlier run cannot pass the check.
        val value = "published-${System.nanoTime()}"
        stub("POST", "/stub/remote-config", """{"$key":"$value"}""")
        try {
            val firebase = FirebaseRemoteConfig.getInstance()
            // As on a first start: FirebaseApp outlives the test's app, so an earlier fetch must not throttle this one.
            await(firebase.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build()))
            // A null exception means the fetch and the activation finished without error.
            assertNull(await(firebase.fetchAndActivate()).exception)
            assertEquals(value, koin<RemoteConfigRepository>().remoteConfig.getString(key))
        } finally {
            // Clearing the key in finally keeps the published value from reaching later tests.
            stub("POST", "/stub/remote-config", """{"$key":null}""")
        }
    }

    /** Waits for a Firebase task; the test runs on the main looper, which must keep running. */
    private fun <T> await(task: Task<T>): Task<T> {
        val end = System.currentTimeMillis() + 40_000
        // The test holds the main thread, so queued work runs only when this loop idles the looper
        // every 20 ms. After 40 seconds the wait gives up and the assertion below fails.
        while (!task.isComplete && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("task did not complete", task.isComplete)
        return task
    }
}
