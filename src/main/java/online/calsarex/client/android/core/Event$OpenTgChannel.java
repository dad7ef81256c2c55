/*
 * OpenTgChannel event with a single shared INSTANCE. Every OpenTgChannel compares equal to every
 * other, hashCode is one fixed constant consistent with that, and toString returns
 * "OpenTgChannel".
 */
package online.calsarex.client.android.core;

public final class Event$OpenTgChannel extends Event {

    public static final Event$OpenTgChannel INSTANCE = new Event$OpenTgChannel();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Event$OpenTgChannel)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -2023499249;
    }

    @Override
    public final String toString() {
        return "OpenTgChannel";
    }
}
