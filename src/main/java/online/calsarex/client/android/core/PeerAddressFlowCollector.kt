/*
 * Forwards the string stored under peerKey for each preference snapshot, and the key is looked up
 * on the repository at every emission.
 */
package online.calsarex.client.android.core

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

internal class PeerAddressFlowCollector(
    private val collector: FlowCollector<String?>,
    private val repository: DataStoreRepository
) : FlowCollector<MutablePreferences> {
    override suspend fun emit(value: MutablePreferences) {
        collector.emit(value[repository.peerKey])
    }
}
