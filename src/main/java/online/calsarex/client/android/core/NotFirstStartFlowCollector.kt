/*
 * Reads the string under firstStartKey from every preference snapshot and emits it to the wrapped
 * collector, yielding null whenever the key is missing.
 */
package online.calsarex.client.android.core

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

internal class NotFirstStartFlowCollector(
    private val collector: FlowCollector<String?>,
    private val repository: DataStoreRepository
) : FlowCollector<MutablePreferences> {
    override suspend fun emit(value: MutablePreferences) {
        collector.emit(value[repository.firstStartKey])
    }
}
