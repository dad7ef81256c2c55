/*
 * Android ViewModel that declares no members of its own.
 */
package online.calsarex.client.android.keyrebind.presentation.vpneko;

import androidx.lifecycle.ViewModel;

public final class VPNekoKeyRebindVM extends ViewModel {
}
