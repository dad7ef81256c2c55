/*
 * Replays a HeaderKt.VpnnTextField_UcsvE8M call with arguments fixed at construction and the
 * composer supplied at each invocation, returning Unit. Unlike the base text field wrapper, it
 * places inputType right after hint in both the constructor and the call. It also carries an extra
 * int that is passed through unchanged.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VpnnTextFieldLambda implements Function2 {
    public final Function0 onDone;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final String title;
    public final String hint;
    /**
     * Forwarded to the text field as given; its meaning is defined by the callee.
     */
    public final int inputType;
    public final String errorText;
    public final boolean enabled;
    public final boolean readOnly;
    public final float size;
    public final int changedFlags;
    /**
     * Passed as the last argument without modification.
     */
    public final int extraFlags;

    /**
     * i becomes inputType, i2 becomes changedFlags and i3 becomes extraFlags; the order matches
     * the call in invoke.
     */
    public VpnnTextFieldLambda(Modifier modifier, String str, String str2, int i, String str3, boolean z, boolean z2, float f, Function1 function1, Function0 function0, int i2, int i3) {
        this.modifier = modifier;
        this.title = str;
        this.hint = str2;
        this.inputType = i;
        this.errorText = str3;
        this.enabled = z;
        this.readOnly = z2;
        this.size = f;
        this.onValueChange = function1;
        this.onDone = function0;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final GapComposer Composer;
        final int updateChangedFlags;
        Composer = (GapComposer) p1;
        ((Integer) p2).getClass();
        // Sets the low bit; for example, changedFlags 0 becomes updateChangedFlags(1).
        updateChangedFlags = Updater.updateChangedFlags(1 | this.changedFlags);
        HeaderKt.VpnnTextField_UcsvE8M(this.modifier, this.title, this.hint, this.inputType, this.errorText, this.enabled, this.readOnly, this.size, this.onValueChange, this.onDone, Composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
