/*
 * Function3 bodies for the FAQ screen, chosen by classId, that read the captured
 * CommonFaqScreenState flags and function1. Id 0 receives PaddingValues and lays out FaqList
 * inside them. Id 1 and the default id receive a Modifier and draw the accent and tertiary bottom
 * buttons that CommonFaqScreenKt$$ExternalSyntheticLambda0 hands to BottomButtons. Each body first
 * folds whether its first argument changed into the flags, then either runs or skips to the group
 * end, and button click handlers are cached in the composer.
 */
package online.calsarex.client.android.support.presentation.faq;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.RegexKt;

import online.calsarex.client.android.R;
import online.calsarex.client.android.uikit.view.HeaderKt;

import vpn.demo.presentation.DemoScreenKt$$ExternalSyntheticLambda0;
import vpn.uikit.view.TariffSwitcherKt;

public final class CommonFaqScreenKt$$ExternalSyntheticLambda3 implements Function3 {
    // Selects which composable body this lambda runs.
    public final int classId;
    public final CommonFaqScreenState commonFaqScreenState;
    public final Function1 function1;

    public CommonFaqScreenKt$$ExternalSyntheticLambda3(CommonFaqScreenState commonFaqScreenState, Function1 function1, int i) {
        this.classId = i;
        this.commonFaqScreenState = commonFaqScreenState;
        this.function1 = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Sentinel returned by rememberedValue for an empty slot; the button branches compare
        // against it to build their click handler once.
        NeverEqualPolicy empty = Composer$Companion.Empty;
        Unit unit = Unit.INSTANCE;
        CommonFaqScreenState commonFaqScreenState = this.commonFaqScreenState;
        Function1 function1 = this.function1;
        switch (this.classId) {
            case 0: {
                PaddingValues it = (PaddingValues) obj;
                GapComposer composer = (GapComposer) obj2;
                int intValue = (Integer) obj3;
                // When the caller left the first slot empty, records whether the argument changed:
                // 4 for changed, 2 for the same.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(it) ? 4 : 2;
                }
                // An unchanged argument (2) with bit 16 set and bit 1 clear gives 18 and may skip;
                // a changed one gives 4 | 16 = 20, and 20 & 0x13 = 16, so the body runs.
                if (composer.shouldExecute(intValue & 1, (intValue & 0x13) != 18)) {
                    // The incoming padding is applied first, then the full-size fill, then 16 dp
                    // horizontal and 2 dp vertical padding.
                    TariffSwitcherKt.FaqList(commonFaqScreenState, function1, OffsetKt.padding_VpY3zN4(OffsetKt.padding(Modifier$Companion.$$INSTANCE, it).then(SizeKt.FillWholeMaxSize), 16.0F, 2.0F), composer, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Modifier it2 = (Modifier) obj;
                GapComposer composer2 = (GapComposer) obj2;
                int intValue2 = (Integer) obj3;
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer2.changed(it2) ? 4 : 2;
                }
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 0x13) != 18)) {
                    // Change server takes this slot first: with both flags true this accent button
                    // offers changing server and the default branch adds support; with only
                    // isSupportAvailable true, support moves here and the default branch draws
                    // nothing.
                    if (commonFaqScreenState.isChangeServerAvailable) {
                        // Each branch opens a replace group with its own key, so switching
                        // branches replaces the slots instead of reusing the other button's state.
                        composer2.startReplaceGroup(866657445);
                        String stringResource = CloseableKt.stringResource(R.string.profile_help_change_server_button_label, composer2);
                        float dimensionResource = RegexKt.dimensionResource(R.dimen.accent_button_corner_radius, composer2);
                        Dp dp = new Dp(dimensionResource);
                        boolean changed = composer2.changed(function1);
                        Object rememberedValue2 = composer2.rememberedValue();
                        // The handler is rebuilt only when function1 differs from the last
                        // composition or the slot is empty; otherwise the same instance is passed
                        // again.
                        if (changed || rememberedValue2 == empty) {
                            rememberedValue2 = new DemoScreenKt$$ExternalSyntheticLambda0(12, function1);
                            composer2.updateRememberedValue(rememberedValue2);
                        }
                        // Shifting the flags left by 6 moves the Modifier's change bits from the
                        // first parameter slot (0xE) to the third (0x380), where the button takes
                        // its modifier; changed bit 4 becomes 256.
                        HeaderKt.AccentButton_H8ZnsUI(stringResource, 0L, it2, false, false, dp, (Function0) rememberedValue2, composer2, intValue2 << 6 & 0x380, 58);
                        composer2.end(false);
                    } else if (commonFaqScreenState.isSupportAvailable) {
                        composer2.startReplaceGroup(867248553);
                        String stringResource2 = CloseableKt.stringResource(R.string.profile_help_write_to_support_button_label, composer2);
                        float dimensionResource2 = RegexKt.dimensionResource(R.dimen.accent_button_corner_radius, composer2);
                        Dp dp2 = new Dp(dimensionResource2);
                        boolean changed2 = composer2.changed(function1);
                        Object rememberedValue3 = composer2.rememberedValue();
                        if (changed2 || rememberedValue3 == empty) {
                            rememberedValue3 = new DemoScreenKt$$ExternalSyntheticLambda0(13, function1);
                            composer2.updateRememberedValue(rememberedValue3);
                        }
                        HeaderKt.AccentButton_H8ZnsUI(stringResource2, 0L, it2, false, false, dp2, (Function0) rememberedValue3, composer2, intValue2 << 6 & 0x380, 58);
                        composer2.end(false);
                    } else {
                        // With neither action available, an empty group keeps the structure the
                        // same shape as the other branches.
                        composer2.startReplaceGroup(867698983);
                        composer2.end(false);
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Modifier it3 = (Modifier) obj;
                GapComposer composer3 = (GapComposer) obj2;
                int intValue3 = (Integer) obj3;
                if ((intValue3 & 6) == 0) {
                    intValue3 |= composer3.changed(it3) ? 4 : 2;
                }
                if (composer3.shouldExecute(intValue3 & 1, (intValue3 & 0x13) != 18)) {
                    // The tertiary button appears only when both actions exist, because otherwise
                    // the accent button already shows whichever one is available.
                    if (commonFaqScreenState.isChangeServerAvailable && commonFaqScreenState.isSupportAvailable) {
                        composer3.startReplaceGroup(-1717487419);
                        String stringResource3 = CloseableKt.stringResource(R.string.profile_help_write_to_support_button_label, composer3);
                        float dimensionResource3 = RegexKt.dimensionResource(R.dimen.tertiary_button_corner_radius, composer3);
                        Dp dp3 = new Dp(dimensionResource3);
                        boolean changed3 = composer3.changed(function1);
                        Object rememberedValue4 = composer3.rememberedValue();
                        if (changed3 || rememberedValue4 == empty) {
                            rememberedValue4 = new DemoScreenKt$$ExternalSyntheticLambda0(11, function1);
                            composer3.updateRememberedValue(rememberedValue4);
                        }
                        HeaderKt.TertiaryButton_H8ZnsUI(stringResource3, 0L, it3, false, false, dp3, (Function0) rememberedValue4, composer3, intValue3 << 6 & 0x380);
                        composer3.end(false);
                    } else {
                        composer3.startReplaceGroup(-1716994426);
                        composer3.end(false);
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
