/*
 * Converts a login response DTO into the stored LoginInfo model, turning the optional paid-until
 * timestamp into epoch seconds.
 */
package online.calsarex.client.android.login;

import awg.share.data_store.models.LoginInfo;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public final class LoginMapper {
    public static LoginInfo map(LoginDTO loginDTO) {
        String paidUntil = loginDTO.getPaidUntil();
        // A null paidUntil maps to -1; a string without an ISO offset makes ZonedDateTime.parse
        // throw DateTimeParseException.
        long epochSecond = paidUntil != null
                ? ZonedDateTime.parse(paidUntil, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toEpochSecond()
                : -1L;
        // The final argument is always false, whatever the DTO holds.
        return new LoginInfo(
                epochSecond,
                loginDTO.getPaymentLink(),
                loginDTO.getPublicRequestId(),
                loginDTO.getSimplifiedStatus(),
                loginDTO.getUser(),
                loginDTO.isBrandNew(),
                false);
    }
}
