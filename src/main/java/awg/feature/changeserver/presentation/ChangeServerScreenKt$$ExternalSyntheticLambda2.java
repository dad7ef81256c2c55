/*
 * Wraps a screen state and a content callback as a two-argument function that redraws either the
 * change-server content or the whole change-server screen, chosen by classId. The first argument
 * must be the composer and the second is ignored. The constructor does not store its changed
 * argument.
 */
package awg.feature.changeserver.presentation;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.tracing.Trace;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChangeServerScreenKt$$ExternalSyntheticLambda2 implements Function2 {
    public final int classId;
    public final ChangeServerScreenState state;
    public final Function1 content;

    public ChangeServerScreenKt$$ExternalSyntheticLambda2(ChangeServerScreenState changeServerScreenState, Function1 function1, int changed, int classId) {
        this.classId = classId;
        this.state = changeServerScreenState;
        this.content = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // classId 0 draws ChangeServerScreenContent, and any other value draws ChangeServerScreen.
        // Both calls pass updateChangedFlags(1) rather than flags taken from the arguments.
        switch (this.classId) {
            case 0:
                Trace.ChangeServerScreenContent(this.state, this.content, (GapComposer) obj, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Trace.ChangeServerScreen(this.state, this.content, (GapComposer) obj, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
