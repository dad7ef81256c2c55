/*
 * Collecting this flow collects source through an IsFreeModeCollector that wraps the downstream
 * collector with the repository and a clamped kind; for example kind 15 or -1 arrives as 12.
 */
package online.calsarex.client.android.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsFreeModeMappedFlow(
    private val source: Flow<Any>,
    private val repository: DataStoreRepository,
    private val kind: Int,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        run {
            // kinds outside 0..11 all share the last mapping
            source.collect(IsFreeModeCollector(collector, repository, if (kind in 0..11) kind else 12))
        }
    }
}
