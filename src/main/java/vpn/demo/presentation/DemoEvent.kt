package vpn.demo.presentation

import vpn.base.presentation.BaseEvent

/** One-off events of the demo screen. */
sealed interface DemoEvent : BaseEvent {
    data class Log(val value: Int) : DemoEvent
    data class ShowToast(val value: Int) : DemoEvent
}
