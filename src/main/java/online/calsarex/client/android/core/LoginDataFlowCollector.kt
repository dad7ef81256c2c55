/*
 * Narrows each preference snapshot to the string under loginDataKey, and repeated identical values
 * are forwarded again because nothing here filters duplicates.
 */
package online.calsarex.client.android.core

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

internal class LoginDataFlowCollector(
    private val collector: FlowCollector<String?>,
    private val repository: DataStoreRepository
) : FlowCollector<MutablePreferences> {
    override suspend fun emit(value: MutablePreferences) {
        collector.emit(value[repository.loginDataKey])
    }
}
