/*
 * Holds the boolean reply of a change-server request, under the key "success". Instances are
 * compared, hashed and printed by that one flag alone.
 */
package awg.feature.changeserver.data.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ChangeServerDTO {
    public static final ChangeServerDTO$Companion Companion = new ChangeServerDTO$Companion();
    public final boolean isSuccess;

    public ChangeServerDTO(int seen, boolean isSuccess) {
        // The seen mask must have bit 0 set. For example, seen 0 fails the check and throws a
        // missing field exception that names this class's descriptor, while seen 1 passes.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ChangeServerDTO$$serializer.INSTANCE.getDescriptor());
        }
        this.isSuccess = isSuccess;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangeServerDTO)) {
            return false;
        }
        ChangeServerDTO changeServerDTO = (ChangeServerDTO) other;
        return this.isSuccess == changeServerDTO.isSuccess;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isSuccess);
    }

    public final String toString() {
        return "ChangeServerDTO(isSuccess=" + this.isSuccess + ")";
    }
}
