/*
 * Converts each preference snapshot into the Boolean held under isUserFirstSessionKey and emits
 * it, and any exception thrown downstream propagates out of emit.
 */
package online.calsarex.client.android.core

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

internal class UserFirstSessionFlowCollector(
    private val collector: FlowCollector<Boolean?>,
    private val repository: DataStoreRepository
) : FlowCollector<MutablePreferences> {
    override suspend fun emit(value: MutablePreferences) {
        collector.emit(value[repository.isUserFirstSessionKey])
    }
}
