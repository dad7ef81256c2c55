/*
 * LanguageChanged event with one shared INSTANCE. equals accepts any object of this class, and
 * hashCode is a fixed constant so equal objects hash alike; toString returns "LanguageChanged".
 */
package online.calsarex.client.android.core;

public final class Event$LanguageChanged extends Event {

    public static final Event$LanguageChanged INSTANCE = new Event$LanguageChanged();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Event$LanguageChanged)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -52982747;
    }

    @Override
    public final String toString() {
        return "LanguageChanged";
    }
}
