/*
 * Stateless singleton command that OnboardingNavigator publishes for the MainGraph route.
 */
package online.calsarex.client.android.onboarding;

import online.calsarex.client.android.navigation.NavCommand;

public final class OnboardingNavCommand$NavToMain extends NavCommand {
    public static final OnboardingNavCommand$NavToMain INSTANCE = new OnboardingNavCommand$NavToMain();
}
