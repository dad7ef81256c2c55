/*
 * Encodes and decodes EnterEmailDestination as a structure with one optional element,
 * loginFlowType. The element's serializer comes from the destination's lazily built
 * $childSerializers array. Decoding records in a bit mask whether the element appeared and hands
 * that mask to the destination's mask constructor, which substitutes LoginFlowType.Main when it is
 * missing. Encoding drops the element when it equals Main, unless the format asks for default
 * values to be written.
 */
package online.calsarex.client.android.login;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import yads.a6$$ExternalSyntheticLambda0;

public final class EnterEmailDestination$$serializer implements GeneratedSerializer {

    public static final EnterEmailDestination$$serializer INSTANCE = new EnterEmailDestination$$serializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count of 1 must match the single addElement call below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("online.calsarex.client.android.login.EnterEmailDestination", INSTANCE, 1);
        // The true flag marks the element optional, so input without loginFlowType still decodes.
        pluginGeneratedSerialDescriptor.addElement("loginFlowType", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    /**
     * Index 0 of $childSerializers belongs to loginFlowType, the same slot deserialize and
     * serialize read.
     */
    public KSerializer[] childSerializers() {
        return new KSerializer[]{(KSerializer) EnterEmailDestination.$childSerializers[0].getValue()};
    }

    public Object deserialize(Decoder decoder) {
        LoginFlowType loginFlowType;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] lazyArr = EnterEmailDestination.$childSerializers;
        boolean reading = true;
        int seenMask = 0;
        // In sequential mode the format guarantees declaration order, so element 0 is read
        // directly without asking for indices.
        if (compositeDecoder.decodeSequentially()) {
            loginFlowType = (LoginFlowType) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazyArr[0].getValue(), null);
            seenMask = 1;
        } else {
            // Starts as null so an absent element leaves bit 0 clear, letting the constructor fill
            // in Main.
            loginFlowType = null;
            while (reading) {
                int elementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 is CompositeDecoder.DECODE_DONE, the end of the structure.
                if (elementIndex == -1) {
                    reading = false;
                } else {
                    // Index 0 is the only known element; any other index makes deserialize return
                    // null.
                    if (elementIndex != 0) {
                        // Reports the unknown element index
                        a6$$ExternalSyntheticLambda0.m(elementIndex);
                        return null;
                    }
                    // Passing the earlier value means a repeated element simply overwrites it, so
                    // the last occurrence wins.
                    loginFlowType = (LoginFlowType) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazyArr[0].getValue(), loginFlowType);
                    seenMask = 1;
                }
            }
        }
        // Called after every element is consumed so the decoder can close the structure.
        compositeDecoder.endStructure(serialDescriptor);
        // Example: input without the element gives seenMask 0 and a result holding Main; input
        // with Payment gives seenMask 1 and keeps Payment.
        return new EnterEmailDestination(seenMask, loginFlowType);
    }

    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(Encoder encoder, Object value) {
        EnterEmailDestination destination = (EnterEmailDestination) value;
        LoginFlowType loginFlowType = destination.loginFlowType;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Lazy[] lazyArr = EnterEmailDestination.$childSerializers;
        // Example: Main with defaults not requested writes nothing, because decoding restores Main
        // anyway; Payment is always written.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || loginFlowType != LoginFlowType.Main) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 0, (SerializationStrategy) lazyArr[0].getValue(), loginFlowType);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }
}
