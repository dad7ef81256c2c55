/*
 * Maps each preference snapshot to the Boolean under isUserAcceptPoliciesKey, so an unset key
 * reaches downstream as null rather than false.
 */
package online.calsarex.client.android.core

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

internal class UserAcceptedPoliciesFlowCollector(
    private val collector: FlowCollector<Boolean?>,
    private val repository: DataStoreRepository
) : FlowCollector<MutablePreferences> {
    override suspend fun emit(value: MutablePreferences) {
        collector.emit(value[repository.isUserAcceptPoliciesKey])
    }
}
