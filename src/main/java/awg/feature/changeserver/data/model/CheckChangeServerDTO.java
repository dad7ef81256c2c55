/*
 * Holds whether changing the server is available, read from the key "is_change_server_available".
 * Equality, hash and text form depend only on that flag.
 */
package awg.feature.changeserver.data.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class CheckChangeServerDTO {
    public static final CheckChangeServerDTO$Companion Companion = new CheckChangeServerDTO$Companion();
    public final boolean isAvailable;

    public CheckChangeServerDTO(int seen, boolean isAvailable) {
        // Bit 0 of seen shows that the key was decoded. With seen 0 the test fails and a missing
        // field exception is thrown that cites the serializer's descriptor.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, CheckChangeServerDTO$$serializer.INSTANCE.getDescriptor());
        }
        this.isAvailable = isAvailable;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckChangeServerDTO)) {
            return false;
        }
        CheckChangeServerDTO checkChangeServerDTO = (CheckChangeServerDTO) other;
        return this.isAvailable == checkChangeServerDTO.isAvailable;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isAvailable);
    }

    public final String toString() {
        return "CheckChangeServerDTO(isAvailable=" + this.isAvailable + ")";
    }
}
