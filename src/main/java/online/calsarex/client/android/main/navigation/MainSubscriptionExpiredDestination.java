/*
 * Singleton serializable route that MainNavigator maps to the OpenSubscriptionExpiredBanner
 * command. It uses type-based equality, a fixed hash, and a serializer produced lazily and shared
 * after first use.
 */
package online.calsarex.client.android.main.navigation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.koin.compose.KoinApplicationKt$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class MainSubscriptionExpiredDestination
        implements VpnnDestinations {
    public static final MainSubscriptionExpiredDestination INSTANCE = new MainSubscriptionExpiredDestination();
    /**
     * PUBLICATION mode allows racing first callers to compute the value, but all of them end up
     * receiving the first stored result.
     */
    private static final Lazy<KSerializer<Object>> cachedSerializerDelegate = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new KoinApplicationKt$$ExternalSyntheticLambda0(3));

    private MainSubscriptionExpiredDestination() {
    }

    public int hashCode() {
        // A fixed hash matches equals, which is true for every instance of this type.
        return -2081239280;
    }

    public boolean equals(Object obj) {
        // A null argument fails both this check and instanceof, so equals(null) returns false.
        if (INSTANCE == obj) {
            return true;
        }
        if (!(obj instanceof MainSubscriptionExpiredDestination)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "MainSubscriptionExpiredDestination";
    }

    public final KSerializer<MainSubscriptionExpiredDestination> serializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }
}
