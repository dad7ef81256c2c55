/*
 * Help screen state: a description, help entries grouped into categories, and flags for
 * change-server and support availability.
 */
package online.calsarex.client.android.support.vpneko

data class VPNekoHelpScreenState(
    val description: String,
    val helpList: List<HelpCategory>,
    val isChangeServerAvailable: Boolean,
    val isSupportAvailable: Boolean,
) {
    data class HelpCategory(val title: String, val items: ArrayList<HelpItem>)
    /**
     * comment and link are nullable, so an item may have neither.
     */
    data class HelpItem(
        val id: String,
        val label: String,
        val comment: String?,
        val link: String?
    )
}
