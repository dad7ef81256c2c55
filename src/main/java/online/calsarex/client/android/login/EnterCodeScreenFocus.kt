/*
 * Requests focus through the given FocusRequester, which must already be attached to a composed
 * focusable element.
 */
package online.calsarex.client.android.login

import androidx.compose.ui.focus.FocusRequester

internal suspend fun enterCodeScreenFocusEffect(focusRequester: FocusRequester){
    focusRequester.requestFocus()
}
