/*
 * Captures the full argument set of HeaderKt.VPNekoButton_AkS1Jdc and repeats that call each time
 * it is invoked with a composer, returning Unit. Only the changed flags are recomputed per
 * invocation; everything else is fixed when the object is built.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VPNekoButtonLambda implements Function2 {
    /**
     * This colour and the other long colour fields are passed through to the button unchanged.
     */
    public final long contentColor;
    public final long borderColor;
    public final long disabledColor;
    public final Function0 onClick;
    public final Modifier modifier;
    public final long containerColor;
    public final String label;
    public final boolean enabled;
    public final int changedFlags;

    public VPNekoButtonLambda(String label, long containerColor, long contentColor, long borderColor, long disabledColor, Modifier modifier, Function0 function0, boolean enabled, int i) {
        this.label = label;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.disabledColor = disabledColor;
        this.modifier = modifier;
        this.onClick = function0;
        this.enabled = enabled;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final GapComposer Composer;
        final int updateChangedFlags;
        Composer = (GapComposer) p1;
        ((Integer) p2).getClass();
        // ORing 1 into the stored flags sets the low bit and keeps the rest, so 6 becomes 7 before
        // updateChangedFlags.
        updateChangedFlags = Updater.updateChangedFlags(1 | this.changedFlags);
        HeaderKt.VPNekoButton_AkS1Jdc(this.label, this.containerColor, this.contentColor, this.borderColor, this.disabledColor, this.modifier, this.onClick, this.enabled, Composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
