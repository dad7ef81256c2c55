/*
 * OpenKeyBot event exposed as the singleton INSTANCE. Any OpenKeyBot equals any other, hashCode
 * returns the same constant for all of them, and toString returns "OpenKeyBot".
 */
package online.calsarex.client.android.core;

public final class Event$OpenKeyBot extends Event {

    public static final Event$OpenKeyBot INSTANCE = new Event$OpenKeyBot();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Event$OpenKeyBot)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return 119432265;
    }

    @Override
    public final String toString() {
        return "OpenKeyBot";
    }
}
