/*
 * Holds two callbacks and, when invoked with a composer and an Integer of change flags, uses
 * classId to pick one of several composables that take the pair. The choices are an error view, a
 * QR header, a logout dialog, a protocol-change dialog, or a padded card. The two-argument
 * constructor fixes classId to 4, so any object it builds takes the card branch. The four-argument
 * constructor sets classId directly and ignores changed.
 */
package awg.feature.changeserver.presentation;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.Modifier$Companion;
import androidx.tracing.Trace;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import online.calsarex.client.android.payment.presentation.QrScreenKt;
import online.calsarex.client.android.profile.presentation.CommonProfileScreenKt;
import online.calsarex.client.android.support.presentation.warning.SupportDisconnectWarningBottomSheetKt$$ExternalSyntheticLambda2;

public final class ChangeServerScreenKt$$ExternalSyntheticLambda7 implements Function2 {
    public final int classId;
    public final Function0 first;
    public final Function0 second;

    public ChangeServerScreenKt$$ExternalSyntheticLambda7(Function0 first, Function0 second) {
        this.classId = 4;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed before the switch, so it must be an Integer in every
        // branch, even in the branches that never read it.
        int intValue = ((Integer) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        Function0 secondCallback = this.second;
        Function0 firstCallback = this.first;
        // Cases 0 to 3 ignore the incoming flags and pass updateChangedFlags(1) to their target.
        switch (this.classId) {
            case 0:
                Trace.ErrorChangeServerContent(firstCallback, secondCallback, (GapComposer) obj, Updater.updateChangedFlags(1));
                return unit;
            case 1:
                QrScreenKt.Header(firstCallback, secondCallback, (GapComposer) obj, Updater.updateChangedFlags(1));
                return unit;
            case 2:
                CommonProfileScreenKt.LogoutDialog(firstCallback, secondCallback, (GapComposer) obj, Updater.updateChangedFlags(1));
                return unit;
            case 3:
                CommonProfileScreenKt.ProtocolChangeDialog(firstCallback, secondCallback, (GapComposer) obj, Updater.updateChangedFlags(1));
                return unit;
            default:
                GapComposer composer = (GapComposer) obj;
                // The call gets bit 0 of the flags and whether the low two bits differ from 2. For
                // intValue 2, (2 & 3) != 2 is false. If shouldExecute returns false, no card is
                // drawn.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // All four colours come from LocalColorScheme in CardColors constructor order:
                    // background for the container, onBackground for the content, then the same
                    // pair for the disabled state.
                    CardColors cardColors = new CardColors(((ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme)).background, ((ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme)).onBackground, ((ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme)).background, ((ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme)).onBackground);
                    RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(8.0F);
                    // The card is padded 20 on every side and has corners rounded by 8. Its body
                    // is a remembered composable lambda built from the same two callbacks.
                    CardKt.Card(OffsetKt.padding_3ABfNKs(Modifier$Companion.$$INSTANCE, 20.0F), shape, cardColors, null, Expect_jvmKt.rememberComposableLambda(-1976281238, new SupportDisconnectWarningBottomSheetKt$$ExternalSyntheticLambda2(firstCallback, secondCallback, 1), composer), composer, 196614, 24);
                    return unit;
                }
                // Skipping to the group end keeps the composer's position consistent when nothing
                // is drawn.
                composer.skipToGroupEnd();
                return unit;
        }
    }

    public ChangeServerScreenKt$$ExternalSyntheticLambda7(Function0 first, Function0 second, int changed, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }
}
