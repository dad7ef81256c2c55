/*
 * Immutable state for the payment screen. It holds the selected tariff group and card values
 * alongside their untyped lists, the tariff block data, the policy and terms URLs, and the TV,
 * hybrid and loading flags.
 */
package online.calsarex.client.android.payment.presentation

import awg.feature.payment.presentation.model.TariffBlockVO
import vpn.base.presentation.VpnnUiState

internal data class UiState(
    val url: String,
    val isTv: Boolean,
    val selectedTariffGroup: Int,
    val selectedTariffCard: Int,
    val tariffGroupList: List<*>,
    val featuresList: List<*>,
    val tariffCardList: List<*>,
    val tariffBlockData: TariffBlockVO,
    val policyUrl: String,
    val termsUrl: String,
    val isHybrid: Boolean,
    val isLoading: Boolean,
) : VpnnUiState
