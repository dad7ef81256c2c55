/*
 * Singleton login action for opening the Telegram channel. Any instance of the class compares
 * equal, so equality checks match INSTANCE.
 */
package online.calsarex.client.android.login;

public final class QuickLoginAction$OpenTgChannel extends QuickLoginAction {
    public static final QuickLoginAction$OpenTgChannel INSTANCE = new QuickLoginAction$OpenTgChannel();

    public boolean equals(Object other) {
        return this == other || (other instanceof QuickLoginAction$OpenTgChannel);
    }

    public int hashCode() {
        return 1206225531;
    }

    public String toString() {
        return "OpenTgChannel";
    }
}
