/*
 * Extracts the Long stored under premiumAdShowTimeKey from each preference snapshot and re-emits
 * it, so downstream sees one value per upstream emission.
 */
package online.calsarex.client.android.core

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

internal class LastPremiumAdShowTimeFlowCollector(
    private val collector: FlowCollector<Long?>,
    private val repository: DataStoreRepository
) : FlowCollector<MutablePreferences> {
    override suspend fun emit(value: MutablePreferences) {
        collector.emit(value[repository.premiumAdShowTimeKey])
    }
}
