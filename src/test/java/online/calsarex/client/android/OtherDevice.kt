package online.calsarex.client.android

import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** Another device (its own X-Device-Id) using the backend stand-in's client API over HTTP. */
class OtherDevice(private val deviceId: String = "other-device-${System.nanoTime()}") {
    private val http = HttpClient.newHttpClient()
    private val api = "${StubEnvironment.backend.url()}/client-api/v1"

    private fun send(request: HttpRequest.Builder): HttpResponse<String> =
        http.send(request.header("X-Device-Id", deviceId).build(), HttpResponse.BodyHandlers.ofString())

    private fun post(route: String, json: String) =
        send(HttpRequest.newBuilder(URI("$api/$route")).header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json)))

    /** Signs in by e-mail with the mailed code; returns the account's public_request_id. */
    fun signIn(email: String): String {
        post("request-email-verification", """{"email":"$email"}""")
        val code = Regex("\"code\"\\s*:\\s*\"(\\d+)\"").find(URI("${StubEnvironment.backend.url()}/stub/mailbox?email=$email").toURL().readText())!!.groupValues[1]
        val body = post("check-email-otp", """{"email":"$email","code":"$code"}""").body()
        return Regex("\"public_request_id\"\\s*:\\s*\"([^\"]+)\"").find(body)!!.groupValues[1]
    }

    /** Downloads the account's AmneziaWG config, which binds its key to this device; returns the HTTP status. */
    fun downloadConfig(requestId: String): Int =
        send(HttpRequest.newBuilder(URI("$api/download-awg-config?public_request_id=$requestId"))).statusCode()
}
