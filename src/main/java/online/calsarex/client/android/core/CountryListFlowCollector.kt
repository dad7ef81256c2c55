package online.calsarex.client.android.core

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

internal class CountryListFlowCollector(
    private val collector: FlowCollector<String?>,
    private val repository: DataStoreRepository
) : FlowCollector<MutablePreferences> {
    override suspend fun emit(value: MutablePreferences) {
        // Null means the key is absent, which is distinct from a stored empty string.
        collector.emit(value[repository.countryListKey])
    }
}
