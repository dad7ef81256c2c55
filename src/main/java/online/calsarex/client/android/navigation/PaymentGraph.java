/*
 * Payment navigation destination without fields, exposed through INSTANCE. serializer returns a
 * lazily created, cached KSerializer. The constant toString and hashCode and the type-only equals
 * make every PaymentGraph value equivalent.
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
public final class PaymentGraph implements VpnnDestinations{
    
    public static final PaymentGraph INSTANCE = new PaymentGraph();
    
    /**
     * With PUBLICATION, the initializer may run more than once when threads race, but every reader
     * gets the first value published.
     */
    public static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new KoinApplicationKt$$ExternalSyntheticLambda0(9));
    
    private PaymentGraph() {
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final String toString() {
        return "PaymentGraph";
    }

    public final int hashCode() {
        return -842168426;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentGraph)) {
            return false;
        }
        // Passing the type check is enough for equality, consistent with the constant hash.
        return true;
    }
}
