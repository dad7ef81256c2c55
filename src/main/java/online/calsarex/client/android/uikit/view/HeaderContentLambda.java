/*
 * Wraps a label and a no-argument callback as a Compose content function. When invoked with a
 * composer and an int, it picks one of four composables by lambdaId and passes it the label, the
 * callback and freshly computed changed flags. One class serves several call sites, which choose
 * their target through lambdaId.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import online.calsarex.client.android.profile.presentation.CommonProfileScreenKt;

public final class HeaderContentLambda implements Function2 {
    /**
     * Selects the target in invoke: 0 is Account, 1 is ProfileBottomBar, 2 is PeremenLogoHeader,
     * and any other value, including negatives, is VPNekoLogoHeader.
     */
    public final int lambdaId;
    public final Function0 action;
    public final String labelText;

    /**
     * This constructor and the next differ only in parameter order; in both, i2 becomes lambdaId.
     */
    public HeaderContentLambda(String str, Function0 function0, int i, int i2) {
        this.lambdaId = i2;
        this.labelText = str;
        this.action = function0;
    }

    public HeaderContentLambda(Function0 function0, String str, int i, int i2) {
        this.lambdaId = i2;
        this.action = function0;
        this.labelText = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int $changed;
        switch (this.lambdaId) {
            case 0:
                GapComposer Composer = (GapComposer) obj;
                ((Integer) obj2).getClass();
                // Flags come from the constant 1 rather than from the incoming int, so every
                // branch passes the same flags value.
                $changed = Updater.updateChangedFlags(1);
                HeaderKt.Account($changed, Composer, this.labelText, this.action);
                break;
            case 1:
                GapComposer Composer2 = (GapComposer) obj;
                ((Integer) obj2).getClass();
                $changed = Updater.updateChangedFlags(1);
                CommonProfileScreenKt.ProfileBottomBar($changed, Composer2, this.labelText, this.action);
                return Unit.INSTANCE;
            case 2:
                GapComposer Composer3 = (GapComposer) obj;
                ((Integer) obj2).getClass();
                $changed = Updater.updateChangedFlags(1);
                HeaderKt.PeremenLogoHeader($changed, Composer3, this.labelText, this.action);
                break;
            default:
                GapComposer Composer4 = (GapComposer) obj;
                ((Integer) obj2).getClass();
                $changed = Updater.updateChangedFlags(1);
                HeaderKt.VPNekoLogoHeader($changed, Composer4, this.labelText, this.action);
                break;
        }
        return Unit.INSTANCE;
    }
}
