/*
 * Compose restart callback that redraws the main screen in one of two layouts with the stored
 * state, focus requester, callback, modifier and change flags. A classId of 0 draws Portrait, and
 * any other value draws Landscape. Both branches receive the same arguments, so changing the
 * stored fields changes both layouts alike.
 */
package online.calsarex.client.android.main.presentation.screen;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import online.calsarex.client.android.main.CommonMainState;

public final class NaruzhuMainScreenLayoutLambda implements Function2 {
    public final int classId;
    public final CommonMainState state;
    public final FocusRequester requester;
    public final Function1 function;
    public final Modifier modifier;
    /**
     * These are the change flags from the first call. The low bit is set before they pass through
     * Updater.updateChangedFlags. For example, a stored 6 is sent on as 7.
     */
    public final int changed;

    public NaruzhuMainScreenLayoutLambda(CommonMainState commonMainState, FocusRequester focusRequester, Function1 function1, Modifier modifier, int i, int classId) {
        this.classId = classId;
        this.state = commonMainState;
        this.requester = focusRequester;
        this.function = function1;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The caller must pass the composer first. The second argument is cast to Integer and
        // null-checked, and its value is never used.
        GapComposer gapComposer = (GapComposer) obj;
        ((Integer) obj2).getClass();
        // id 0 draws the portrait layout, any other id the landscape layout
        switch (this.classId) {
            case 0:
                // The stored modifier and focus requester are passed through unchanged, so focus
                // handling stays the same across recompositions.
                LogoutDialogKt.Portrait(this.state, this.requester, this.function, this.modifier, gapComposer, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                LogoutDialogKt.Landscape(this.state, this.requester, this.function, this.modifier, gapComposer, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
