/*
 * Captures two strings, an int and a long so that a composer can later redraw the profile info box
 * with exactly those values. Each invoke call casts the first argument to the composer and
 * forwards the four stored values unchanged.
 */
package online.calsarex.client.android.profile.vpneko;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class VPNekoProfileScreenKt$$ExternalSyntheticLambda9 implements Function2 {
    public final /* synthetic */ String f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ long f$3;

    public /* synthetic */ VPNekoProfileScreenKt$$ExternalSyntheticLambda9(String str, String str2, int i, long j, int i2) {
        this.f$0 = str;
        this.f$1 = str2;
        this.f$2 = i;
        this.f$3 = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl $composer = (ComposerImpl) obj;
        ((Integer) obj2).intValue();
        // The flags are built from the constant 1, not from the second argument, which is only
        // unboxed and then ignored.
        int $dirty = AnchoredGroupPath.updateChangedFlags(1);
        LogoutDialogKt.ProfileInfoBox_Bx497Mc(this.f$0, this.f$1, this.f$2, this.f$3, $composer, $dirty);
        return Unit.INSTANCE;
    }
}
