/*
 * Converts a login response object into a LoginInfo, turning its optional paid-until text into
 * epoch seconds.
 */
package online.calsarex.client.android.main.domain;

import awg.share.data_store.models.LoginInfo;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import online.calsarex.client.android.login.LoginDTO;

public final class MainMapper {

    public static LoginInfo map(LoginDTO source) {
        // A null paidUntil becomes -1. Otherwise the text must carry an offset; for example, one
        // minute past the epoch at +00:00 gives 60. Text without an offset throws
        // DateTimeParseException.
        long paidUntil = source.getPaidUntil() != null ? ZonedDateTime.parse(source.getPaidUntil(), DateTimeFormatter.ISO_OFFSET_DATE_TIME).toEpochSecond() : -1L;
        // The last two constructor arguments are passed as false on every call.
        return new LoginInfo(paidUntil, source.getPaymentLink(), source.getPublicRequestId(), source.getSimplifiedStatus(), source.getUser(), false, false);
    }


}
