/*
 * Compose restart callback that redraws one block of the main screen. It reuses the state,
 * callback and change flags it was built with, and it passes these to a LogoutDialogKt composable.
 * The value of classId picks the block: 0 gives the proxy and country selection block, and any
 * other value gives the subscription status block.
 */
package online.calsarex.client.android.main.presentation.screen;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import online.calsarex.client.android.main.CommonMainState;

public final class NaruzhuMainScreenBlockLambda implements Function2 {
    public final int classId;
    public final CommonMainState state;
    public final Function1 function;
    /**
     * These are the change flags from the first composition. Each invoke sets their low bit before
     * it hands them to Updater.updateChangedFlags, so 0 becomes 1 and 4 becomes 5.
     */
    public final int changed;

    public NaruzhuMainScreenBlockLambda(CommonMainState commonMainState, Function1 function1, int i, int classId) {
        this.classId = classId;
        this.state = commonMainState;
        this.function = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the composer. The second is cast to Integer and dereferenced
        // only for that check, so a null or non-Integer second argument throws before any drawing.
        GapComposer gapComposer = (GapComposer) obj;
        ((Integer) obj2).getClass();
        // id 0 draws the proxy and country block, any other id the subscription status block
        switch (this.classId) {
            case 0:
                LogoutDialogKt.ProxyAndCountrySelectionBlock(this.state, this.function, gapComposer, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                LogoutDialogKt.SubscriptionStatusBlock(this.state, this.function, gapComposer, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
