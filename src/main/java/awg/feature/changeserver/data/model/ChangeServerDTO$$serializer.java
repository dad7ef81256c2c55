/*
 * Converts ChangeServerDTO to and from one boolean element named "success", for the
 * kotlinx.serialization formats. serialize writes the object's isSuccess flag. deserialize reads
 * the element either in a fixed order or by index. It then passes a bit mask of the elements it
 * saw to the DTO constructor, which rejects the object when the element was absent.
 */
package awg.feature.changeserver.data.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.UnknownFieldException;

public final class ChangeServerDTO$$serializer implements GeneratedSerializer {
    public static final ChangeServerDTO$$serializer INSTANCE = new ChangeServerDTO$$serializer();
    /**
     * The descriptor is built once, in the static block below, and is shared by every call. The
     * element is added with optional set to false, so "success" is required.
     */
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("awg.feature.changeserver.data.model.ChangeServerDTO", INSTANCE, 1);
        pluginGeneratedSerialDescriptor.addElement("success", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    @NotNull
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BooleanSerializer.INSTANCE};
    }

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(@NotNull Decoder decoder) {
        boolean reading;
        boolean decodeBooleanElement;
        int seen;
        SerialDescriptor descriptor2 = ChangeServerDTO$$serializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        // In sequential mode the decoder promises the elements in declaration order, so index 0 is
        // read directly and counted as seen.
        if (beginStructure.decodeSequentially()) {
            decodeBooleanElement = beginStructure.decodeBooleanElement(descriptor2, 0);
            seen = 1;
        } else {
            reading = true;
            boolean value = false;
            int seenMask = 0;
            // Indexes are read until the decoder returns -1, meaning no more elements. A repeated
            // "success" keeps its last value.
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    value = beginStructure.decodeBooleanElement(descriptor2, 0);
                    // Bit 0 records that "success" arrived. If it never does, the mask stays 0 and
                    // the constructor below throws a missing field exception.
                    seenMask |= 1;
                } else {
                    // Unknown element index
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            decodeBooleanElement = value;
            seen = seenMask;
        }
        // endStructure must come after all reads so the decoder can close the object before the
        // DTO is built.
        beginStructure.endStructure(descriptor2);
        return new ChangeServerDTO(seen, decodeBooleanElement);
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        ChangeServerDTO changeServerDTO = (ChangeServerDTO) obj;
        SerialDescriptor descriptor2 = ChangeServerDTO$$serializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // Exactly one element is written, at index 0, which matches the descriptor's single entry.
        beginStructure.encodeBooleanElement(descriptor2, 0, changeServerDTO.isSuccess);
        beginStructure.endStructure(descriptor2);
    }
}
