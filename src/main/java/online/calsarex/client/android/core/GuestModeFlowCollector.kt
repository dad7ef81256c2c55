/*
 * Forwards the guest mode flag from each preference snapshot, and emitting suspends until the
 * wrapped collector has finished with the value.
 */
package online.calsarex.client.android.core

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

internal class GuestModeFlowCollector(
    private val collector: FlowCollector<Boolean?>,
    private val repository: DataStoreRepository
) : FlowCollector<MutablePreferences> {
    override suspend fun emit(value: MutablePreferences) {
        collector.emit(value[repository.guestModeKey])
    }
}
