/*
 * Login destination with no data, reached through INSTANCE. serializer returns a KSerializer that
 * is built lazily and cached. The fixed toString, hashCode and type-only equals make every
 * LoginGraph interchangeable.
 */
package online.calsarex.client.android.navigation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.koin.compose.KoinApplicationKt$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class LoginGraph implements VpnnDestinations{
    
    public static final LoginGraph INSTANCE = new LoginGraph();
    
    /**
     * With PUBLICATION, concurrent first reads may each build a serializer, but all of them get
     * the value that was published first.
     */
    public static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new KoinApplicationKt$$ExternalSyntheticLambda0(5));
    
    /**
     * The constructor is private, so other code cannot create another LoginGraph directly.
     */
    private LoginGraph() {
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final String toString() {
        return "LoginGraph";
    }

    public final int hashCode() {
        return -170196077;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginGraph)) {
            return false;
        }
        return true;
    }
}
