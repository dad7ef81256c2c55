package online.calsarex.client.android.changeserver.data

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import online.calsarex.client.android.changeserver.data.model.ChangeServerRequest
import online.calsarex.client.android.network.Endpoints

class ChangeServerApi(
    private val endpoints: Endpoints,
    private val httpClient: HttpClient
) {
    /**
     * This POSTs a JSON ChangeServerRequest to endpoints.changeServer. The raw response is
     * returned without any status check.
     */
    suspend fun changeServer(publicRequestId: String, keyType: String): HttpResponse {
        val url = endpoints.changeServer
        return httpClient.request(url) {
            contentType(ContentType.Application.Json)
            setBody(ChangeServerRequest(publicRequestId, keyType))
            method = HttpMethod.Post
        }
    }

    /**
     * Asks whether a change is available: a GET to endpoints.checkChangeServer with the request id
     * and key type as query parameters. The raw response is returned without any status check.
     */
    suspend fun checkChangeServer(publicRequestId: String, keyType: String): HttpResponse =
        httpClient.get(endpoints.checkChangeServer) {
            parameter("public_request_id", publicRequestId)
            parameter("key_type", keyType)
        }
}
