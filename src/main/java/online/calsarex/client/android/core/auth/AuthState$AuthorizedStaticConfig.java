/*
 * AuthState variant that holds a raw configuration string; equality, hashing and text all come
 * from that string, so identical text means equal states.
 */
package online.calsarex.client.android.core.auth;

public final class AuthState$AuthorizedStaticConfig implements AuthState {
    public final String rawConfig;

    public AuthState$AuthorizedStaticConfig(String rawConfig) {
        this.rawConfig = rawConfig;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            // rawConfig must be non-null for equals and hashCode; toString embeds the whole raw
            // text.
            return (other instanceof AuthState$AuthorizedStaticConfig) && this.rawConfig.equals(((AuthState$AuthorizedStaticConfig) other).rawConfig);
        }
        return true;
    }

    public final int hashCode() {
        return this.rawConfig.hashCode();
    }

    public final String toString() {
        return "AuthorizedStaticConfig(rawConfig=" + this.rawConfig + ")";
    }
}
