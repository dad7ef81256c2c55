/*
 * Stores login information in preferences. With classId 0 it saves the whole LoginInfo, and with
 * any other value only its public request id.
 */
package awg.share.data_store

import androidx.datastore.preferences.core.MutablePreferences

import awg.share.data_store.models.LoginInfo

import kotlinx.serialization.json.Json

/**
 * Single action to save data to DataStore.
 */
class SaveLoginDataAction(
    private val repository: DataStoreRepository,
    private val data: LoginInfo,
    private val classId: Int
) {
    operator fun invoke(preferences: MutablePreferences) {
        when (classId) {
            0 -> {
                // The LoginInfo is encoded as a JSON string so it fits in a string preference.
                val encodedSettings = Json.encodeToString(LoginInfo.serializer(), data)
                preferences[repository.loginDataKey] = encodedSettings
            }

            else -> {
                // The loginDataKey entry is left unchanged here.
                preferences[repository.requestIdKey] = data.publicRequestId
            }
        }
    }
}
