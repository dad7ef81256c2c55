/*
 * Decides which update prompt, if any, the host app should show by comparing its version with the
 * remote update config. It reads the config, the last optional version shown, when it was shown,
 * and the user's language, then picks Required, Available or None. An Available result is saved
 * back to the data store, so the same optional update is shown at most once per day.
 */
package online.calsarex.client.android.update.domain

import awg.share.LanguageStore
import awg.share.data_store.DataStoreRepository
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.update.data.UpdateDataModel
import vpn.util.isCurrentVersionLower
import vpn.util.resolveLocalizedText

internal class StartUpdateUseCase(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val dataStoreRepository: DataStoreRepository,
    private val languageStore: LanguageStore,
) {

    companion object {
        /**
         * This is 86,400,000 ms, which fits in an Int, and it is compared against the elapsed time
         * in milliseconds.
         */
        private const val MILLIS_IN_DAY = 24 * 60 * 60 * 1000
    }

    suspend fun getUpdateData(hostVersionName: String): UpdateData {
        val currentTimeMillis = System.currentTimeMillis()
        val updateData = remoteConfigRepository.getUpdateConfig()
        val lastAvailableVersion = dataStoreRepository.getLastAvailableUpdateVersion()
        val language = languageStore.getLanguage()
        val lastAvailableUpdateAt = dataStoreRepository.getLastAvailableUpdateAt()

        val availableUpdate = when {
            updateData == null -> UpdateData.None
            // This is checked before the optional case, so a required update wins and is never
            // held back by the daily limit.
            isCurrentVersionLower(hostVersionName, updateData.requiredVersion) -> UpdateData.Required(
                message = resolveLocalizedText(
                    language = language,
                    localizedTextMap = updateData.requiredUpdateLocalizedText,
                ),
                downloadUrl = updateData.requiredDownloadUrl,
            )

            // Example: version 2.0 is shown at time T; a call three hours later gives 10,800,000
            // ms, under a day, so None. A different version string is shown at once.
            isCurrentVersionLower(hostVersionName, updateData.availableVersion) &&
                    (updateData.availableVersion != lastAvailableVersion ||
                            // не показываем сообщение об апдейте, если оно уже показывалось в течении дня
                            currentTimeMillis - lastAvailableUpdateAt >= MILLIS_IN_DAY) -> UpdateData.Available(
                message = resolveLocalizedText(
                    language = language,
                    localizedTextMap = updateData.availableUpdateLocalizedText,
                ),
                downloadUrl = updateData.availableDownloadUrl,
            )

            else -> UpdateData.None
        }

        // сохраняем найденные данные нового обновления для фильтрации повторного показа в рамках суток
        if (availableUpdate is UpdateData.Available) {
            dataStoreRepository.saveLastAvailableUpdate(
                versionName = updateData?.availableVersion ?: "",
                latestAtMillis = currentTimeMillis,
            )
        }

        return availableUpdate
    }
}
