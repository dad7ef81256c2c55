/*
 * Error reasons the client recognises, each holding its lower-case wire string; the companion's
 * parse upper-cases its input and matches constant names, so "invalid_otp" becomes INVALID_OTP.
 */
package online.calsarex.client.android.network;

public enum ErrorReason {
    APP_UPDATE_REQUIRED("app_update_required"),
    INVALID_REASON_OR_EMAIL("invalid_reason_or_email"),
    MISSING_PARAM("missing_param"),
    INVALID_PUBLIC_REQUEST_ID("invalid_public_request_id"),
    REQUEST_NOT_FOUND("request_not_found"),
    INVALID_OTP("invalid_otp"),
    UNPAID_STATUS("unpaid_status"),
    KEY_LIMIT_EXCEEDED("key_limit_exceeded"),
    UNKNOWN("unknown");

    public static final ErrorReason$Companion Companion = new ErrorReason$Companion();
    public final String reason;

    ErrorReason(String reason) {
        this.reason = reason;
    }
}
