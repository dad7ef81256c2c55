package online.calsarex.client.android.payment.presentation

import com.android.billingclient.api.BillingClient

import vpn.base.presentation.VpnnAction

/**
 * Sealed, so every exhaustive when over PaymentAction must handle each new subtype.
 */
sealed class PaymentAction : VpnnAction {
    data object OtherPayment : PaymentAction()
    data object Support : PaymentAction()        // Поддержка
    data object ScreenOpened : PaymentAction()   // Экран открыт
    /**
     * Play Billing actions carry the caller's BillingClient instead of creating one here.
     */
    data class LoadGPayProducts(val client: BillingClient) : PaymentAction()    // Загрузить продукты Google Play
    data class PayViaGPay(val productId: String) : PaymentAction()      // Оплата через G Pay
    data class OpenLink(val link: String) : PaymentAction()   // Открыть ссылку
    data class CheckHybridStatus(val client: BillingClient) : PaymentAction()
    data class RestorePurchase(val client: BillingClient) : PaymentAction()   // Восстановить покупку
    data class SelectTariffGroup(val i: Int) : PaymentAction() // Выбор группы тарифов
    data class SelectTariffCard(val i: Int) : PaymentAction()      // Выбор карточки тарифа
    data object ConfirmPayment : PaymentAction() // Подтвердить оплату
    data object WebPaymentClosed : PaymentAction() // Веб-оплата закрыта
    data object Close : PaymentAction()          // Закрыть экран
}
