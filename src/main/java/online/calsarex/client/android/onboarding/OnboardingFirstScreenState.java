/*
 * Immutable holder of a single int, messageRes, compared by value: two states with the same
 * messageRes are equal and hash alike, for example two states built from 7.
 */
package online.calsarex.client.android.onboarding;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;

public final class OnboardingFirstScreenState {
    public final int messageRes;

    public OnboardingFirstScreenState(int messageRes) {
        this.messageRes = messageRes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnboardingFirstScreenState)) {
            return false;
        }
        OnboardingFirstScreenState state = (OnboardingFirstScreenState) o;
        return messageRes == state.messageRes;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the hash is just messageRes.
        return Integer.hashCode(messageRes);
    }

    @Override
    public final String toString() {
        return ObjectListKt$$ExternalSyntheticOutline0.m(messageRes, "OnboardingFirstScreenState(messageRes=", ")");
    }
}
