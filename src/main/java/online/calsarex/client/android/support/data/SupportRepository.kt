package online.calsarex.client.android.support.data

import awg.network.Mapper
import awg.network.ResponseBody
import awg.share.product.config.SupportPaths

import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json

import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider

class SupportRepository(
    private val supportApi: SupportApi,
    private val apiMapper: Mapper,
    private val activeAppConfigProvider: ActiveAppConfigProvider
) {

    suspend fun getFaqConfig(languageCode: String?): Result<FaqTopicsResponseModel> {
        val paths = activeAppConfigProvider.appConfig?.product?.supportPaths
            ?: SupportPaths("naruzhu".lowercase())

        val currentResult = loadFaqConfig(paths, languageCode)
        // When every mirror fails for the localized path, or returns no topics, the load is
        // repeated once without a language suffix.
        return if (currentResult.isFailure) {
            loadFaqConfig(paths, null)
        } else {
            currentResult
        }
    }

    suspend fun loadFaqConfig(
        paths: SupportPaths,
        languageCode: String?
    ): Result<FaqTopicsResponseModel> {
        // Each mirror is tried in turn until one of them answers.
        var result = attemptFaqRequest(
            paths.helpConfigGithubUrl.withLanguageSuffix(languageCode)
        )
        if (result.isFailure) {
            result = attemptFaqRequest(
                paths.helpConfigGoogleUrl.withLanguageSuffix(languageCode)
            )
        }
        if (result.isFailure) {
            result = attemptFaqRequest(
                paths.helpConfigYandexUrl.withLanguageSuffix(languageCode)
            )
        }
        // An empty topic list counts as a failure, so getFaqConfig falls back to the unlocalized
        // config.
        return result.mapCatching { response ->
            if (response.topics.isEmpty()) {
                throw IllegalStateException("Empty FAQ config")
            }
            response
        }
    }

    private suspend fun attemptFaqRequest(url: String): Result<FaqTopicsResponseModel> {
        // Network and decoding errors both become a failed Result instead of throwing.
        return runCatching { supportApi.httpClient.get(url) }
            .mapCatching { response -> response.getResponseBody<FaqTopicsResponseModel>(apiMapper) }
    }

    suspend fun postSupportRequest(message: String?): Result<AppReportResponseModel> =
        runCatching {
            // The envelope's data field is turned into a string and decoded again as the report
            // model.
            supportApi.appReport(message.orEmpty()).let { response ->
                responseDecoder.decodeFromString(
                    AppReportResponseModel.Companion.serializer(),
                    response.getResponseBody<ResponseBody>(apiMapper).data.toString()
                )
            }
        }
}

/**
 * Decodes response bodies with unknown keys ignored (Mapper keeps its own decoder private). The
 * body is read as text, so a static help-config served as text/plain decodes too.
 */
private val responseDecoder = Json { ignoreUnknownKeys = true }

/**
 * Stand-in for the missing getResponseBody: a successful response's body decoded as T; any other
 * status goes to the mapper, which throws the matching API or mapping exception.
 */
private suspend inline fun <reified T> HttpResponse.getResponseBody(mapper: Mapper): T =
    if (status.isSuccess()) responseDecoder.decodeFromString<T>(bodyAsText()) else mapper.mapErrorCodeResponse(this)
