/*
 * Singleton serializable route that MainNavigator turns into the OpenPremiumAppliedNotification
 * command. Equality depends only on type, the hash is a constant and the serializer is cached
 * after its first creation.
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
public final class MainPremiumAppliedNotificationDestination
        implements VpnnDestinations {
    public static final MainPremiumAppliedNotificationDestination INSTANCE = new MainPremiumAppliedNotificationDestination();
    /**
     * The lazy value is computed on the first serializer call; later calls return the stored
     * serializer without running the initializer again.
     */
    private static final Lazy<KSerializer<Object>> cachedSerializerDelegate = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new KoinApplicationKt$$ExternalSyntheticLambda0(2));

    private MainPremiumAppliedNotificationDestination() {
    }

    public int hashCode() {
        // A single constant agrees with the type-only equals, so equal instances always hash
        // alike.
        return 1839439475;
    }

    public boolean equals(Object obj) {
        // Identity with INSTANCE is only a shortcut; a different instance of this class passes the
        // instanceof check and is equal too.
        if (INSTANCE == obj) {
            return true;
        }
        if (!(obj instanceof MainPremiumAppliedNotificationDestination)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "MainPremiumAppliedNotificationDestination";
    }

    public final KSerializer<MainPremiumAppliedNotificationDestination> serializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }
}
