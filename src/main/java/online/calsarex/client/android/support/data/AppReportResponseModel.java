/*
 * An immutable response value holding one integer, reportNumber. equals, hashCode and toString all
 * depend on that number alone.
 */
package online.calsarex.client.android.support.data;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class AppReportResponseModel {

    public static final AppReportResponseModel$Companion Companion = new AppReportResponseModel$Companion();
    public final int reportNumber;

    /**
     * seen1 is the mask of elements found during decoding. If bit 0 is clear (for example, seen1 =
     * 0), the missing-field exception is thrown before reportNumber is assigned.
     */
    public AppReportResponseModel(int seen1, int reportNumber) {
        if (1 != (seen1 & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 1, AppReportResponseModel$$serializer.INSTANCE.getDescriptor());
        }
        this.reportNumber = reportNumber;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppReportResponseModel)) {
            return false;
        }
        return this.reportNumber == ((AppReportResponseModel) other).reportNumber;
    }

    public final int hashCode() {
        return Integer.hashCode(this.reportNumber);
    }

    public final String toString() {
        return "AppReportResponseModel(reportNumber=" + this.reportNumber + ")";
    }
}
