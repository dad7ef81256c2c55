/*
 * Bundles three objects and an int into a two-argument function that a composer calls to redraw
 * one of three composables. The selector chooses the target: 0 draws the help copy button from a
 * URL, a title and a modifier; 1 draws the proxy and country selection block; and any other value
 * draws the subscription box. The fields are untyped, so each branch casts them back to the types
 * its constructor stored.
 */
package online.calsarex.client.android.support.vpneko;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import online.calsarex.client.android.core.FeatureFlagsManager;
import online.calsarex.client.android.main.CommonMainState;
import online.calsarex.client.android.main.presentation.screen.LogoutDialogKt;

public final /* synthetic */ class VPNekoSupportScreenKt$$ExternalSyntheticLambda2 implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;
    public final /* synthetic */ int f$3;

    /**
     * Always sets selector 2, which reaches the default branch. The string lands in f$0 and the
     * status in f$1, the order that branch reads them in, and the int is kept as SubscriptionBox's
     * first argument.
     */
    public /* synthetic */ VPNekoSupportScreenKt$$ExternalSyntheticLambda2(int i, online.calsarex.client.android.profile.vpneko.VPNekoProfileScreenState.VPNekoSubscriptionStatus status, String str, Function0 function0, int i2) {
        this.$r8$classId = 2;
        this.f$3 = i;
        this.f$1 = status;
        this.f$0 = str;
        this.f$2 = function0;
    }

    /**
     * In the general form, the caller supplies the selector as the last int and passes the earlier
     * int as extra changed flags for branches 0 and 1.
     */
    public /* synthetic */ VPNekoSupportScreenKt$$ExternalSyntheticLambda2(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$3 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int $composableLambda = this.$r8$classId;
        ComposerImpl $composer = (ComposerImpl) obj;
        ((Integer) obj2).intValue();
        switch ($composableLambda) {
            case 0:
                String url = (String) this.f$0;
                String title = (String) this.f$1;
                Modifier modifier = (Modifier) this.f$2;
                // The stored flags are ORed with 1 before conversion: for example, a stored 6
                // gives 7 and a stored 0 gives 1.
                int $dirty = AnchoredGroupPath.updateChangedFlags(this.f$3 | 1);
                VPNekoHelpScreenKt.CopyButton(url, title, modifier, $composer, $dirty);
                return Unit.INSTANCE;
            case 1:
                CommonMainState state = (CommonMainState) this.f$0;
                FeatureFlagsManager feature = (FeatureFlagsManager) this.f$1;
                Function1 onNavigationToFeatureSelectorScreen = (Function1) this.f$2;
                int $dirty2 = AnchoredGroupPath.updateChangedFlags(this.f$3 | 1);
                LogoutDialogKt.ProxyAndCountrySelectionBlock(state, feature, onNavigationToFeatureSelectorScreen, $composer, $dirty2);
                return Unit.INSTANCE;
            default:
                online.calsarex.client.android.profile.vpneko.VPNekoProfileScreenState.VPNekoSubscriptionStatus status = (online.calsarex.client.android.profile.vpneko.VPNekoProfileScreenState.VPNekoSubscriptionStatus) this.f$1;
                String str = (String) this.f$0;
                Function0 function0 = (Function0) this.f$2;
                // Here f$3 is a SubscriptionBox argument rather than flags, so the flags come from
                // the constant 1 alone.
                int $dirty3 = AnchoredGroupPath.updateChangedFlags(1);
                online.calsarex.client.android.profile.vpneko.LogoutDialogKt.SubscriptionBox(this.f$3, status, str, function0, $composer, $dirty3);
                return Unit.INSTANCE;
        }
    }
}
