/*
 * Singleton serializable route that MainNavigator turns into the OpenExitDialog command. Every
 * instance compares equal, all share one hash value, and the serializer is created lazily and then
 * cached.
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
public final class ExitDialogDestination
        implements VpnnDestinations {
    public static final ExitDialogDestination INSTANCE = new ExitDialogDestination();
    /**
     * PUBLICATION mode lets concurrent first callers each run the initializer, but only the first
     * result is stored and then returned to everyone.
     */
    private static final Lazy<KSerializer<Object>> cachedSerializerDelegate = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new Cookie$$ExternalSyntheticLambda0(27));

    private ExitDialogDestination() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by type alone, so any instance of this class equals INSTANCE.
        if (!(other instanceof ExitDialogDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed value keeps hashCode consistent with the type-only equals.
        return 489149751;
    }

    public String toString() {
        return "ExitDialogDestination";
    }

    public final KSerializer<ExitDialogDestination> serializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }
}
