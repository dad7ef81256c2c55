/*
 * Singleton CloseApp event held in INSTANCE. equals treats every CloseApp as equal and hashCode
 * returns one fixed constant, so the two agree; toString gives "CloseApp".
 */
package online.calsarex.client.android.core;

public final class Event$CloseApp extends Event {

    public static final Event$CloseApp INSTANCE = new Event$CloseApp();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Event$CloseApp)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -167523008;
    }

    @Override
    public final String toString() {
        return "CloseApp";
    }
}
