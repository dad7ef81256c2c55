package online.calsarex.client.android

import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.HttpURLConnection
import java.time.Duration
import java.net.URI
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/**
 * Publishes Remote Config values on the backend stand-in (POST /stub/remote-config), as the console
 * would, before the app starts (use it as the outer rule), and puts the earlier values back after
 * the test. [values] gives the values for each test method (none: the test runs as it is).
 *
 * Firebase Remote Config is one object for the whole JVM (FirebaseApp outlives each test's
 * application), so its last fetch, throttled for 10 minutes, would carry one test's values into
 * the next: the published values are fetched and activated before the app starts (as a device
 * that has not fetched yet gets them on its start), and after the test what was fetched is
 * forgotten. A fetch takes about 15 s here (Analytics, which it asks, has no service to answer).
 */
class RemoteConfigValues(private val values: (methodName: String) -> Map<String, String>) : TestRule {
    override fun apply(base: Statement, description: Description): Statement = object : Statement() {
        override fun evaluate() {
            val published = values(description.methodName)
            // No values for this method: nothing to publish or fetch.
            if (published.isEmpty()) return base.evaluate()
            val before = Json.parseToJsonElement(URI("$url/stub/remote-config").toURL().readText()).jsonObject
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            try {
                post(JsonObject(published.mapValues { JsonPrimitive(it.value) }))
                await(remoteConfig.fetch(0))
                await(remoteConfig.activate())
                base.evaluate()
            } finally {
                post(JsonObject(published.keys.associateWith { before[it] ?: JsonNull }))
                // Forgets what was fetched, so the next start fetches the values anew.
                await(remoteConfig.reset())
            }
        }
    }

    private val url get() = StubEnvironment.backend.url()

    private fun post(body: JsonElement) {
        val connection = URI("$url/stub/remote-config").toURL().openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        check(connection.responseCode == 200)
        connection.inputStream.close()
    }

    /** Waits for [task] on the main thread, letting the main looper run its callbacks. */
    private fun await(task: Task<*>) {
        val end = System.currentTimeMillis() + 30_000
        while (!task.isComplete && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // The main looper's clock moves with real time, so Firebase's timed work runs too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        check(task.isSuccessful) { "Remote Config task failed: ${task.exception}" }
    }
}
