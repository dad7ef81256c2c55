/*
 * Singleton command that MainNavigator publishes for PaymentDestination. It carries no data, so
 * equality reduces to a type check, and a fixed hash keeps hash-based collections consistent with
 * it.
 */
package online.calsarex.client.android.main.navigation;

public final class MainNavCommand$NavToPayment
        extends MainNavCommand {
    public static final MainNavCommand$NavToPayment INSTANCE = new MainNavCommand$NavToPayment();

    private MainNavCommand$NavToPayment() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainNavCommand$NavToPayment)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 355410084;
    }

    public String toString() {
        return "NavToPayment";
    }
}
