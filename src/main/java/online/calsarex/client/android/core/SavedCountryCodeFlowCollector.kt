/*
 * Pulls the string held under countryCodeKey out of every preference snapshot and passes it, or
 * null if it is absent, to the wrapped collector.
 */
package online.calsarex.client.android.core

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

internal class SavedCountryCodeFlowCollector(
    private val collector: FlowCollector<String?>,
    private val repository: DataStoreRepository
) : FlowCollector<MutablePreferences> {
    override suspend fun emit(value: MutablePreferences) {
        collector.emit(value[repository.countryCodeKey])
    }
}
