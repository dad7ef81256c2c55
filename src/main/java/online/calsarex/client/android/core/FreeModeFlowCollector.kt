/*
 * Maps every preference snapshot to the Boolean under the repository's free mode key and passes it
 * downstream, or null when it is unset.
 */
package online.calsarex.client.android.core

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

internal class FreeModeFlowCollector(
    private val collector: FlowCollector<Boolean?>,
    private val repository: DataStoreRepository
) : FlowCollector<MutablePreferences> {
    override suspend fun emit(value: MutablePreferences) {
        collector.emit(value[repository.freeModeKey])
    }
}
