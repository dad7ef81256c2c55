/*
 * Fetches the geo-IP endpoint and decodes its wrapped payload into a Result of GeoIpResponse.
 * Request failures keep their own exception. Any failure while checking or decoding the response
 * is logged with the URL and raw body, then rethrown as MappingException.
 */
package vpn.feature.demo.data

import awg.network.Mapper
import awg.network.MappingException
import awg.network.ResponseBody
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import kotlin.text.Charsets
import vpn.core.FirebaseLogger
import vpn.feature.demo.data.model.GeoIpResponse

public class Repository(
    private val api: Api,
    private val apiMapper: Mapper
) {
    public suspend fun getGeoIp(): Result<GeoIpResponse> = runCatching {
        api.client.get(api.endpoint.getGeoIp)
    }.mapCatching { response ->
        try {
            // The return value of mapErrorCodeResponse is ignored, so only a throw from it stops
            // decoding.
            if (response.status.value !in 200..299) {
                apiMapper.mapErrorCodeResponse(response)
            }
            val responseBody = response.body<ResponseBody>()
            // The payload sits under the envelope's data field, which is turned into a string and
            // decoded with the mapper's decoder.
            apiMapper.decoder.decodeFromString(GeoIpResponse.serializer(), responseBody.data.toString())
        } catch (e: Exception) {
            // Report the failed request with its raw body before surfacing a mapping error
            FirebaseLogger.log(
                e,
                mapOf("url" to response.request.url.toString()),
                response.bodyAsText(Charsets.UTF_8)
            )
            // mapCatching turns this throw into a failed Result.
            throw MappingException(e.message, 0, false)
        }
    }
}
