package online.calsarex.client.android.login

internal data class QuickLoginState(
    val quickLoginUrl: String,
    val code: String,
    val counter: Int
)
