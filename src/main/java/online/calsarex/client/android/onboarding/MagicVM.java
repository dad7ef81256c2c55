/*
 * Empty ViewModel subclass that holds no state and defines no behaviour.
 */
package online.calsarex.client.android.onboarding;

import androidx.lifecycle.ViewModel;

public final class MagicVM extends ViewModel {}
