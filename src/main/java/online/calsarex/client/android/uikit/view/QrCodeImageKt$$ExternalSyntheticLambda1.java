/*
 * Stores two objects and an int so that a composer can redraw one of five composables chosen by a
 * selector: 0 the QR code image, 1 the subscription status block, 2 the profile screen content, 3
 * the settings screen content, and any other value the titled top bar. Branches 0 to 3 treat the
 * int as extra changed flags, while the top bar branch passes it through as a separate final
 * argument.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import online.calsarex.client.android.main.CommonMainState;
import online.calsarex.client.android.main.presentation.screen.LogoutDialogKt;
import online.calsarex.client.android.profile.vpneko.VPNekoProfileScreenState;
import online.calsarex.client.android.profile.vpneko.VPNekoSettingsScreenState;

public final /* synthetic */ class QrCodeImageKt$$ExternalSyntheticLambda1 implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ int f$2;

    /**
     * In the general form, the first int becomes f$2, the second int becomes the selector, and the
     * two objects follow in order.
     */
    public /* synthetic */ QrCodeImageKt$$ExternalSyntheticLambda1(int i, int i2, Object obj, Object obj2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = i;
    }

    /**
     * Always sets selector 4. The title string goes to f$0 and the callback to f$1, and the last
     * int, not the first, is stored as f$2.
     */
    public /* synthetic */ QrCodeImageKt$$ExternalSyntheticLambda1(Function0 function0, String str, int i, int i2) {
        this.$r8$classId = 4;
        this.f$0 = str;
        this.f$1 = function0;
        this.f$2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int $composableLambda = this.$r8$classId;
        ComposerImpl $composer = (ComposerImpl) obj;
        ((Integer) obj2).intValue();
        switch ($composableLambda) {
            case 0:
                String str = (String) this.f$0;
                Modifier modifier = (Modifier) this.f$1;
                // The stored int is ORed with 1, so a stored 4 yields 5 and a stored 1 stays 1.
                int $dirty = AnchoredGroupPath.updateChangedFlags(this.f$2 | 1);
                HeaderKt.QrCodeImage(str, modifier, $composer, $dirty);
                return Unit.INSTANCE;
            case 1:
                CommonMainState state = (CommonMainState) this.f$0;
                Function1 openTelegramBot = (Function1) this.f$1;
                int $dirty2 = AnchoredGroupPath.updateChangedFlags(this.f$2 | 1);
                LogoutDialogKt.SubscriptionStatusBlock(state, openTelegramBot, $composer, $dirty2);
                return Unit.INSTANCE;
            case 2:
                VPNekoProfileScreenState state2 = (VPNekoProfileScreenState) this.f$0;
                Function1 topUpBalanceCallback = (Function1) this.f$1;
                int $dirty3 = AnchoredGroupPath.updateChangedFlags(this.f$2 | 1);
                online.calsarex.client.android.profile.vpneko.LogoutDialogKt.ProfileScreenContent(state2, topUpBalanceCallback, $composer, $dirty3);
                return Unit.INSTANCE;
            case 3:
                VPNekoSettingsScreenState state3 = (VPNekoSettingsScreenState) this.f$0;
                Function1 onThemeSelected = (Function1) this.f$1;
                int $dirty4 = AnchoredGroupPath.updateChangedFlags(this.f$2 | 1);
                online.calsarex.client.android.profile.vpneko.LogoutDialogKt.SettingsScreenContent(state3, onThemeSelected, $composer, $dirty4);
                return Unit.INSTANCE;
            default:
                String title = (String) this.f$0;
                Function0 onNavIconClick = (Function0) this.f$1;
                // The flags here come from the constant 1 because f$2 is handed to
                // VPNekoTitleTopBar as its own trailing argument.
                int $dirty5 = AnchoredGroupPath.updateChangedFlags(1);
                HeaderKt.VPNekoTitleTopBar(title, onNavIconClick, $composer, $dirty5, this.f$2);
                return Unit.INSTANCE;
        }
    }
}
