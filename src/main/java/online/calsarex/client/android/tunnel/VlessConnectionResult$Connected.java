/*
 * Singleton Connected case of VlessConnectionResult. equals matches any instance of this class,
 * and hashCode and toString return fixed values.
 */
package online.calsarex.client.android.tunnel;

public final class VlessConnectionResult$Connected implements VlessConnectionResult {
    public static final VlessConnectionResult$Connected INSTANCE = new VlessConnectionResult$Connected();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof VlessConnectionResult$Connected);
    }

    public final int hashCode() {
        return -1369440085;
    }

    public final String toString() {
        return "Connected";
    }
}
