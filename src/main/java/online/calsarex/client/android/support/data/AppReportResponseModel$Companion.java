package online.calsarex.client.android.support.data;

import kotlinx.serialization.KSerializer;

public final class AppReportResponseModel$Companion {
    /**
     * Always returns the one shared serializer instance, and nothing is created per call.
     */
    public final KSerializer serializer() {
        return AppReportResponseModel$$serializer.INSTANCE;
    }
}
