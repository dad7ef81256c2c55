/*
 * Holds the settings screen's menu entries, whose only kind is ABOUT_APP.
 */
package online.calsarex.client.android.profile.vpneko

data class VPNekoSettingsScreenState(
    val settingsList: List<SettingsMenuItem>,
) {
    enum class SettingsMenuItem {
        ABOUT_APP
    }
}
