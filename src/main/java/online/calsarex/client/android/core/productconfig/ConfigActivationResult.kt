package online.calsarex.client.android.core.productconfig

/*
 * Kotlin form of ConfigActivationResult.java and its ConfigActivationResult$*.java singletons,
 * which stay out of the build: the callers name them as nested objects.
 */

/**
 * Implemented by the Activated, Failed, NotApplicable and RequiresRestart singletons.
 */
sealed interface ConfigActivationResult {
    data object Activated : ConfigActivationResult
    data object Failed : ConfigActivationResult
    data object NotApplicable : ConfigActivationResult
    data object RequiresRestart : ConfigActivationResult
}
