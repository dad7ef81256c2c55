/*
 * Singleton login action for moving to the email screen. Any instance of the class compares equal,
 * so equality checks match INSTANCE.
 */
package online.calsarex.client.android.login;

public final class QuickLoginAction$NavToEmail extends QuickLoginAction {
    public static final QuickLoginAction$NavToEmail INSTANCE = new QuickLoginAction$NavToEmail();

    public boolean equals(Object other) {
        return this == other || (other instanceof QuickLoginAction$NavToEmail);
    }

    public int hashCode() {
        return 2080437449;
    }

    public String toString() {
        return "NavToEmail";
    }
}
