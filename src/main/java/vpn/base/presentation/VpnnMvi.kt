package vpn.base.presentation

/** State of a screen held by a view model. */
interface VpnnUiState

/** What a screen asks its view model to do. */
interface VpnnAction

/** A one-off event a view model sends to its screen. */
interface VpnnEvent

/** A one-off effect a view model sends to its screen. */
interface VpnnEffect

/** The base effect; None until a real effect arrives. */
sealed interface BaseEffect : VpnnEffect {
    data object None : BaseEffect
}

/** The base event; None when no event is pending. */
interface BaseEvent : VpnnEvent {
    data object None : BaseEvent
}
