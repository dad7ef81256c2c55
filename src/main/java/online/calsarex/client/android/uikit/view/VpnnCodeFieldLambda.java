/*
 * Holds the arguments for HeaderKt.VpnnCodeField_eHTjO5g and replays that call with the composer
 * it is invoked with, returning Unit. It keeps no flags field, and the call always uses
 * updateChangedFlags(1).
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VpnnCodeFieldLambda implements Function2 {
    public final Function0 onDone;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final String title;
    public final String hint;
    public final String errorText;
    public final boolean enabled;
    public final float size;

    /**
     * The title, hint and error strings are stored in the order they are later passed to the code
     * field.
     */
    public VpnnCodeFieldLambda(Modifier modifier, String str, String str2, String str3, boolean z, float f, Function1 function1, Function0 function0, int i) {
        this.modifier = modifier;
        this.title = str;
        this.hint = str2;
        this.errorText = str3;
        this.enabled = z;
        this.size = f;
        this.onValueChange = function1;
        this.onDone = function0;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final GapComposer Composer;
        final int updateChangedFlags;
        // The cast and getClass call make a null or non-Integer second argument throw before
        // rendering.
        Composer = (GapComposer) p1;
        ((Integer) p2).getClass();
        // Computed from the constant 1, so the flags value is the same on every invocation.
        updateChangedFlags = Updater.updateChangedFlags(1);
        HeaderKt.VpnnCodeField_eHTjO5g(this.modifier, this.title, this.hint, this.errorText, this.enabled, this.size, this.onValueChange, this.onDone, Composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
