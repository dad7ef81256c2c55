/*
 * Keeps the full argument set of HeaderKt.VpnnBaseTextField_OgbZZf8 and repeats that call whenever
 * it is invoked with a composer, returning Unit. The fields are final, so every invocation renders
 * the field with the same values. Only the changed flags are recomputed on each call.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VpnnBaseTextFieldLambda implements Function2 {
    public final Function0 onDone;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final String title;
    public final String hint;
    /**
     * Forwarded as given; this class attaches no meaning to the value.
     */
    public final int inputType;
    public final String errorText;
    public final boolean enabled;
    public final boolean readOnly;
    public final float size;
    public final int changedFlags;

    /**
     * Arguments are stored and later passed in the same order, so a new parameter must be added in
     * both places at the matching position.
     */
    public VpnnBaseTextFieldLambda(Modifier modifier, String str, String str2, String str3, boolean z, float f, boolean z2, int i, Function1 function1, Function0 function0, int i2) {
        this.modifier = modifier;
        this.title = str;
        this.hint = str2;
        this.errorText = str3;
        this.enabled = z;
        this.size = f;
        this.readOnly = z2;
        this.inputType = i;
        this.onValueChange = function1;
        this.onDone = function0;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final GapComposer Composer;
        final int updateChangedFlags;
        Composer = (GapComposer) p1;
        ((Integer) p2).getClass();
        // Sets the low bit of the stored flags; for example, 2 becomes 3 before
        // updateChangedFlags.
        updateChangedFlags = Updater.updateChangedFlags(1 | this.changedFlags);
        HeaderKt.VpnnBaseTextField_OgbZZf8(this.modifier, this.title, this.hint, this.errorText, this.enabled, this.size, this.readOnly, this.inputType, this.onValueChange, this.onDone, Composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
