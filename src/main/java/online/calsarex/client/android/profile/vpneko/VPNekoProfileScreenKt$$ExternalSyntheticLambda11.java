/*
 * Packages a list and a single-argument callback as a two-argument function that a Compose
 * composer calls to draw a menu. The selector set in the constructor picks the target on every
 * call: 0 draws Menu, and any other value draws MenuItems, both with the same list and callback.
 */
package online.calsarex.client.android.profile.vpneko;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class VPNekoProfileScreenKt$$ExternalSyntheticLambda11 implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ List f$0;
    public final /* synthetic */ Function1 f$1;

    public /* synthetic */ VPNekoProfileScreenKt$$ExternalSyntheticLambda11(List list, Function1 function1, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = list;
        this.f$1 = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int $composableLambda = this.$r8$classId;
        ComposerImpl $composer = (ComposerImpl) obj;
        ((Integer) obj2).intValue();
        switch ($composableLambda) {
            case 0:
                // The incoming int is unboxed, which throws if it is null, but its value is
                // discarded; in both branches the changed flags come only from the constant 1.
                int $dirty2 = AnchoredGroupPath.updateChangedFlags(1);
                LogoutDialogKt.Menu(this.f$0, this.f$1, $composer, $dirty2);
                return Unit.INSTANCE;
            default:
                int $dirty22 = AnchoredGroupPath.updateChangedFlags(1);
                LogoutDialogKt.MenuItems(this.f$0, this.f$1, $composer, $dirty22);
                return Unit.INSTANCE;
        }
    }
}
