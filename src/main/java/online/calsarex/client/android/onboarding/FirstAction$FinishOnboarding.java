/*
 * Stateless singleton action that id 20 of OnboardingScreensKt$$ExternalSyntheticLambda0 passes to
 * its callback; equals accepts any instance of the class, so the fixed hashCode stays consistent
 * with it.
 */
package online.calsarex.client.android.onboarding;

public final class FirstAction$FinishOnboarding extends FirstAction {
    public static final FirstAction$FinishOnboarding INSTANCE = new FirstAction$FinishOnboarding();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FirstAction$FinishOnboarding)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1819681507;
    }

    @Override
    public final String toString() {
        return "FinishOnboarding";
    }
}
