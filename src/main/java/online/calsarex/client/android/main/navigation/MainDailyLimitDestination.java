/*
 * Singleton serializable route that MainNavigator maps to the OpenDailyLimitBanner command. It has
 * type-based equality, a constant hash and a serializer built on first use and reused afterwards.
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
public final class MainDailyLimitDestination
        implements VpnnDestinations {
    /**
     * This field is assigned in the static block rather than inline; its value is produced on the
     * first getValue call.
     */
    private static final Lazy<KSerializer<Object>> cachedSerializerDelegate;
    public static final MainDailyLimitDestination INSTANCE;

    private MainDailyLimitDestination() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainDailyLimitDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The constant hash matches equals, which accepts any instance of this class.
        return -629480734;
    }

    public String toString() {
        return "MainDailyLimitDestination";
    }

    public final KSerializer<MainDailyLimitDestination> serializer() {
        // Through getValue, every call after the first returns the same serializer object.
        return (KSerializer) MainDailyLimitDestination.cachedSerializerDelegate.getValue();
    }

    static {
        // Both static fields are set while the class initializes, so outside code never reads a
        // null INSTANCE.
        INSTANCE = new MainDailyLimitDestination();
        cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Cookie$$ExternalSyntheticLambda0(28));
    }
}
