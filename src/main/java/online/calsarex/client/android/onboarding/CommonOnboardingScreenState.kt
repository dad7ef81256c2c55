/*
 * Immutable UI state holding the list of onboarding pages to show.
 */
package online.calsarex.client.android.onboarding

data class CommonOnboardingScreenState(
    val screens: List<OnboardingPageScreen>,
)
