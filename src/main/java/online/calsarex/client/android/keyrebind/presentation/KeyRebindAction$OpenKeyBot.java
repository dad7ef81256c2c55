/*
 * Represents the key-bot opening action in the key-rebind screen. The class's equals accepts any
 * instance of it, so it behaves as a singleton even if a second instance is made.
 */
package online.calsarex.client.android.keyrebind.presentation;

public final class KeyRebindAction$OpenKeyBot extends KeyRebindAction {
    public static final KeyRebindAction$OpenKeyBot INSTANCE = new KeyRebindAction$OpenKeyBot();

    public boolean equals(Object other) {
        return this == other || (other instanceof KeyRebindAction$OpenKeyBot);
    }

    public int hashCode() {
        return -226925884;
    }

    public String toString() {
        return "OpenKeyBot";
    }
}
