/*
 * A data-free singleton ChangeServerAction with type-based equality, a fixed hashCode and its bare
 * name as toString.
 */
package online.calsarex.client.android.changeserver.presentation;

public final class ChangeServerAction$Support extends ChangeServerAction {

    public static final ChangeServerAction$Support INSTANCE;

    static {
        INSTANCE = new ChangeServerAction$Support();
    }

    @Override
    public final boolean equals(Object other) {
        // Equality is by type alone, so another instance of this class still matches INSTANCE.
        return this == other ? true : other instanceof ChangeServerAction$Support;
    }

    @Override
    public final int hashCode() {
        return -1284032785;
    }

    @Override
    public final String toString() {
        return "Support";
    }
}
