/*
 * Singleton login action for opening the support feature. Any instance of the class compares
 * equal, so equality checks match INSTANCE.
 */
package online.calsarex.client.android.login;

public final class QuickLoginAction$OpenSupportFeature extends QuickLoginAction {
    public static final QuickLoginAction$OpenSupportFeature INSTANCE = new QuickLoginAction$OpenSupportFeature();

    public boolean equals(Object other) {
        return this == other || (other instanceof QuickLoginAction$OpenSupportFeature);
    }

    public int hashCode() {
        return 111692700;
    }

    public String toString() {
        return "OpenSupportFeature";
    }
}
