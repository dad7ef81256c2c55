/*
 * Immutable snapshot of the main screen, where every change produces a new copy rather than
 * mutating fields. setConnectionState keeps the connect button's text resource in step with the
 * connection state, and selectCountry swaps only the chosen country.
 */
package online.calsarex.client.android.main

import androidx.annotation.StringRes

import online.calsarex.client.android.R
import online.calsarex.client.android.main.presentation.base.BaseMainState
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.presentation.base.Subscription
import online.calsarex.client.android.main.presentation.model.CountryVO

data class CommonMainState(
    val connectionState: ConnectionState,
    val isConnectButtonEnabled: Boolean,
    val subscriptionStatus: Subscription,
    val isLoading: Boolean = false,
    val email: String,
    val segmentList: List<String>,
    val countryList: List<CountryVO>,
    val selectedProxyTypeIndex: Int,
    val selectedCountry: CountryVO,
    val isVlessProtocol: Boolean,
    val isCountrySelectorEnabled: Boolean,
    val leftDaysMessageText: String,
    val showConfirmDialog: Boolean = false,
    val paymentButtonLabelRes: Int,
    @param:StringRes val connectActionTextRes: Int,
    val statusLabel: String,
) : BaseMainState() {

    /**
     * Always returns a non-null copy here, despite the nullable return type inherited from
     * BaseMainState.
     */
    override fun setConnectionState(state: ConnectionState): BaseMainState? {
        // As an expression without else, this when must cover every ConnectionState value to
        // compile. For example, TOGGLE shows the wait label.
        val actionRes = when (state) {
            ConnectionState.DOWN -> R.string.connect_button_sate_connect
            ConnectionState.TOGGLE -> R.string.connect_button_sate_wait
            ConnectionState.UP -> R.string.connect_button_sate_disconnect
        }

        // Fields such as isConnectButtonEnabled and statusLabel are carried over unchanged, so
        // callers must update them separately.
        return copy(
            connectionState = state,
            connectActionTextRes = actionRes,
        )
    }

    fun selectCountry(country: CountryVO): CommonMainState = copy(selectedCountry = country)
}
