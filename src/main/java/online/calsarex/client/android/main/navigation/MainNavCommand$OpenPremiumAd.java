/*
 * Stateless singleton command emitted for MainPremiumAdDestination. Equality is by type only, so a
 * repeated emission equals the previous one, and the hash is a fixed constant matching that
 * equality.
 */
package online.calsarex.client.android.main.navigation;

public final class MainNavCommand$OpenPremiumAd
        extends MainNavCommand {
    public static final MainNavCommand$OpenPremiumAd INSTANCE = new MainNavCommand$OpenPremiumAd();

    private MainNavCommand$OpenPremiumAd() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainNavCommand$OpenPremiumAd)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1970434484;
    }

    public String toString() {
        return "OpenPremiumAd";
    }
}
