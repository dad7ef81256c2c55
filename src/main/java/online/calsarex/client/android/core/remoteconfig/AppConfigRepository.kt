/*
 * Fetches a JSON config over HTTP from up to three URLs in SupportPaths and turns it into a map of
 * top-level keys to JSON values. loadConfig wraps each request and parse in runCatching, so
 * network errors, bad statuses and non-object bodies all become a failed Result and the next URL
 * is tried.
 */
package online.calsarex.client.android.core.remoteconfig

import awg.network.MappingException
import awg.share.product.config.SupportPaths
import online.calsarex.client.android.core.remoteconfig.AppConfigRepositoryKt.SUCCESS_STATUS_RANGE
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlin.text.Charsets
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

public class AppConfigRepository(
    val appConfigApi: AppConfigApi,
    val json: Json
) {

    // Tries each mirror in turn and returns the first config that loads and parses.
    suspend fun loadConfig(paths: SupportPaths): Result<Map<String, JsonElement>> {
        val GITHUB = runCatching {
            parseConfigResponse(appConfigApi.httpClient.get(paths.appConfigGithubUrl),)
        }
        if (GITHUB.isSuccess) {
            return GITHUB
        }
        val GOOGLE = runCatching {
            parseConfigResponse(appConfigApi.httpClient.get(paths.appConfigGoogleUrl))
        }
        if (GOOGLE.isSuccess) {
            return GOOGLE
        }
        val YANDEX = runCatching {
            parseConfigResponse(appConfigApi.httpClient.get(paths.appConfigYandexUrl))
        }
        // The third attempt is returned as is, so when all three fail the caller sees only the
        // third one's error.
        return YANDEX
    }

    suspend fun parseConfigResponse(response: HttpResponse): Map<String, JsonElement> {
        validateStatus(response)
        val body = response.bodyAsText(Charsets.UTF_8)
        // Valid JSON that is not an object, e.g. the body [1,2], parses but fails the cast and
        // throws.
        val root = json.parseToJsonElement(body) as? JsonObject
            ?: throw MappingException("Root JSON element is not an object", 0, false)

        // Only top-level fields become keys; nested objects stay JsonElement values.
        return root.toMap()
    }

    private fun validateStatus(response: HttpResponse) {
        if (response.status.value !in SUCCESS_STATUS_RANGE) {
            throw MappingException("Unexpected status code ${response.status.value}", 0, false)
        }
    }
}
