/*
 * Fetches the remote config and, on success, replaces the static source's entries with the fetched
 * map.
 */
package online.calsarex.client.android.core.remoteconfig

import awg.share.product.config.SupportPaths

public class LoadStaticRemoteConfigUseCase(
    val appConfigRepository: AppConfigRepository,
    val staticJsonRemoteConfigSource: StaticJsonRemoteConfigSource,
    val staticRemoteConfigOverridePolicy: StaticRemoteConfigOverridePolicy
) {

    suspend fun load(paths: SupportPaths) {
        // On failure nothing is thrown or assigned, so the source keeps its earlier entries.
        appConfigRepository.loadConfig(paths)
            .onSuccess { remoteValues ->
                staticJsonRemoteConfigSource.entries = remoteValues.toMap()
            }
    }
}
