/*
 * Immutable screen state holding the demo text and button label.
 */
package vpn.demo.presentation

import vpn.base.presentation.VpnnUiState

public data class DemoUiState(
    val text: String,
    val button: String
) : VpnnUiState
