package online.calsarex.client.android.support.presentation.support

/**
 * Stand-in for the missing CommonSupportScreenEvent: what the support screen
 * (CommonSupportScreen.kt) asks CommonSupportVM to do.
 */
sealed class CommonSupportScreenEvent {
    data object Back : CommonSupportScreenEvent()

    data object OpenTelegram : CommonSupportScreenEvent()

    data object OpenEmail : CommonSupportScreenEvent()

    data object OpenChat : CommonSupportScreenEvent()
}
