/*
 * Represents the close action in the key-rebind screen. The class's equals accepts any instance of
 * it, so matching on equality and matching on INSTANCE give the same result.
 */
package online.calsarex.client.android.keyrebind.presentation;

public final class KeyRebindAction$Close extends KeyRebindAction {
    public static final KeyRebindAction$Close INSTANCE = new KeyRebindAction$Close();

    public boolean equals(Object other) {
        return this == other || (other instanceof KeyRebindAction$Close);
    }

    public int hashCode() {
        return 19969478;
    }

    public String toString() {
        return "Close";
    }
}
