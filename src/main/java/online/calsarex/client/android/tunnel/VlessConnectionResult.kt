package online.calsarex.client.android.tunnel

/**
 * Результат подключения VLESS
 *
 * (Kotlin form of VlessConnectionResult.java and its $Connected/$Failed/$SubscriptionExpired
 * classes, which stay out of the build as the second copy.)
 */
sealed interface VlessConnectionResult {
    data object Connected : VlessConnectionResult

    data object Failed : VlessConnectionResult

    data object SubscriptionExpired : VlessConnectionResult
}
