/*
 * Supplies the keyboard-action callback for text fields. When the action fires, it hides the
 * software keyboard if a controller is present and then runs the stored action. Every lambdaId
 * branch performs these same steps, so the id only separates the call sites that create the
 * object. Returning Unit lets it act as a Kotlin Function1.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KeyboardHideActionLambda implements Function1 {
    /**
     * Any int is accepted; cases 0 to 5 and the default branch behave identically.
     */
    public final int lambdaId;
    public final Function0 onAction;
    /**
     * May be null; invoke then skips hiding the keyboard but still runs onAction.
     */
    public final SoftwareKeyboardController keyboardController;

    /**
     * classId becomes lambdaId; the controller and the action are stored as given.
     */
    public KeyboardHideActionLambda(SoftwareKeyboardController controller, Function0 action, int classId) {
        this.lambdaId = classId;
        this.keyboardController = controller;
        this.onAction = action;
    }

    @Override
    public final Object invoke(final Object p1) {
        final SoftwareKeyboardController keyboardController;
        switch (this.lambdaId) {
            case 0:
                final Function0 onAction;
                ((KeyboardActionScope)p1).getClass();
                keyboardController = this.keyboardController;
                // The keyboard is hidden first and onAction runs second, so the keyboard stays
                // hidden even if onAction throws.
                if (keyboardController != null) {
                    keyboardController.hide();
                }
                onAction = this.onAction;
                // onAction is not null-checked, so it must be non-null for the call to succeed.
                onAction.invoke();
                break;
            case 1:
                final Function0 onAction2;
                ((KeyboardActionScope)p1).getClass();
                keyboardController = this.keyboardController;
                if (keyboardController != null) {
                    keyboardController.hide();
                }
                onAction2 = this.onAction;
                onAction2.invoke();
                break;
            case 2:
                final Function0 onAction3;
                ((KeyboardActionScope)p1).getClass();
                keyboardController = this.keyboardController;
                if (keyboardController != null) {
                    keyboardController.hide();
                }
                onAction3 = this.onAction;
                onAction3.invoke();
                break;
            case 3:
                final Function0 onAction4;
                ((KeyboardActionScope)p1).getClass();
                keyboardController = this.keyboardController;
                if (keyboardController != null) {
                    keyboardController.hide();
                }
                onAction4 = this.onAction;
                onAction4.invoke();
                break;
            case 4:
                final Function0 onAction5;
                ((KeyboardActionScope)p1).getClass();
                keyboardController = this.keyboardController;
                if (keyboardController != null) {
                    keyboardController.hide();
                }
                onAction5 = this.onAction;
                onAction5.invoke();
                break;
            case 5:
                final Function0 onAction6;
                ((KeyboardActionScope)p1).getClass();
                keyboardController = this.keyboardController;
                if (keyboardController != null) {
                    keyboardController.hide();
                }
                onAction6 = this.onAction;
                onAction6.invoke();
                break;
            // Catches every id outside 0 to 5, including negative values.
            default:
                final Function0 onAction7;
                ((KeyboardActionScope)p1).getClass();
                keyboardController = this.keyboardController;
                if (keyboardController != null) {
                    keyboardController.hide();
                }
                onAction7 = this.onAction;
                onAction7.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
