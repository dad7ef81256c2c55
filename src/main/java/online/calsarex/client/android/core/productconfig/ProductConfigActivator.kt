/*
 * Activates a stored product config through the store. It reduces the store's success or failure
 * to a simpler result that tells callers whether the process must restart.
 */
package online.calsarex.client.android.core.productconfig

class ProductConfigActivator(
    val configPreparationUseCase: ConfigPreparationUseCase,
    private val productConfigStore: ProductConfigStoreImpl
) {
    suspend fun activatePrepared(config: StoredProductConfig): ConfigActivationResult {
        return when (val result = productConfigStore.activate(config)) {
            is ProductConfigActivationResult.Success -> {
                // The store sets this flag only when a previous config existed and one of its
                // compared fields changed.
                if (result.requiresProcessRestart) {
                    ConfigActivationResult.RequiresRestart
                } else {
                    ConfigActivationResult.Activated
                }
            }
            is ProductConfigActivationResult.Failure -> ConfigActivationResult.Failed
        }
    }
}
