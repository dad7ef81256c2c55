/*
 * Common supertype of FinishOnboarding and OpenTgChannel, carrying no state itself.
 */
package online.calsarex.client.android.onboarding;

public abstract class FirstAction {}
