/*
 * Reads and writes AppReportResponseModel as a structure with one integer element named
 * app_report_id, which holds reportNumber. deserialize records which elements it has seen in a bit
 * mask and passes that mask to the model's constructor, which rejects input where the element is
 * missing. serialize writes that single element back under the same name.
 */
package online.calsarex.client.android.support.data;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.UnknownFieldException;

public final class AppReportResponseModel$$serializer implements GeneratedSerializer {
    public static final AppReportResponseModel$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        AppReportResponseModel$$serializer serializer = new AppReportResponseModel$$serializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("online.calsarex.client.android.support.data.AppReportResponseModel", serializer, 1);
        // false marks the element as not optional, so when it is absent the decode fails instead
        // of using a default.
        pluginGeneratedSerialDescriptor.addElement("app_report_id", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    public final KSerializer[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE};
    }

    public final Object deserialize(Decoder decoder) {
        int reportNumber = 0;
        // Starts at 1 because the sequential branch always reads element 0. The other branch
        // replaces it with the bits it actually saw.
        int seenFields = 1;
        // Calling getClass on a null decoder throws, so null input fails here before anything is
        // read.
        decoder.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // In sequential mode the format supplies elements in declaration order, so element 0 is
        // read directly without asking for its index.
        if (beginStructure.decodeSequentially()) {
            reportNumber = beginStructure.decodeIntElement(serialDescriptor, 0);
        } else {
            boolean reading = true;
            int seenMask = 0;
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                // -1 marks the end of the structure. Any index other than 0 lies outside this
                // one-element descriptor and is rejected as an unknown field.
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex != 0) {
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    reportNumber = beginStructure.decodeIntElement(serialDescriptor, 0);
                    // Bit 0 records that app_report_id was present. For example, empty input
                    // leaves the mask at 0, and the constructor then throws a missing-field error.
                    seenMask |= 1;
                }
            }
            seenFields = seenMask;
        }
        // Closes the structure opened by beginStructure. This is reached only when no exception
        // was thrown during reading.
        beginStructure.endStructure(serialDescriptor);
        return new AppReportResponseModel(seenFields, reportNumber);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, Object obj) {
        AppReportResponseModel value = (AppReportResponseModel) obj;
        encoder.getClass();
        value.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        beginStructure.encodeIntElement(serialDescriptor, 0, value.reportNumber);
        beginStructure.endStructure(serialDescriptor);
    }
}
