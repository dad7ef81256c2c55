package awg.feature.payment.presentation

import com.android.billingclient.api.BillingFlowParams
import vpn.base.presentation.VpnnEffect

/**
 * Effects the paywall view model sends to its screen. Replaces PaymentEffect$StartBillingFlow.java,
 * whose params field had an R8-renamed library type (that file stays out of the build as the
 * second copy).
 */
sealed interface PaymentEffect : VpnnEffect {
    /**
     * Asks the screen to start the Play billing flow with the given params. Equal only for the
     * same params object, since BillingFlowParams does not override equals.
     */
    data class StartBillingFlow(val params: BillingFlowParams) : PaymentEffect
}
