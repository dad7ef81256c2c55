/*
 * Singleton serializable route that MainNavigator maps to the OpenPremiumAd command. Every
 * instance compares equal and shares one hash, and the serializer is created lazily on first
 * request and then reused.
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
public final class MainPremiumAdDestination
        implements VpnnDestinations {
    public static final MainPremiumAdDestination INSTANCE = new MainPremiumAdDestination();
    /**
     * In PUBLICATION mode, concurrent first calls may each run the initializer, but only the first
     * result is kept.
     */
    private static final Lazy<KSerializer<Object>> cachedSerializerDelegate = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new KoinApplicationKt$$ExternalSyntheticLambda0(1));

    private MainPremiumAdDestination() {
    }

    public int hashCode() {
        // The constant hash stays consistent with equals, which returns true for any instance of
        // this class.
        return -1307043138;
    }

    public boolean equals(Object obj) {
        // The identity check compares against the shared INSTANCE; any other object of this class
        // still reaches the type check below and returns true.
        if (INSTANCE == obj) {
            return true;
        }
        if (!(obj instanceof MainPremiumAdDestination)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "MainPremiumAdDestination";
    }

    public final KSerializer<MainPremiumAdDestination> serializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }
}
