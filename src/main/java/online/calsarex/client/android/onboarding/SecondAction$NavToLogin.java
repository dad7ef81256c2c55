/*
 * Singleton action in the SecondAction family. Any two instances of this type compare equal, and
 * hashCode returns a fixed value, so a copy behaves the same as INSTANCE in sets and maps.
 */
package online.calsarex.client.android.onboarding;

public final class SecondAction$NavToLogin extends SecondAction {
    public static final SecondAction$NavToLogin INSTANCE = new SecondAction$NavToLogin();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecondAction$NavToLogin)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value agrees with equals, which treats every instance as equal.
        return 1915806056;
    }

    @Override
    public final String toString() {
        return "NavToLogin";
    }
}
