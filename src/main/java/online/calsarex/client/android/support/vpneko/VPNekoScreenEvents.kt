package online.calsarex.client.android.support.vpneko

// Stand-ins for the actions of the VPNeko help and support screens (missing from the first commit),
// with only the cases VPNekoHelpScreenKt.kt sends.

class VPNekoHelpScreenEvent {
    sealed interface Action {
        data object Back : Action
        data object ChangeServer : Action
        data object WriteToSupport : Action
    }
}

class VPNekoSupportScreenEvent {
    sealed interface Action {
        data object Back : Action
    }
}
