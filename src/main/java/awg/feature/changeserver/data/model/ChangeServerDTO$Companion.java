/*
 * Gives access to the shared ChangeServerDTO serializer through the class's Companion field.
 */
package awg.feature.changeserver.data.model;

import kotlinx.serialization.KSerializer;

public final class ChangeServerDTO$Companion {
    public final KSerializer serializer() {
        return ChangeServerDTO$$serializer.INSTANCE;
    }
}
