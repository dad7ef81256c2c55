/*
 * Change-server screen UI state; the button is enabled by default, and the error and loading flags
 * are required.
 */
package awg.feature.changeserver.presentation

import vpn.base.presentation.VpnnUiState

data class ChangeServerScreenState(
    val changeServerButtonEnabled: Boolean = true,
    val isError: Boolean,
    val isLoading: Boolean,
) : VpnnUiState
