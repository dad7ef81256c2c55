/*
 * An Android ViewModel with no fields or methods of its own.
 */
package online.calsarex.client.android.changeserver.presentation.vpneko;

import androidx.lifecycle.ViewModel;

public final class ChangeServerVM extends ViewModel {
}
