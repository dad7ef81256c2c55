package vpn.demo.presentation

import android.content.Context
import android.util.Log
import android.widget.Toast
import vpn.base.presentation.VpnnAction
import vpn.base.presentation.VpnnEvent

/** What the demo screen asks its view model to do. */
public sealed interface DemoAction : VpnnAction {
    public data class ButtonAction(val i: Int) : DemoAction
}

/** Carries out a demo event on the screen: a toast, or a log line. */
public fun dataStoreEffect(event: VpnnEvent, context: Context) {
    when (event) {
        is DemoEvent.ShowToast -> Toast.makeText(context, event.value.toString(), Toast.LENGTH_SHORT).show()
        is DemoEvent.Log -> Log.d("Demo", event.value.toString())
    }
}
