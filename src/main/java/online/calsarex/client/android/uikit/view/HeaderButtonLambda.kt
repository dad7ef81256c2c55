/*
 * Composable slot content chosen by an integer id: the constructor fixes the id and a click
 * callback, and each invocation renders one widget wired to that callback. Ids 0 through 6 map to
 * specific widgets, and any other value falls back to ProfileWidget. Because the id is held in a
 * field, one instance renders the same widget on every recomposition.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import online.calsarex.client.android.R
import online.calsarex.client.android.profile.presentation.ErrorView
import online.calsarex.client.android.profile.presentation.LoginButton

internal class HeaderButtonLambda(
    private val classId: Int,
    private val function: () -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every branch passes the same function as its click or retry handler, so one instance
        // drives a single action.
        when (classId) {
            0 -> {
                LanguageWidget(function)
            }

            //ProfilePage
            1 -> {
                // Ids 1 and 2 are the positive and negative actions of the logout dialog, and ids
                // 5 and 6 are the same pair for the protocol-change dialog.
                AccentButton(
                    text = stringResource(R.string.profile_logout_dialog_positive_action),
                    radius = dimensionResource(R.dimen.accent_button_corner_radius),
                    onClick = function
                )
            }

            2 -> {
                TransparentButton(
                    text = stringResource(R.string.profile_logout_dialog_negative_action),
                    textColor = MaterialTheme.colorScheme.onSurface,
                    onClick = function
                )
            }

            3 -> {
                ErrorView(onRetry = function)
            }

            4 -> {
                LoginButton(onClick = function)
            }

            5 -> {
                AccentButton(
                    text = stringResource(R.string.profile_protocol_change_dialog_confirm),
                    radius = dimensionResource(R.dimen.accent_button_corner_radius),
                    onClick = function
                )
            }

            6 -> {
                TransparentButton(
                    text = stringResource(R.string.profile_protocol_change_dialog_dismiss),
                    textColor = MaterialTheme.colorScheme.onSurface,
                    onClick = function
                )
            }

            else -> {
                ProfileWidget(function)
            }
        }
    }
}
