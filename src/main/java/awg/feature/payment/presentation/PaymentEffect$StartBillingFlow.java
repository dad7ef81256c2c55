/*
 * Effect that carries a Latch of billing parameters; equality and hashing depend only on that one
 * object.
 */
package awg.feature.payment.presentation;

import androidx.compose.runtime.Latch;

import vpn.base.presentation.VpnnEffect;

public final class PaymentEffect$StartBillingFlow implements VpnnEffect {
    public final Latch params;

    public PaymentEffect$StartBillingFlow(Latch latch) {
        this.params = latch;
    }

    /**
     * Compares params by reference, not by equals, so two effects are equal only when they hold
     * the very same Latch. hashCode stays consistent with this because one object always gives one
     * hash.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaymentEffect$StartBillingFlow) {
                if (this.params == ((PaymentEffect$StartBillingFlow) obj).params) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.params.hashCode();
    }

    public final String toString() {
        return "StartBillingFlow(params=" + this.params + ")";
    }
}
