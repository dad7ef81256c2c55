/*
 * A data-free singleton ChangeServerAction with type-based equality, a fixed hashCode and its bare
 * name as toString.
 */
package online.calsarex.client.android.changeserver.presentation;

public final class ChangeServerAction$ChangeServer extends ChangeServerAction {

    public static final ChangeServerAction$ChangeServer INSTANCE;

    static {
        INSTANCE = new ChangeServerAction$ChangeServer();
    }

    @Override
    public final boolean equals(Object other) {
        // Any instance of this class is equal, so comparisons against INSTANCE hold even for
        // another instance.
        return this == other ? true : other instanceof ChangeServerAction$ChangeServer;
    }

    @Override
    public final int hashCode() {
        return -140679181;
    }

    @Override
    public final String toString() {
        return "ChangeServer";
    }
}
