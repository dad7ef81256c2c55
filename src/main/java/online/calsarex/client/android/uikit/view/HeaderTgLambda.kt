/*
 * Composable slot content that picks between two Telegram widgets by id: 0 shows TgWidget and any
 * other id shows ProfileTelegramWidget, both running the same callback on click.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.Composable

import online.calsarex.client.android.profile.presentation.ProfileTelegramWidget

internal class HeaderTgLambda(
    private val classId: Int,
    private val function: () -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (classId) {
            0 -> {
                TgWidget(onTgClick = function)
            }

            else -> {
                ProfileTelegramWidget(onChatClick = function)
            }
        }
    }
}
