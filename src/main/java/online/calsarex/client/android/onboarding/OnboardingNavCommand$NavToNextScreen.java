/*
 * Stateless singleton command that OnboardingNavigator publishes for any
 * OnboardingSecondDestination route.
 */
package online.calsarex.client.android.onboarding;

import online.calsarex.client.android.navigation.NavCommand;

public final class OnboardingNavCommand$NavToNextScreen extends NavCommand {
    public static final OnboardingNavCommand$NavToNextScreen INSTANCE = new OnboardingNavCommand$NavToNextScreen();
}
