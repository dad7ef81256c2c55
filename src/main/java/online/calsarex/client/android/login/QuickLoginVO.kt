/*
 * Plain holder that pairs a quick-login code with the time left in milliseconds as a Long.
 */
package online.calsarex.client.android.login

data class QuickLoginVO(
    val code: String,
    val timeLeftMs: Long
)
