/*
 * Holds two callbacks and a flags value and, when invoked as a Compose content function, renders
 * one of three composables chosen by lambdaId: NazarlinkLogoHeader, or one of two support
 * disconnect warning variants, a TV dialog and a bottom sheet. The first constructor always sets
 * lambdaId to 0, and the second takes it from classId.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import online.calsarex.client.android.support.presentation.warning.SupportDisconnectWarningBottomSheetKt;

public final class NazarlinkLogoHeaderLambda implements Function2 {
    public final int lambdaId;
    public final Function0 confirmAction;
    public final Function0 dismissAction;
    /**
     * Handled differently by branch: for id 0 it is passed straight through as the last argument,
     * while for other ids it is ORed with 1 before updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Always builds the NazarlinkLogoHeader variant, because lambdaId is fixed at 0.
     */
    public NazarlinkLogoHeaderLambda(Function0 confirmAction, Function0 dismissAction, int i, int changedFlags) {
        this.lambdaId = 0;
        this.confirmAction = confirmAction;
        this.dismissAction = dismissAction;
        this.changedFlags = changedFlags;
    }

    /**
     * The byte argument is not stored; it gives this constructor a signature that differs from the
     * first one.
     */
    public NazarlinkLogoHeaderLambda(Function0 confirmAction, Function0 dismissAction, int changedFlags, int classId, byte i) {
        this.lambdaId = classId;
        this.confirmAction = confirmAction;
        this.dismissAction = dismissAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int updateChangedFlags;
        GapComposer Composer;
        switch (this.lambdaId) {
            case 0:
                Composer = (GapComposer) p1;
                ((Integer) p2).getClass();
                // Here the flags come from the constant 1 and changedFlags goes in separately; for
                // example, changedFlags 6 produces the call with updateChangedFlags(1) and 6.
                updateChangedFlags = Updater.updateChangedFlags(1);
                HeaderKt.NazarlinkLogoHeader(this.confirmAction, this.dismissAction, Composer, updateChangedFlags, this.changedFlags);
                break;
            case 1:
                Composer = (GapComposer) p1;
                ((Integer) p2).intValue();
                // ORing with 1 sets the lowest bit and keeps the others; for example, changedFlags
                // 6 becomes 7 before updateChangedFlags.
                updateChangedFlags = Updater.updateChangedFlags(this.changedFlags | 1);
                SupportDisconnectWarningBottomSheetKt.SupportDisconnectWarningTvDialog(this.confirmAction, this.dismissAction, Composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Covers every id other than 0 and 1 and shows the bottom-sheet variant.
            default:
                Composer = (GapComposer) p1;
                ((Integer) p2).intValue();
                updateChangedFlags = Updater.updateChangedFlags(this.changedFlags | 1);
                SupportDisconnectWarningBottomSheetKt.SupportDisconnectWarningBottomSheet(this.confirmAction, this.dismissAction, Composer, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
