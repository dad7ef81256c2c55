/*
 * Builds an AuthAccount from a LoginInfo by copying its payment, request and status fields.
 */
package online.calsarex.client.android.core.auth;

import awg.share.data_store.models.LoginInfo;
import awg.share.data_store.models.User;

public final class AuthAccountMapper {
    public static AuthAccount mapToAccount(LoginInfo info) {
        User user = info.getUser();
        // A missing user gives a null email instead of a NullPointerException; info itself must be
        // non-null.
        return new AuthAccount(info.getPaidUntil(), info.getPaymentLink(), info.getPublicRequestId(), info.getSimplifiedStatus(), user != null ? user.getEmail() : null, info.getAutoRenewal());
    }
}
