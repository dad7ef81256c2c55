/*
 * Captures the arguments for HeaderKt.VpnnMagicCodeField_eHTjO5g and reruns that call with the
 * supplied composer, returning Unit. It takes the same inputs as the code field wrapper plus two
 * ints. changedFlags gets its low bit set before updateChangedFlags, while extraFlags is passed as
 * is.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VpnnMagicCodeFieldLambda implements Function2 {
    public final Function0 onDone;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final String title;
    public final String hint;
    public final String errorText;
    public final boolean enabled;
    public final float size;
    /**
     * Combined with 1 on each invocation; the stored value itself never changes.
     */
    public final int changedFlags;
    /**
     * Forwarded as the last argument without change.
     */
    public final int extraFlags;

    /**
     * i becomes changedFlags and i2 becomes extraFlags; the other parameters map to fields of the
     * same position.
     */
    public VpnnMagicCodeFieldLambda(Modifier modifier, String str, String str2, String str3, boolean z, float f, Function1 function1, Function0 function0, int i, int i2) {
        this.modifier = modifier;
        this.title = str;
        this.hint = str2;
        this.errorText = str3;
        this.enabled = z;
        this.size = f;
        this.onValueChange = function1;
        this.onDone = function0;
        this.changedFlags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final GapComposer Composer;
        final int updateChangedFlags;
        Composer = (GapComposer) p1;
        ((Integer) p2).getClass();
        // For example, changedFlags 8 becomes updateChangedFlags(9).
        updateChangedFlags = Updater.updateChangedFlags(1 | this.changedFlags);
        HeaderKt.VpnnMagicCodeField_eHTjO5g(this.modifier, this.title, this.hint, this.errorText, this.enabled, this.size, this.onValueChange, this.onDone, Composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
