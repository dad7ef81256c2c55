package online.calsarex.client.android.payment.presentation

import kotlinx.coroutines.CoroutineScope
import online.calsarex.client.android.payment.navigation.PaymentNavCommand

// Coroutine body that sends the payment navigator back to the previous screen.
internal fun ViewModel.goBack(): suspend CoroutineScope.() -> Unit = {
    routeNavigator.sendNavigationCommand(PaymentNavCommand.GoBack)
}
