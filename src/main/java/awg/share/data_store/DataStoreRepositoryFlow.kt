package awg.share.data_store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the upstream data store flow for one repository getter; [classId] selects the mapping
 * applied by [PreferenceValueCollector].
 */
class DataStoreRepositoryFlow(
    private val flow: Flow<Any?>,
    private val repository: DataStoreRepository,
    private val classId: Int,
) : Flow<Any?> {
    /**
     * Nothing here catches anything, so upstream exceptions and cancellation reach the caller
     * unchanged.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call collects the upstream flow again, with a new PreferenceValueCollector.
        flow.collect(PreferenceValueCollector(collector, repository, classId))
    }
}
