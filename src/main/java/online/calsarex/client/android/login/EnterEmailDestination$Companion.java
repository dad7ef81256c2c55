/*
 * Hands out the single shared serializer instance for EnterEmailDestination.
 */
package online.calsarex.client.android.login;

import kotlinx.serialization.KSerializer;

public final class EnterEmailDestination$Companion {
    public final KSerializer serializer() {
        return EnterEmailDestination$$serializer.INSTANCE;
    }
}
