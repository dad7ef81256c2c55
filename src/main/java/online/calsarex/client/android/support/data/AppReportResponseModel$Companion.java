/*
 * Returns the shared generated serializer for AppReportResponseModel, cast to a typed KSerializer
 * so callers do not have to cast it themselves.
 */
package online.calsarex.client.android.support.data;

import kotlinx.serialization.KSerializer;

public final class AppReportResponseModel$Companion {
    @SuppressWarnings("unchecked")
    public final KSerializer<AppReportResponseModel> serializer() {
        return (KSerializer<AppReportResponseModel>) (KSerializer) AppReportResponseModel$$serializer.INSTANCE;
    }
}
