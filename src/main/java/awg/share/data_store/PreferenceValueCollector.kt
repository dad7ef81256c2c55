/*
 * Turns a flow of DataStore preferences snapshots into a flow of single stored values. Each
 * snapshot passed to emit is cast to MutablePreferences and read at the repository key that
 * classId selects, and the result is forwarded to the wrapped collector. The class keeps no state
 * beyond its three constructor values, so one instance always reads the same key.
 */
package awg.share.data_store

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted preferences snapshot to the value of one key, chosen by classId.
class PreferenceValueCollector(
    private val collector: FlowCollector<Any?>,
    private val repository: DataStoreRepository,
    private val classId: Int
) : FlowCollector<Any?> {

    /**
     * A key missing from the snapshot forwards null downstream rather than being skipped. A value
     * that is not MutablePreferences throws ClassCastException, which ends the collection.
     */
    override suspend fun emit(value: Any?) {
        // Only classId 0 through 21 pick named cases. Any other number, such as -1 or 22, reaches
        // the else branch and reads isUserFirstSessionKey.
        when (classId) {
            // For example, classId 0 emits whatever is stored under deviceIdKey, or null if
            // nothing is.
            0 -> collector.emit((value as MutablePreferences)[repository.deviceIdKey])
            1 -> collector.emit((value as MutablePreferences)[repository.countryListKey])
            2 -> collector.emit((value as MutablePreferences)[repository.guestFreeEpochDayKey])
            3 -> collector.emit((value as MutablePreferences)[repository.guestFreeMillisKey])
            4 -> collector.emit((value as MutablePreferences)[repository.guestFreeMillisUpdatedAtKey])
            5 -> collector.emit((value as MutablePreferences)[repository.availableUpdateAtKey])
            6 -> collector.emit((value as MutablePreferences)[repository.availableUpdateVersionKey])
            7 -> collector.emit((value as MutablePreferences)[repository.premiumAdShowTimeKey])
            8 -> collector.emit((value as MutablePreferences)[repository.premiumExpiredBannerShowTimeKey])
            9 -> collector.emit((value as MutablePreferences)[repository.loginDataKey])
            10 -> collector.emit((value as MutablePreferences)[repository.magicConfigKey])
            11 -> collector.emit((value as MutablePreferences)[repository.peerKey])
            12 -> collector.emit((value as MutablePreferences)[repository.productConfigSnapshotKey])
            13 -> collector.emit((value as MutablePreferences)[repository.requestIdKey])
            14 -> collector.emit((value as MutablePreferences)[repository.countryCodeKey])
            15 -> collector.emit((value as MutablePreferences)[repository.selectedProxyingType])
            16 -> collector.emit((value as MutablePreferences)[repository.staticAuthConfigKey])
            17 -> collector.emit((value as MutablePreferences)[repository.vpnProtocolModeKey])
            18 -> collector.emit((value as MutablePreferences)[repository.isDailyLimitBannerShownKey])
            19 -> collector.emit((value as MutablePreferences)[repository.guestModeKey])
            20 -> collector.emit((value as MutablePreferences)[repository.firstStartKey])
            // Ids are positional. Inserting or reordering a case would change which key every
            // caller passing a later number receives.
            21 -> collector.emit((value as MutablePreferences)[repository.isUserAcceptPoliciesKey])
            else -> collector.emit((value as MutablePreferences)[repository.isUserFirstSessionKey])
        }
    }

}
