/*
 * Function2 that the Compose runtime calls with a composer and changed flags, where classId picks
 * one of three bodies that share the captured CommonFaqScreenState and function1. Id 0 re-enters
 * CommonFaqScreen and the default id re-enters FaqScreenContent, both passing flags built from 9.
 * Id 1 draws BottomButtons, whose two slots are composable lambdas made from
 * CommonFaqScreenKt$$ExternalSyntheticLambda3 with ids 1 and 2.
 */
package online.calsarex.client.android.support.presentation.faq;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Expect_jvmKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import vpn.uikit.view.TariffSwitcherKt;

public final class CommonFaqScreenKt$$ExternalSyntheticLambda0 implements Function2 {
    // Selects which composable body this lambda runs.
    public final int classId;
    public final CommonFaqScreenState commonFaqScreenState;
    public final Function1 function1;

    /**
     * The two-argument form always selects the BottomButtons body.
     */
    public CommonFaqScreenKt$$ExternalSyntheticLambda0(CommonFaqScreenState commonFaqScreenState, Function1 function1) {
        this.classId = 1;
        this.commonFaqScreenState = commonFaqScreenState;
        this.function1 = function1;
    }

    public CommonFaqScreenKt$$ExternalSyntheticLambda0(CommonFaqScreenState commonFaqScreenState, Function1 function1, int i, int classId) {
        this.classId = classId;
        this.commonFaqScreenState = commonFaqScreenState;
        this.function1 = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        CommonFaqScreenState commonFaqScreenState = this.commonFaqScreenState;
        Function1 function1 = this.function1;
        GapComposer composer = (GapComposer) obj;
        Integer changed = (Integer) obj2;
        switch (this.classId) {
            case 0:
                TariffSwitcherKt.CommonFaqScreen(commonFaqScreenState, function1, composer, Updater.updateChangedFlags(9));
                return unit;
            case 1:
                int intValue = changed;
                // Flags whose low two bits equal 2 allow a skip: flags 2 give (2 & 3) == 2 and 2 &
                // 1 == 0, so the composer may jump to the group end, while flags 0 or 1 make the
                // second argument true and the buttons are drawn.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The fixed keys let rememberComposableLambda keep each slot's lambda at this
                    // position across recompositions.
                    TariffSwitcherKt.BottomButtons(Expect_jvmKt.rememberComposableLambda(1355659227, new CommonFaqScreenKt$$ExternalSyntheticLambda3(commonFaqScreenState, function1, 1), composer), Expect_jvmKt.rememberComposableLambda(787687004, new CommonFaqScreenKt$$ExternalSyntheticLambda3(commonFaqScreenState, function1, 2), composer), composer, 54);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                TariffSwitcherKt.FaqScreenContent(commonFaqScreenState, function1, composer, Updater.updateChangedFlags(9));
                return unit;
        }
    }
}
