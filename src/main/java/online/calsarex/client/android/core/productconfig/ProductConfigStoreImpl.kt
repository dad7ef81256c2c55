/*
 * Keeps one product config as a JSON snapshot in the data store. On activation it checks and
 * normalises the config and works out whether a process restart is needed. Reads try the snapshot
 * first. When no snapshot decodes, they build one from legacy static or magic config entries. Both
 * activate and read end in persistSnapshot, which writes the JSON and then confirms the write by
 * reading it back.
 */
package online.calsarex.client.android.core.productconfig

import awg.share.data_store.DataStoreRepository
import kotlinx.serialization.json.Json
import online.calsarex.client.android.core.VpnConfig

class ProductConfigStoreImpl(
    private val dataStoreRepository: DataStoreRepository,
    private val json: Json
) {
    suspend fun activate(config: StoredProductConfig): ProductConfigActivationResult {
        // A raw AWG config must be non-null and non-empty. An encoded request only has to be
        // present.
        when (config.configPayloadType) {
            StoredConfigPayloadType.RawAwgConfig -> {
                val rawAwgConfig = config.rawAwgConfig
                if (rawAwgConfig.isNullOrEmpty()) {
                    return ProductConfigActivationResult.Failure(ProductConfigStoreError.InvalidConfig)
                }
            }
            StoredConfigPayloadType.EncodedRequestConfig -> {
                val encodedRequest = config.encodedRequest
                if (encodedRequest == null) {
                    return ProductConfigActivationResult.Failure(ProductConfigStoreError.InvalidConfig)
                }
            }
        }

        // The config is rebuilt with schemaVersion forced to 1, so a caller's version never
        // reaches storage or the comparison below.
        val normalizedConfig = StoredProductConfig(
            schemaVersion = 1,
            configPayloadType = config.configPayloadType,
            productDescription = config.productDescription,
            encodedRequest = config.encodedRequest,
            rawAwgConfig = config.rawAwgConfig
        )

        // With no readable snapshot, legacy data stands in as the previous config, so the first
        // activation over legacy settings can still require a restart. Within encodedRequest only
        // apiEndpoint is compared, so changes to its other fields alone never trigger a restart.
        val previousConfig = readSnapshot() ?: migrateLegacySnapshot()
        // A restart is needed only when a differing previous config changes one of the compared fields
        val requiresProcessRestart = previousConfig != null &&
            previousConfig != normalizedConfig &&
            (
                previousConfig.configPayloadType != normalizedConfig.configPayloadType ||
                    previousConfig.productDescription != normalizedConfig.productDescription ||
                    previousConfig.rawAwgConfig != normalizedConfig.rawAwgConfig ||
                    previousConfig.encodedRequest?.apiEndpoint != normalizedConfig.encodedRequest?.apiEndpoint
                )
        val persisted = persistSnapshot(normalizedConfig)
        return if (persisted) {
            ProductConfigActivationResult.Success(requiresProcessRestart = requiresProcessRestart)
        } else {
            ProductConfigActivationResult.Failure(ProductConfigStoreError.PersistFailed)
        }
    }

    suspend fun read(): StoredProductConfig? {
        readSnapshot()?.let { return it }
        // The legacy-derived snapshot is written back so later reads find it directly. The write
        // result is ignored, so the value is returned even if persisting fails.
        val snapshot = migrateLegacySnapshot() ?: return null
        persistSnapshot(snapshot)
        return snapshot
    }

    suspend fun readSnapshot(): StoredProductConfig? {
        val raw = dataStoreRepository.getProductConfigSnapshotRaw() ?: return null
        // Undecodable JSON gives null, which read treats the same as a missing snapshot.
        return runCatching { json.decodeFromString(StoredProductConfig.serializer(), raw) }.getOrNull()
    }

    suspend fun persistSnapshot(snapshot: StoredProductConfig): Boolean {
        val encoded = json.encodeToString(StoredProductConfig.serializer(), snapshot)
        dataStoreRepository.saveProductConfigSnapshot(
            rawJson = encoded,
            schemaVersion = snapshot.schemaVersion
        )
        // Success is judged by reading the stored raw value back and comparing it with the encoded
        // string.
        return dataStoreRepository.getProductConfigSnapshotRaw() == encoded
    }

    /**
     * A non-empty static auth config takes priority over the magic config. A magic config that is
     * absent or fails to decode gives null.
     */
    suspend fun migrateLegacySnapshot(): StoredProductConfig? {
        val staticAuthConfig = dataStoreRepository.getStaticAuthConfig()
        if (!staticAuthConfig.isNullOrEmpty()) {
            return StoredProductConfig(
                schemaVersion = 1,
                configPayloadType = StoredConfigPayloadType.RawAwgConfig,
                productDescription = null,
                encodedRequest = null,
                rawAwgConfig = staticAuthConfig
            )
        }

        val magicConfigRaw = dataStoreRepository.getMagicConfigRaw() ?: return null
        val legacyMagicConfig = runCatching { json.decodeFromString(VpnConfig.serializer(), magicConfigRaw) }.getOrNull() ?: return null
        return StoredProductConfig(
            schemaVersion = 1,
            configPayloadType = StoredConfigPayloadType.EncodedRequestConfig,
            productDescription = legacyMagicConfig.description,
            encodedRequest = legacyMagicConfig,
            rawAwgConfig = null
        )
    }
}
