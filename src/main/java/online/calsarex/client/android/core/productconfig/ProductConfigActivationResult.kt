package online.calsarex.client.android.core.productconfig

/*
 * Kotlin form of ProductConfigActivationResult.java and its ProductConfigActivationResult$*.java
 * variants, which stay out of the build: the callers name the variants as nested members.
 */

/**
 * Implemented by Success, which carries a restart flag, and Failure, which carries a store error.
 */
sealed interface ProductConfigActivationResult {
    data class Success(val requiresProcessRestart: Boolean) : ProductConfigActivationResult

    data class Failure(val reason: ProductConfigStoreError) : ProductConfigActivationResult
}
