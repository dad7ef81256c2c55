package online.calsarex.client.android.support.data

import awg.network.Mapper
import awg.network.ResponseBody
import awg.share.product.config.SupportPaths

import io.ktor.client.request.get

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
            SupportApi.withLanguageSuffix(paths.helpConfigGithubUrl, languageCode)
        )
        if (result.isFailure) {
            result = attemptFaqRequest(
                SupportApi.withLanguageSuffix(paths.helpConfigGoogleUrl, languageCode)
            )
        }
        if (result.isFailure) {
            result = attemptFaqRequest(
                SupportApi.withLanguageSuffix(paths.helpConfigYandexUrl, languageCode)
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
            supportApi.appReport(message).let { response ->
                apiMapper.decoder.decodeFromString(
                    AppReportResponseModel.serializer(),
                    response.getResponseBody<ResponseBody>(apiMapper).data.toString()
                )
            }
        }
}
