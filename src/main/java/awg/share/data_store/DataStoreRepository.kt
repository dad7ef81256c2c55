/*
 * Wraps a Preferences DataStore as a typed store for login, peer, device, region, protocol,
 * guest-time, banner, update and product-config state. Each getter reads one snapshot through
 * data.first() and maps a missing entry to a fixed default, null or an empty string. Each setter
 * runs its own edit transaction. LoginInfo and PeerAddress pass through one shared Json instance,
 * while other JSON payloads are stored as raw strings. Keys written in one edit block commit
 * together, but methods that call edit several times commit each step separately, so a reader can
 * see a half-finished update.
 */
package awg.share.data_store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import awg.share.data_store.models.LoginInfo
import awg.share.data_store.models.PeerAddress
import awg.share.data_store.models.ProtocolMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/**
 * The keys are internal, so other code in the same module can read or edit these entries directly
 * through dataStore.
 */
class DataStoreRepository(internal val dataStore: DataStore<Preferences>) {

    internal val loginDataKey = stringPreferencesKey("loginData")
    internal val peerKey = stringPreferencesKey("peer")
    internal val deviceIdKey = stringPreferencesKey("deviceID")
    internal val countryListKey = stringPreferencesKey("countryList")
    internal val countryCodeKey = stringPreferencesKey("countryCode")
    internal val lastCountrySyncTimeKey = longPreferencesKey("countrySyncTime")
    /**
     * Holds the index as decimal text, not as an int preference, so reads must parse it back.
     */
    internal val selectedProxyingType = stringPreferencesKey("selectedProxyingType")
    internal val vpnProtocolModeKey = stringPreferencesKey("vpnProtocolMode")
    /**
     * Stores the text "true" instead of a boolean preference; isNotFirstStart turns it back into a
     * Boolean.
     */
    internal val firstStartKey = stringPreferencesKey("isFirstStart")
    internal val requestIdKey = stringPreferencesKey("publicRequestId")
    internal val magicConfigKey = stringPreferencesKey("magicConfig")
    internal val staticAuthConfigKey = stringPreferencesKey("staticAuthConfig")
    internal val guestModeKey = booleanPreferencesKey("guestMode")
    internal val premiumAdShowTimeKey = longPreferencesKey("premiumAdShowTime")
    internal val premiumExpiredBannerShowTimeKey = longPreferencesKey("premiumExpiredBannerShowTime")
    internal val isUserFirstSessionKey = booleanPreferencesKey("isUserFirstSession")
    internal val isUserAcceptPoliciesKey = booleanPreferencesKey("isUserAcceptPolicies")
    internal val isDailyLimitBannerShownKey = booleanPreferencesKey("isDailyLimitBannerShown")
    internal val guestFreeMillisKey = longPreferencesKey("guestFreeMillis")
    internal val guestFreeMillisUpdatedAtKey = longPreferencesKey("guestFreeMillisUpdatedAt")
    internal val guestFreeEpochDayKey = longPreferencesKey("guestFreeEpochDay")
    internal val availableUpdateAtKey = longPreferencesKey("availableUpdateAt")
    internal val availableUpdateVersionKey = stringPreferencesKey("availableUpdateVersion")
    internal val productConfigSnapshotKey = stringPreferencesKey("productConfigSnapshot")
    internal val productConfigSchemaVersionKey = intPreferencesKey("productConfigSchemaVersion")
    internal val expirationAtMillisKey = longPreferencesKey("subscriptionExpirationAtMillis")


    /**
     * Used for both encoding and decoding; fields in stored JSON that the model lacks are skipped,
     * so decoding does not fail on them.
     */
    private val decoder = Json { ignoreUnknownKeys = true }

    /**
     * Five separate transactions, so a concurrent reader may see only some of these keys removed.
     * Expiration, request id and static auth config are not touched here; they have their own
     * clear methods.
     */
    suspend fun clearLoginData() {
        dataStore.edit { it.remove(loginDataKey) }
        dataStore.edit { it.remove(peerKey) }
        dataStore.edit { it.remove(deviceIdKey) }
        dataStore.edit { it.remove(countryListKey) }
        dataStore.edit { it.remove(countryCodeKey) }
    }

    suspend fun clearRequestAuthData() {
        dataStore.edit { it.remove(requestIdKey) }
    }

    suspend fun clearStaticAuthConfig() {
        dataStore.edit { it.remove(staticAuthConfigKey) }
    }

    /**
     * A missing or empty value, or stored JSON null, gives null. Stored text that is not valid
     * LoginInfo JSON makes decodeFromString throw.
     */
    suspend fun getLoginData(): LoginInfo? {
        return dataStore.data
            .map { it[loginDataKey] }.first()
            ?.takeIf { it.isNotEmpty() }
            ?.let { decoder.decodeFromString<LoginInfo?>(it) }
    }

    suspend fun saveLoginData(loginInfo: LoginInfo?) {

        // The expiration is mirrored into its own long key so getExpirationMillis can read it
        // without decoding the login JSON. A null login or a null expiration removes the key
        // instead of keeping a stale value.
        dataStore.edit { settings ->
            val expirationAtMillis = loginInfo?.expirationAtMillis
            if (expirationAtMillis == null) {
                settings.remove(expirationAtMillisKey)
            } else {
                settings[expirationAtMillisKey] = expirationAtMillis
            }
        }
        // A null loginInfo encodes to the JSON text null, and getLoginData decodes that back to
        // null, so saving null acts as a logout marker rather than removing the key.
        dataStore.edit { settings ->
            val json = decoder.encodeToString(loginInfo)
            settings[loginDataKey] = json
        }

        // Any save, even of null, marks the first session as over, the same way
        // setUserHadFirstSession does.
        dataStore.edit { settings ->
            settings[isUserFirstSessionKey] = false
        }
    }

    suspend fun getExpirationMillis(): Long? {
        // Zero and negative values count as no expiration. For example, a stored 0 returns null,
        // while a stored 1700 returns 1700.
        return dataStore.data.first()[expirationAtMillisKey]?.takeIf { it > 0L }
    }

    /**
     * The value is stored unchanged, even when it is not positive; the getter hides such values.
     */
    suspend fun saveExpirationMillis(epochMillis: Long) {
        dataStore.edit { settings ->
            settings[expirationAtMillisKey] = epochMillis
        }
    }

    suspend fun clearExpirationMillis() {
        dataStore.edit { it.remove(expirationAtMillisKey) }
    }

    /**
     * An empty string gives null, but text that is not valid PeerAddress JSON makes
     * decodeFromString throw. Decoding uses the non-null type, so stored JSON null also throws.
     */
    suspend fun getPeerAddress(): PeerAddress? {
        return dataStore.data
            .map { it[peerKey] }.first()
            ?.takeIf { it.isNotEmpty() }
            ?.let { decoder.decodeFromString<PeerAddress>(it) }
    }

    suspend fun savePeerAddress(peerAddress: PeerAddress) {
        dataStore.edit { settings ->
            val json = decoder.encodeToString(peerAddress)
            settings[peerKey] = json
        }
    }

    suspend fun getDeviceId(): String? =
        dataStore.data.map { it[deviceIdKey] }.first()?.takeIf { it.isNotEmpty() }

    suspend fun saveDeviceId(deviceId: String) {
        dataStore.edit { settings ->
            settings[deviceIdKey] = deviceId
        }
    }

    /**
     * Returns the stored text without parsing it; an unset key gives "", not null.
     */
    suspend fun getCountryList(): String = dataStore.data
        .map { it[countryListKey] }.first().orEmpty()

    suspend fun saveCountryList(countryList: String) {
        dataStore.edit { settings ->
            settings[countryListKey] = countryList
        }
    }

    suspend fun getSavedCountryCode(): String = dataStore.data
        .map { it[countryCodeKey] }.first().orEmpty()

    suspend fun saveSelectedCountryCode(countryCode: String) {
        dataStore.edit { settings ->
            settings[countryCodeKey] = countryCode
        }
    }

    /**
     * A missing key gives 0. Stored text that is not an integer makes toInt throw
     * NumberFormatException. In this class only saveSelectedProxyType writes this key, and it
     * always writes Int.toString.
     */
    suspend fun getSelectedProxyTypeIndex(): Int {
        return dataStore.data.map { it[selectedProxyingType] }.first()?.toInt() ?: 0
    }

    suspend fun saveSelectedProxyType(index: Int) {
        dataStore.edit { settings ->
            settings[selectedProxyingType] = index.toString()
        }
    }

    /**
     * Uppercasing makes the match case-insensitive, so "vless" gives VLESS. A missing key, or any
     * text other than the two names, falls back to AUTO; storing AUTO itself also reads back as
     * AUTO.
     */
    suspend fun getVpnProtocolMode(): ProtocolMode = when (
        dataStore.data.map { it[vpnProtocolModeKey] }.first()?.uppercase()
    ) {
        ProtocolMode.VLESS.name -> ProtocolMode.VLESS
        ProtocolMode.AWG.name -> ProtocolMode.AWG
        else -> ProtocolMode.AUTO
    }

    suspend fun saveVpnProtocolMode(protocolMode: ProtocolMode) {
        dataStore.edit { settings ->
            settings[vpnProtocolModeKey] = protocolMode.name
        }
    }

    /**
     * A missing key gives null, and String?.toBoolean() is false for null, so a fresh install
     * reports false, meaning this is the first start.
     */
    suspend fun isNotFirstStart(): Boolean {
        return dataStore.data.map { it[firstStartKey] }.first().toBoolean()
    }

    /**
     * Only ever sets the flag to "true"; nothing in this class resets it.
     */
    suspend fun toggleFirstStartFlag() {
        dataStore.edit { settings ->
            settings[firstStartKey] = "true"
        }
    }

    suspend fun saveRequestId(requestId: String) {
        dataStore.edit { settings ->
            settings[requestIdKey] = requestId
        }
    }

    suspend fun getRequestId(): String? =
        dataStore.data.map { it[requestIdKey] }.first()?.takeIf { it.isNotEmpty() }

    suspend fun saveMagicConfigRaw(rawJson: String) {
        dataStore.edit { settings ->
            settings[magicConfigKey] = rawJson
        }
    }

    suspend fun getMagicConfigRaw(): String? =
        dataStore.data.map { it[magicConfigKey] }.first()?.takeIf { it.isNotEmpty() }

    suspend fun saveStaticAuthConfig(rawJson: String) {
        dataStore.edit { settings ->
            settings[staticAuthConfigKey] = rawJson
        }
    }

    suspend fun getStaticAuthConfig(): String? =
        dataStore.data.map { it[staticAuthConfigKey] }.first()?.takeIf { it.isNotEmpty() }

    suspend fun setGuestMode(enabled: Boolean) {
        dataStore.edit { settings ->
            settings[guestModeKey] = enabled
        }
    }

    suspend fun isGuestMode(): Boolean {
        // Unset means not in guest mode.
        return dataStore.data.map { it[guestModeKey] }.first() ?: false
    }


    suspend fun saveLastCountrySyncTime(epochMillis: Long) {
        dataStore.edit { settings ->
            settings[lastCountrySyncTimeKey] = epochMillis
        }
    }

    suspend fun getLastPremiumAdShowTime(): Long =
        dataStore.data.map { it[premiumAdShowTimeKey] }.first() ?: 0L

    suspend fun getLastPremiumExpiredBannerShowTime(): Long =
        dataStore.data.map { it[premiumExpiredBannerShowTimeKey] }.first() ?: 0L

    suspend fun setUserHadFirstSession() {
        dataStore.edit { settings -> settings[isUserFirstSessionKey] = false }
    }

    suspend fun isUserFirstSession(): Boolean {
        // Defaults to true until setUserHadFirstSession or saveLoginData writes false.
        return dataStore.data.map { it[isUserFirstSessionKey] }.first() ?: true
    }

    suspend fun isUserAcceptedPolicies(): Boolean {
        return dataStore.data.map { it[isUserAcceptPoliciesKey] }.first() ?: false
    }

    suspend fun setUserAcceptedPolicies() {
        dataStore.edit { settings -> settings[isUserAcceptPoliciesKey] = true }
    }

    suspend fun setDailyLimitBannerShown(value: Boolean) {
        dataStore.edit { settings -> settings[isDailyLimitBannerShownKey] = value }
    }

    suspend fun isDailyLimitBannerShown(): Boolean {
        return dataStore.data.map { it[isDailyLimitBannerShownKey] }.first() ?: false
    }

    /**
     * The caller supplies the value returned before any balance has been saved.
     */
    suspend fun getGuestFreeMillis(defaultValue: Long): Long {
        return dataStore.data.map { it[guestFreeMillisKey] }.first() ?: defaultValue
    }

    suspend fun saveGuestFreeMillis(value: Long) {
        dataStore.edit { settings ->
            settings[guestFreeMillisKey] = value
        }
    }

    suspend fun getGuestFreeMillisUpdatedAt(): Long {
        return dataStore.data.map { it[guestFreeMillisUpdatedAtKey] }.first() ?: 0L
    }

    /**
     * -1 means no day has been recorded yet, which keeps it distinct from a real epoch day 0.
     */
    suspend fun getGuestFreeEpochDay(): Long {
        return dataStore.data.map { it[guestFreeEpochDayKey] }.first() ?: -1L
    }

    suspend fun saveGuestFreeEpochDay(value: Long) {
        dataStore.edit { settings -> settings[guestFreeEpochDayKey] = value }
    }

    suspend fun getLastAvailableUpdateAt(): Long {
        return dataStore.data.map { it[availableUpdateAtKey] }.first() ?: 0L
    }

    suspend fun getLastAvailableUpdateVersion(): String {
        return dataStore.data.map { it[availableUpdateVersionKey] }.first().orEmpty()
    }

    /**
     * Version and timestamp are written in one transaction, so a reader never sees one without the
     * other.
     */
    suspend fun saveLastAvailableUpdate(versionName: String, latestAtMillis: Long) {
        dataStore.edit { settings ->
            settings[availableUpdateAtKey] = latestAtMillis
            settings[availableUpdateVersionKey] = versionName
        }
    }

    suspend fun getProductConfigSnapshotRaw(): String? {
        return dataStore.data.map { it[productConfigSnapshotKey] }.first()?.takeIf { it.isNotEmpty() }
    }

    /**
     * The snapshot and its schema version commit atomically, so a stored snapshot always has the
     * version that it was saved with.
     */
    suspend fun saveProductConfigSnapshot(rawJson: String, schemaVersion: Int) {
        dataStore.edit { settings ->
            settings[productConfigSnapshotKey] = rawJson
            settings[productConfigSchemaVersionKey] = schemaVersion
        }
    }


}
