/*
 * Writes the time an update was seen as available together with its version, so the two entries
 * change in the same MutablePreferences.
 */
package awg.share.data_store

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Single action to save data to DataStore.
 */
class SaveLastAvailableUpdateAction(
    private val repository: DataStoreRepository,
    private val  time:Long,
    private val  version:String
) {
    operator fun invoke(preferences: MutablePreferences) {
        preferences[repository.availableUpdateAtKey] = time
        preferences[repository.availableUpdateVersionKey] = version
    }
}
