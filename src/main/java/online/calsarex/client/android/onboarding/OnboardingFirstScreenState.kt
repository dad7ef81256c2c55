package online.calsarex.client.android.onboarding

/*
 * Kotlin form of OnboardingFirstScreenState.java, which stays out of the build: FirstVM copies the
 * state (copy), which only a data class has.
 */

/**
 * Holds one string resource: the first page's text. Two states are equal exactly when messageRes
 * matches.
 */
data class OnboardingFirstScreenState(val messageRes: Int)
