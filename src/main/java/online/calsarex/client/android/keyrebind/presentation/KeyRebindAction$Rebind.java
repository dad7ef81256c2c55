/*
 * Represents the rebind action in the key-rebind screen. The class's equals accepts any instance
 * of it, so comparing against INSTANCE works for every copy.
 */
package online.calsarex.client.android.keyrebind.presentation;

public final class KeyRebindAction$Rebind extends KeyRebindAction {
    public static final KeyRebindAction$Rebind INSTANCE = new KeyRebindAction$Rebind();

    public boolean equals(Object other) {
        return this == other || (other instanceof KeyRebindAction$Rebind);
    }

    public int hashCode() {
        return 1041629922;
    }

    public String toString() {
        return "Rebind";
    }
}
