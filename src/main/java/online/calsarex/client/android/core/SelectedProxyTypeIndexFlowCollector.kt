/*
 * Emits the string stored under selectedProxyingType for each preference snapshot, and the value
 * is passed on as text with no parsing.
 */
package online.calsarex.client.android.core

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedProxyTypeIndexFlowCollector(
    private val collector: FlowCollector<String?>,
    private val repository: DataStoreRepository
) : FlowCollector<MutablePreferences> {
    override suspend fun emit(value: MutablePreferences) {
        collector.emit(value[repository.selectedProxyingType])
    }
}
