/*
 * Plain holder, not serializable, for a quick-login URL, its code and an integer counter.
 */
package online.calsarex.client.android.login

data class QuickLoginState(
    val quickLoginUrl: String,
    val code: String,
    val counter: Int
)
