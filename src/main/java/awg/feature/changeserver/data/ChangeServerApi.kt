/*
 * Calls the change-server endpoints with Ktor: one method posts a JSON request, and the other
 * checks it with a GET carrying query parameters. URLs come from the injected Endpoint, and both
 * return the raw HttpResponse, so the caller handles status and body.
 */
package awg.feature.changeserver.data

import awg.feature.changeserver.data.model.ChangeServerRequest
import awg.network.Endpoint
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class ChangeServerApi(
    private val endpoints: Endpoint,
    private val httpClient: HttpClient
) {

    suspend fun changeServer(
        key: String,
        keyType: String,
        countryCode: String
    ): HttpResponse =
        httpClient.post(endpoints.changeServer) {
            // Marks the body as JSON, the type the request object below is sent as.
            contentType(ContentType.Application.Json)
            setBody(
                ChangeServerRequest(
                    requestId = key,
                    keyType = keyType,
                    // An empty country code is sent as null
                    countryCode = countryCode.takeIf { it.isNotEmpty() }
                )
            )
        }

    suspend fun checkChangeServer(
        requestId: String,
        keyType: String,
        countryCode: String
    ): HttpResponse =
        httpClient.get(endpoints.checkChangeServer) {
            parameter("public_request_id", requestId)
            parameter("key_type", keyType)
            // Matches changeServer's empty-code rule: an empty country code leaves
            // iso_country_code out of the query rather than sending it blank.
            if (countryCode.isNotEmpty())
                parameter("iso_country_code", countryCode)
        }

}
