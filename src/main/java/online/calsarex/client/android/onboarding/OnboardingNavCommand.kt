package online.calsarex.client.android.onboarding

import online.calsarex.client.android.navigation.NavCommand

/*
 * Kotlin form of the OnboardingNavCommand$*.java singletons, which stay out of the build: the
 * callers name them as nested members (OnboardingNavCommand.NavToLogin).
 */

/**
 * Commands the onboarding navigator emits. They have no equals override, so comparison is by
 * identity.
 */
sealed class OnboardingNavCommand : NavCommand() {
    /** Emitted for OnboardingSecondDestination. */
    object NavToNextScreen : OnboardingNavCommand()

    /** Emitted for LoginGraph. */
    object NavToLogin : OnboardingNavCommand()

    /** Emitted for MainGraph. */
    object NavToMain : OnboardingNavCommand()
}
