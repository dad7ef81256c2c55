/*
 * Posts app reports as JSON to the report endpoint through the injected Ktor client, and rewrites
 * help-config file names into language-specific ones.
 */
package online.calsarex.client.android.support.data

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

import online.calsarex.client.android.network.Endpoints

fun String.withLanguageSuffix(lang: String?): String {
    // A null or blank lang returns the string unchanged; lang "de" turns help-config.json into
    // help-config-de.json.
    if (lang.isNullOrBlank()) return this
    return replace("help-config.json", "help-config-${lang}.json")
}

class SupportApi(
    val endpoints: Endpoints,
    val httpClient: HttpClient
) {
    suspend fun appReport(requestBody: String): HttpResponse =
        httpClient
            .post(endpoints.appReport) {
                contentType(ContentType.Application.Json)
                setBody(AppReportRequestModel(requestBody))
            }

}
