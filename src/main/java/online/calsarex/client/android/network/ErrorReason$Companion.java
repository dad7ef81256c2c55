package online.calsarex.client.android.network;

import java.util.Locale;

public final class ErrorReason$Companion {
    // Matches the reason against the constant names; anything unrecognised maps to UNKNOWN.
    public static ErrorReason parse(String reason) {
        try {
            // Locale.ROOT keeps "invalid_otp" becoming "INVALID_OTP" under any device locale. A
            // null reason throws here and also ends as UNKNOWN.
            String upperCased = reason.toUpperCase(Locale.ROOT);
            return ErrorReason.valueOf(upperCased);
        } catch (Exception e) {
            return ErrorReason.UNKNOWN;
        }
    }
}
