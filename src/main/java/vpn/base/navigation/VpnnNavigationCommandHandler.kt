/*
 * Keeps two untyped slots whose contents depend on the constructor used: a back-callback pair, a
 * NavHostController with a VpnnNavigator, or a two-int buffer with navController left null. Each
 * accessor casts a slot to the type it expects, so text, getRange and isBackEnabled only work on
 * objects built the matching way. Subclasses supply following, preceding and onBackCompleted; the
 * other back hooks do nothing by default.
 */
package vpn.base.navigation

import androidx.activity.BackEventCompat
import androidx.activity.compose.internal.`BackHandlerCompat$navigationEventHandler$1`
import androidx.fragment.app.`FragmentManager$1`
import androidx.navigation.NavHostController
import androidx.navigationevent.NavigationEventInfo

abstract class VpnnNavigationCommandHandler {
    @JvmField
    val navigator: Any
    @JvmField
    var navController: Any? = null
    val text: String
        get() {
            val value = this.navController as String?
            return value ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
        }

    abstract fun following(index: Int): IntArray

    abstract fun preceding(index: Int): IntArray

    // Fills the reusable two-slot buffer with the bounds; null for an empty or negative range.
    fun getRange(start: Int, end: Int): IntArray? {
        // Order is not checked: getRange(5, 2) yields [5, 2], while getRange(3, 3) yields null.
        if (start >= 0 && end >= 0 && start != end) {
            val range = this.navigator as IntArray
            range[0] = start
            range[1] = end
            return range
        }
        return null
    }

    val isBackEnabled: Boolean
        get() = (this.navController as `FragmentManager$1`).isEnabled &&
                (this.navigator as `BackHandlerCompat$navigationEventHandler$1`).isBackEnabled

    open fun onBackStarted() {}

    open fun onBackProgressed(backEvent: BackEventCompat?) {}

    open fun onBackCancelled() {}

    abstract fun onBackCompleted()

    constructor(info: NavigationEventInfo) {
        this.navController = `FragmentManager$1`(2, this)
        this.navigator = `BackHandlerCompat$navigationEventHandler$1`(this, info)
    }

    constructor(navController: NavHostController, navigator: VpnnNavigator) {
        this.navController = navController
        this.navigator = navigator
    }

    constructor() {
        this.navigator = IntArray(2)
    }
}
