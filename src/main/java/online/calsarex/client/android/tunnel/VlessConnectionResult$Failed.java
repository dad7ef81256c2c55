/*
 * Singleton Failed case of VlessConnectionResult. equals matches any instance of this class, and
 * hashCode and toString return fixed values.
 */
package online.calsarex.client.android.tunnel;

public final class VlessConnectionResult$Failed implements VlessConnectionResult {
    public static final VlessConnectionResult$Failed INSTANCE = new VlessConnectionResult$Failed();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof VlessConnectionResult$Failed);
    }

    public final int hashCode() {
        return 1528445403;
    }

    public final String toString() {
        return "Failed";
    }
}
