/*
 * Event carrying an int message resource id. Unlike the singleton events, each instance holds its
 * own value, and two Toasts are equal exactly when their messageRes values match.
 */
package online.calsarex.client.android.core;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;

public final class Event$Toast extends Event {

    public final int messageRes;

    public Event$Toast(int messageRes) {
        this.messageRes = messageRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {

            if (other instanceof Event$Toast) {
                Event$Toast toast = (Event$Toast) other;

                if (messageRes != toast.messageRes) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so Toast(5) hashes to 5 and equal toasts hash
        // alike.
        return Integer.hashCode(messageRes);
    }

    @Override
    public final String toString() {
        return ObjectListKt$$ExternalSyntheticOutline0.m(messageRes, "Toast(messageRes=", ")");
    }
}
