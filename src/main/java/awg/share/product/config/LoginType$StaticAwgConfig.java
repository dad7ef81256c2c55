/*
 * Stateless singleton LoginType. Any instance of this class equals INSTANCE, and its hash and
 * toString are constants.
 */
package awg.share.product.config;

public final class LoginType$StaticAwgConfig implements LoginType {
    public static final LoginType$StaticAwgConfig INSTANCE = new LoginType$StaticAwgConfig();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof LoginType$StaticAwgConfig);
    }

    @Override
    public final int hashCode() {
        return 1837021209;
    }

    @Override
    public final String toString() {
        return "StaticAwgConfig";
    }
}
