/*
 * Stores the arguments for one of two button composables and replays the call when invoked with a
 * composer. lambdaId 0 goes to VPNekoAccentButton_OadGlvw, and any other value goes to
 * VPNekoSecondButton_OadGlvw. Both branches pass the same fields in the same order, set the low
 * bit of changedFlags before updateChangedFlags, and forward extraFlags unchanged.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VPNekoButtonVariantLambda implements Function2 {
    /**
     * Taken from the constructor's last int; only 0 selects the accent button.
     */
    public final int lambdaId;
    public final long color;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String label;
    public final boolean enabled;
    public final int changedFlags;
    /**
     * Forwarded as the final argument without modification, unlike changedFlags.
     */
    public final int extraFlags;

    /**
     * Parameter i becomes changedFlags, i2 becomes extraFlags and i3 becomes lambdaId.
     */
    public VPNekoButtonVariantLambda(String str, long j, Modifier modifier, boolean z, Function0 function0, int i, int i2, int i3) {
        this.lambdaId = i3;
        this.label = str;
        this.color = j;
        this.modifier = modifier;
        this.enabled = z;
        this.onClick = function0;
        this.changedFlags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final GapComposer Composer;
        final int updateChangedFlags;
        switch (this.lambdaId) {
            case 0:
                Composer = (GapComposer) p1;
                ((Integer) p2).getClass();
                // For example, changedFlags 4 gives updateChangedFlags(5).
                updateChangedFlags = Updater.updateChangedFlags(1 | this.changedFlags);
                HeaderKt.VPNekoAccentButton_OadGlvw(this.label, this.color, this.modifier, this.enabled, this.onClick, Composer, updateChangedFlags, this.extraFlags);
                break;
            default:
                Composer = (GapComposer) p1;
                ((Integer) p2).getClass();
                updateChangedFlags = Updater.updateChangedFlags(1 | this.changedFlags);
                HeaderKt.VPNekoSecondButton_OadGlvw(this.label, this.color, this.modifier, this.enabled, this.onClick, Composer, updateChangedFlags, this.extraFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
