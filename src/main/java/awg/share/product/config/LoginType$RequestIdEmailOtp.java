/*
 * Stateless singleton LoginType given to every config KnownProducts builds. Equality is by class,
 * so any instance equals INSTANCE and shares its fixed hash.
 */
package awg.share.product.config;

public final class LoginType$RequestIdEmailOtp implements LoginType {
    public static final LoginType$RequestIdEmailOtp INSTANCE = new LoginType$RequestIdEmailOtp();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof LoginType$RequestIdEmailOtp);
    }

    @Override
    public final int hashCode() {
        return 413145197;
    }

    @Override
    public final String toString() {
        return "RequestIdEmailOtp";
    }
}
