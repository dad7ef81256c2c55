/*
 * Login action carrying a code whose status should be checked. Equality and hash are based on that
 * code alone, so two actions with equal codes match.
 */
package online.calsarex.client.android.login;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;

public final class QuickLoginAction$CheckStatus extends QuickLoginAction {
    public final String code;

    public QuickLoginAction$CheckStatus(String code) {
        this.code = code;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuickLoginAction$CheckStatus)) {
            return false;
        }
        QuickLoginAction$CheckStatus quickLoginAction$CheckStatus = (QuickLoginAction$CheckStatus) other;
        // code must be non-null, because both equals and hashCode dereference it.
        return this.code.equals(quickLoginAction$CheckStatus.code);
    }

    public int hashCode() {
        return this.code.hashCode();
    }

    public String toString() {
        return ObjectListKt$$ExternalSyntheticOutline0.m("CheckStatus(code=", this.code, ")");
    }
}
