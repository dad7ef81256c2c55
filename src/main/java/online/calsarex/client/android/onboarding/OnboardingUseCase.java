/*
 * Empty final class with no fields or methods.
 */
package online.calsarex.client.android.onboarding;

public final class OnboardingUseCase {}
