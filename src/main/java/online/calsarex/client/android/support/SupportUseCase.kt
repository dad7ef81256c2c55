/*
 * Collects support details from stored device data, remote config, the auth session and the
 * support backend for the support and FAQ screens. Each backend call that fails is turned into
 * null, so callers get either a value or nothing.
 */
package online.calsarex.client.android.support

import awg.share.LanguageStore
import awg.share.data_store.DataStoreRepository
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.support.data.SupportRepository
import online.calsarex.client.android.support.domain.FaqTopicsMapper
import online.calsarex.client.android.support.presentation.faq.CommonFaqScreenState

class SupportUseCase(private val dataStoreRepository: DataStoreRepository, private val remoteConfigRepository: RemoteConfigRepository, private val supportRepository: SupportRepository, private val mapper: FaqTopicsMapper, private val authFacade: AuthFacadeImpl, private val languageStore: LanguageStore) {

    suspend fun getSupportInfo(): SupportData {
        val peerAddresses = dataStoreRepository.getPeerAddress()
        val tgBot = remoteConfigRepository.tgBot
        // Throws when no device id is stored, while missing peer addresses only leave both IPs
        // null.
        val deviceId = dataStoreRepository.getDeviceId()!!
        val serverIP = peerAddresses?.serverIP
        val clientIP = peerAddresses?.clientIP
        return SupportData(tgBot, deviceId, serverIP, clientIP)
    }

    suspend fun getSupportRequestCode(): String? {
        // The session's request id; a missing one is still posted, as an empty string.
        val requestId = authFacade.getSession()?.publicRequestId ?: ""
        // A failed post, or a failure while reading the report number, yields null instead of a
        // code.
        return supportRepository.postSupportRequest(requestId)
            .mapCatching { it.reportNumber.toString() }
            .getOrNull()
    }

    suspend fun getUserEmail(): String? {
        return authFacade.getAccount()?.userEmail
    }

    suspend fun getFormattedSupportInfo(): String {
        val supportInfo = getSupportInfo()
        return buildString {
            // The device id always comes first, and each IP gets its own line only when present,
            // so with only a client IP the text is two lines.
            append("deviceId = ${supportInfo.deviceId}")
            supportInfo.clientIP?.let { append("\nclientIP = $it") }
            supportInfo.serverIP?.let { append("\nserverIP = $it") }
        }
    }

    /**
     * Loads the FAQ in the current language; a failed request or a mapper exception gives null,
     * which getFaqCategories turns into an empty list.
     */
    suspend fun getFaqConfig() =
        supportRepository.getFaqConfig(languageStore.getLanguage())
            .mapCatching { response -> FaqTopicsMapper.mapToDomain(response) }
            .getOrNull()

    /**
     * The FAQ topics as the FAQ screen's categories; empty when the FAQ cannot be loaded. A
     * question without text gets an empty comment.
     */
    suspend fun getFaqCategories(): List<CommonFaqScreenState.FaqCategory> =
        getFaqConfig()?.topics.orEmpty().map { topic ->
            CommonFaqScreenState.FaqCategory(
                title = topic.title,
                items = ArrayList(topic.questions.map { CommonFaqScreenState.FaqItem(it.id, it.title, it.text ?: "", it.link) }),
            )
        }
}
