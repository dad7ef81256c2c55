/*
 * Persists the client's session and settings in a Preferences DataStore: login info and peer
 * address as JSON strings, device and request ids as plain strings, and flags, an index and a
 * timestamp under typed keys. Each getter takes the first value of the data flow, so it returns a
 * one-time snapshot rather than following later changes. The nullable getters treat an empty
 * string as absent, so values cleared on logout look the same to callers as values never set.
 * Saving login and clearing login both reset guest mode to false.
 */
package online.calsarex.client.android.core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import online.calsarex.client.android.support.PeerAddress

class DataStoreRepository(val dataStore: DataStore<Preferences>) {
    val loginDataKey = stringPreferencesKey("loginData")
    val peerKey = stringPreferencesKey("peer")
    val deviceIdKey = stringPreferencesKey("deviceID")
    val countryListKey = stringPreferencesKey("countryList")
    val countryCodeKey = stringPreferencesKey("countryCode")
    val lastCountrySyncTimeKey = stringPreferencesKey("countrySyncTime")
    val freeModeKey = booleanPreferencesKey("freeMode")
    val selectedProxyingType = stringPreferencesKey("selectedProxyingType")
    val firstStartKey = stringPreferencesKey("isFirstStart")
    val requestIdKey = stringPreferencesKey("publicRequestId")
    val guestModeKey = booleanPreferencesKey("guestMode")
    val premiumAdShowTimeKey = longPreferencesKey("premiumAdShowTime")
    val isUserFirstSessionKey = booleanPreferencesKey("isUserFirstSession")
    val isUserAcceptPoliciesKey = booleanPreferencesKey("isUserAcceptPolicies")

    /**
     * ignoreUnknownKeys lets stored JSON that carries extra fields still decode into LoginInfo or
     * PeerAddress without an error.
     */
    val decoder = Json { ignoreUnknownKeys = true }

    /**
     * Each edit is its own transaction, so a failure in a later step leaves the earlier writes in
     * place.
     */
    suspend fun saveLoginData(info: LoginInfo) {
        // The device id is kept under its own key, apart from the serialized login data
        dataStore.edit {
            it[loginDataKey] = decoder.encodeToString(LoginInfo.serializer(), info.copy(deviceId = null))
        }
        dataStore.edit {
            // A null device id is written as an empty string, which getDeviceId then reads back as
            // null.
            it[deviceIdKey] = info.deviceId ?: ""
        }
        dataStore.edit {
            it[guestModeKey] = false
        }
    }

    suspend fun getLoginData(): LoginInfo? {
        return dataStore.data.map {
            // The empty string written by clearLoginData counts as missing here, so it yields null
            // instead of reaching the decoder as empty JSON.
            it[loginDataKey].takeIf { it?.isNotEmpty() == true }
        }.first()?.let {
            decoder.decodeFromString(LoginInfo.serializer(), it)
        }
    }

    /**
     * Logout overwrites most keys with empty strings or false rather than removing them; each edit
     * commits on its own.
     */
    suspend fun clearLoginData() {
        dataStore.edit {
            it[loginDataKey] = ""
        }
        dataStore.edit {
            it[peerKey] = ""
        }
        dataStore.edit {
            it[deviceIdKey] = ""
        }
        dataStore.edit {
            it[guestModeKey] = false
        }
        dataStore.edit {
            // With the key removed, getSelectedProxyTypeIndex falls back to index 0.
            it.remove(selectedProxyingType)
        }
        dataStore.edit {
            it[requestIdKey] = ""
        }
    }

    suspend fun getPeerAddress(): PeerAddress? {
        return dataStore.data.map {
            it[peerKey].takeIf { it?.isNotEmpty() == true }
        }.first()?.let {
            decoder.decodeFromString(PeerAddress.serializer(), it)
        }
    }

    /**
     * Stores the given address as JSON under peerKey, replacing the one stored; the legacy
     * change-server use case (changeserver/domain/UseCase.kt) passes one without the server part.
     */
    suspend fun clearPeerAddress(peerAddress: PeerAddress) {
        dataStore.edit {
            it[peerKey] = decoder.encodeToString(PeerAddress.serializer(), peerAddress)
        }
    }

    suspend fun getDeviceId(): String? {
        return dataStore.data.map {
            it[deviceIdKey].takeIf { it?.isNotEmpty() == true }
        }.first()
    }

    suspend fun saveDeviceId(deviceId: String) {
        dataStore.edit {
            it[deviceIdKey] = deviceId
        }
    }

    suspend fun getCountryList(): String {
        return dataStore.data.map { it[countryListKey] }.first() ?: ""
    }

    suspend fun getSavedCountryCode(): String {
        return dataStore.data.map { it[countryCodeKey] }.first() ?: ""
    }

    suspend fun isFreeMode(): Boolean {
        return dataStore.data.map { it[freeModeKey] }.first() ?: false
    }

    suspend fun getSelectedProxyTypeIndex(): Int {
        // The index is stored as text; a value that is not an integer makes toInt throw.
        return dataStore.data.map { it[selectedProxyingType] }.first()?.toInt() ?: 0
    }

    suspend fun isNotFirstStart(): Boolean {
        // String?.toBoolean is true only for "true", ignoring case, so a missing key reads as a
        // first start.
        return dataStore.data.map { it[firstStartKey] }.first().toBoolean()
    }

    /**
     * Always writes "true", so calling it again keeps the flag set rather than flipping it.
     */
    suspend fun toggleFirstStartFlag() {
        dataStore.edit {
            it[firstStartKey] = true.toString()
        }
    }

    suspend fun getRequestId(): String? {
        return dataStore.data.map {
            it[requestIdKey].takeIf { it?.isNotEmpty() == true }
        }.first()
    }

    suspend fun isGuestMode(): Boolean {
        return dataStore.data.map { it[guestModeKey] }.first() ?: false
    }

    suspend fun getLastPremiumAdShowTime(): Long {
        return dataStore.data.map { it[premiumAdShowTimeKey] }.first() ?: 0L
    }

    suspend fun isUserFirstSession(): Boolean {
        // A missing value counts as the user's first session.
        return dataStore.data.map { it[isUserFirstSessionKey] }.first() ?: true
    }

    suspend fun isUserAcceptedPolicies(): Boolean {
        return dataStore.data.map { it[isUserAcceptPoliciesKey] }.first() ?: false
    }
}
