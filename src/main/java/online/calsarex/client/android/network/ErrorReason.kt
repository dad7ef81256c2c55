package online.calsarex.client.android.network

import java.util.Locale

/*
 * Kotlin form of ErrorReason.java and ErrorReason$Companion.java, which stay out of the build:
 * Kotlin callers call ErrorReason.parse(...) on the companion. The constants after UNKNOWN are
 * the reasons the Common/Magic/Peremen/VPNeko view models branch on; their strings follow the
 * same rule as the others (the lower-case constant name).
 */

/**
 * Constant names must stay the upper-case form of their reason strings, because parsing looks up
 * the name and never reads the reason field.
 */
enum class ErrorReason(val reason: String) {
    APP_UPDATE_REQUIRED("app_update_required"),
    INVALID_REASON_OR_EMAIL("invalid_reason_or_email"),
    MISSING_PARAM("missing_param"),
    INVALID_PUBLIC_REQUEST_ID("invalid_public_request_id"),
    REQUEST_NOT_FOUND("request_not_found"),
    INVALID_OTP("invalid_otp"),
    UNPAID_STATUS("unpaid_status"),
    KEY_LIMIT_EXCEEDED("key_limit_exceeded"),
    UNKNOWN("unknown"),
    UPDATE("update"),
    UPDATE_NEEDED("update_needed"),
    FORCE_UPDATE_REQUIRED("force_update_required"),
    KEY_BINDING("key_binding"),
    KEY_REBIND_REQUIRED("key_rebind_required"),
    KEY_ALREADY_BOUND("key_already_bound"),
    UNAUTHORIZED("unauthorized"),
    BLOCKED("blocked"),
    NETWORK_IO("network_io"),
    REQUEST_ERROR("request_error");

    companion object {
        // Matches the reason against the constant names; anything unrecognised maps to UNKNOWN.
        @JvmStatic
        fun parse(reason: String?): ErrorReason {
            return try {
                // Locale.ROOT keeps "invalid_otp" becoming "INVALID_OTP" under any device locale.
                // A null reason also ends as UNKNOWN.
                valueOf(reason!!.uppercase(Locale.ROOT))
            } catch (e: Exception) {
                UNKNOWN
            }
        }
    }
}
