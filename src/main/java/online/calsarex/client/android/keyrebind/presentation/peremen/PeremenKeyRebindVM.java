/*
 * Android ViewModel that declares no members of its own.
 */
package online.calsarex.client.android.keyrebind.presentation.peremen;

import androidx.lifecycle.ViewModel;

public final class PeremenKeyRebindVM extends ViewModel {
}
