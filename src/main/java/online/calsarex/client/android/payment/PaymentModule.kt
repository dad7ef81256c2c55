/*
 * Registers the payment screen's objects with Koin. Each is built by diBlock, called with its type
 * and an id. The navigator is one shared instance, the two use cases and the success monitor are
 * built anew on each resolution, and PaymentViewModel is registered as a view model.
 */
package online.calsarex.client.android.payment

import online.calsarex.client.android.main.paymentNavigatorDefinition
import online.calsarex.client.android.payment.domain.AccountSnapshotUseCase
import online.calsarex.client.android.payment.domain.PaymentSuccessMonitor
import online.calsarex.client.android.payment.domain.UseCase
import online.calsarex.client.android.payment.presentation.PaymentViewModel
import online.calsarex.client.android.tunnel.diBlock
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

// The payment screen (DiBlock ids 1 to 4, and the payment navigator of main/DiLambdas.kt).
val paymentModule = module {
    single(definition = paymentNavigatorDefinition)
    // factory builds a new object on every resolution, so two resolutions of PaymentSuccessMonitor
    // never share its job or its coroutine scope.
    factory(definition = diBlock<UseCase>(1))
    factory(definition = diBlock<AccountSnapshotUseCase>(2))
    factory(definition = diBlock<PaymentSuccessMonitor>(3))
    viewModel(definition = diBlock<PaymentViewModel>(4))
}
