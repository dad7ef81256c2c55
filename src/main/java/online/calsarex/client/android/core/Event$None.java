/*
 * None event, a singleton in INSTANCE. All None objects compare equal, hashCode is a fixed
 * constant matching that rule, and toString returns "None".
 */
package online.calsarex.client.android.core;

public final class Event$None extends Event {

    public static final Event$None INSTANCE = new Event$None();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Event$None)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -1845924113;
    }

    @Override
    public final String toString() {
        return "None";
    }
}
