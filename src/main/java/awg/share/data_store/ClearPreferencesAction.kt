/*
 * Resets or stamps one fixed group of preference entries, chosen by classId. Every key comes from
 * the shared DataStoreRepository, and invoke only changes the MutablePreferences it is given.
 */
package awg.share.data_store

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Single action to save data to DataStore.
 */
class ClearPreferencesAction(
    private val repository: DataStoreRepository,
    private val classId: Int
) {
    /**
     * classId is fixed at construction, so an instance always applies the same branch. Cases 2 and
     * 7 both blank the login data and the request id. Case 2 also turns off guest mode, while case
     * 7 blanks the magic config.
     */
    operator fun invoke(preferences: MutablePreferences) {
        when (classId) {
            0 -> {
                preferences[repository.guestModeKey] = false
            }

            1 -> {
                // Unlike the other cases, this deletes the entry rather than writing a default, so
                // later reads see no value.
                preferences.remove(repository.expirationAtMillisKey)
            }

            2 -> {
                preferences[repository.loginDataKey] = ""
                preferences[repository.requestIdKey] = ""
                preferences[repository.guestModeKey] = false
            }

            3 -> {
                preferences[repository.premiumAdShowTimeKey] = 0L
            }

            4 -> {
                preferences[repository.premiumExpiredBannerShowTimeKey] = 0L
            }

            5 -> {
                preferences[repository.isUserFirstSessionKey] = true
            }

            6 -> {
                preferences[repository.isDailyLimitBannerShownKey] = false
            }

            7 -> {
                preferences[repository.loginDataKey] = ""
                preferences[repository.requestIdKey] = ""
                preferences[repository.magicConfigKey] = ""
            }

            8 -> {
                preferences[repository.staticAuthConfigKey] = ""
            }

            9 -> {
                preferences[repository.isUserFirstSessionKey] = false
            }

            10 -> {
                // The first-start flag is stored as the string "true", not as a Boolean.
                preferences[repository.firstStartKey] = "true"
            }

            11 -> {
                // This case and the fallback write the current epoch milliseconds instead of
                // resetting.
                val currentTime = System.currentTimeMillis()
                preferences[repository.premiumAdShowTimeKey] = currentTime
            }

            else -> {
                // Any classId outside 0 to 11, negatives included, ends up here.
                val currentTime = System.currentTimeMillis()
                preferences[repository.premiumExpiredBannerShowTimeKey] = currentTime
            }
        }
    }
}
