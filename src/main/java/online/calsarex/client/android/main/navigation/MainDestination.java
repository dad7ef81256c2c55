/*
 * Singleton serializable route with type-based equality, a constant hash and a lazily cached
 * serializer. It matches none of the branches in MainNavigator.navigateToRoute, so passing it
 * there publishes NavCommand.Idle.
 */
package online.calsarex.client.android.main.navigation;

import io.ktor.http.Cookie$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class MainDestination
        implements VpnnDestinations {
    /**
     * The PUBLICATION lazy value may run its initializer more than once under contention but keeps
     * the first result.
     */
    private static final Lazy<KSerializer<Object>> cachedSerializerDelegate;
    public static final MainDestination INSTANCE;

    private MainDestination() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash agrees with equals, which treats every MainDestination as equal.
        return -2132779804;
    }

    public String toString() {
        return "MainDestination";
    }

    public final KSerializer<MainDestination> serializer() {
        return (KSerializer) MainDestination.cachedSerializerDelegate.getValue();
    }

    static {
        // INSTANCE is assigned before the delegate; neither reads the other during initialization.
        INSTANCE = new MainDestination();
        cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Cookie$$ExternalSyntheticLambda0(29));
    }
}
