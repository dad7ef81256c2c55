/*
 * Stateless singleton action that id 19 of OnboardingScreensKt$$ExternalSyntheticLambda0 sends;
 * since all instances compare equal, a constant hashCode keeps the equals contract.
 */
package online.calsarex.client.android.onboarding;

public final class FirstAction$OpenTgChannel extends FirstAction {
    public static final FirstAction$OpenTgChannel INSTANCE = new FirstAction$OpenTgChannel();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FirstAction$OpenTgChannel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1543236553;
    }

    @Override
    public final String toString() {
        return "OpenTgChannel";
    }
}
