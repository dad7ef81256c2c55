/*
 * Stateless navigation destination for the magic-code step, exposed as INSTANCE through a private
 * constructor. Every instance compares equal and shares a constant hash. serializer() builds its
 * serializer on the first call and caches it in $cachedSerializer$delegate.
 */
package online.calsarex.client.android.login;

import io.ktor.http.Cookie$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class EnterMagicCodeDestination implements VpnnDestinations {

    public static final EnterMagicCodeDestination INSTANCE = new EnterMagicCodeDestination();

    /**
     * PUBLICATION mode may let concurrent first calls each build a serializer, but only one value
     * is kept and returned.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Cookie$$ExternalSyntheticLambda0(22));

    private EnterMagicCodeDestination() {
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof EnterMagicCodeDestination);
    }

    public int hashCode() {
        return 514178555;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "EnterMagicCodeDestination";
    }
}
