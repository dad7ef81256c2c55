/*
 * Gives access to the shared CheckChangeServerDTO serializer through the class's Companion field.
 */
package awg.feature.changeserver.data.model;

import kotlinx.serialization.KSerializer;

public final class CheckChangeServerDTO$Companion {
    public final KSerializer serializer() {
        return CheckChangeServerDTO$$serializer.INSTANCE;
    }
}
