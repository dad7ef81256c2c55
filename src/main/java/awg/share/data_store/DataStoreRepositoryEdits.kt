/*
 * Builds suspend edit lambdas that each set one Boolean preference under a key taken from the
 * passed repository.
 */
package awg.share.data_store

import androidx.datastore.preferences.core.MutablePreferences

// Edit blocks that DataStoreRepository passes to DataStore.edit.
internal fun guestModeEdit(repository: DataStoreRepository, isGuest: Boolean): suspend (MutablePreferences) -> Unit =
    { preferences ->
        preferences[repository.guestModeKey] = isGuest
    }

/**
 * Nothing is stored until the returned lambda runs on the preferences.
 */
internal fun dailyLimitBannerShownEdit(repository: DataStoreRepository, isShown: Boolean): suspend (MutablePreferences) -> Unit =
    { preferences ->
        preferences[repository.isDailyLimitBannerShownKey] = isShown
    }
