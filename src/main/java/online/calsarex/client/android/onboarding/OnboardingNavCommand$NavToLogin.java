/*
 * Stateless singleton command that OnboardingNavigator publishes for the LoginGraph route.
 */
package online.calsarex.client.android.onboarding;

import online.calsarex.client.android.navigation.NavCommand;

public final class OnboardingNavCommand$NavToLogin extends NavCommand {
    public static final OnboardingNavCommand$NavToLogin INSTANCE = new OnboardingNavCommand$NavToLogin();
}
