/*
 * RestartProcess event kept as the singleton INSTANCE. equals is true for any RestartProcess
 * object, hashCode returns a fixed constant so equal objects share it, and toString returns
 * "RestartProcess".
 */
package online.calsarex.client.android.core;

public final class Event$RestartProcess extends Event {

    public static final Event$RestartProcess INSTANCE = new Event$RestartProcess();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Event$RestartProcess)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -2074230697;
    }

    @Override
    public final String toString() {
        return "RestartProcess";
    }
}
