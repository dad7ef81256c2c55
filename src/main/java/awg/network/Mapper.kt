/*
 * Turns a failed HTTP response into a thrown exception, so mapErrorCodeResponse never returns
 * normally. A status outside 400–499 is logged with its URL and body, then becomes a
 * MappingException carrying the status code. A client-error body is decoded as ResponseBody, and
 * its error code is mapped through ApiException.parse.
 */
package awg.network

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import kotlinx.serialization.json.Json
import vpn.core.FirebaseLogger

class Mapper(val decoder: Json) {

    suspend fun mapErrorCodeResponse(response: HttpResponse): Nothing {
        // The range excludes 500, so for example a 500 or 503 takes this branch and throws
        // MappingException("503", …).
        if (response.status.value !in 400..<500) {
            val exception = Exception("code ${response.status.value}")
            FirebaseLogger.log(exception, mapOf(
                "url" to response.request.url.toString(),
            ), response.bodyAsText())
            throw MappingException(response.status.value.toString(), 0, false)
        }

        val error = try {
            val body = decoder.decodeFromString<ResponseBody>(response.bodyAsText())
            val apiException = ApiException.parse(body.error?.reason)
            if (apiException is ApiException.AppUpdateRequired) {
                val updateLink = runCatching {
                    decoder.decodeFromString<DataUpdate>(body.data.toString()).updateLink
                }.getOrNull()
            }
            apiException
        } catch (e: Exception) {
            // Any decoding failure, such as a non-JSON body, replaces the API error with a
            // MappingException holding the parser's message.
            MappingException(e.message, 0, false)
        }
        throw error
    }
}
