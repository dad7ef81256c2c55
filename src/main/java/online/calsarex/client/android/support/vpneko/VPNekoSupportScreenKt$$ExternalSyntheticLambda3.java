/*
 * Holds an activity and a selector so that one no-argument callback can either call openTgBot on
 * the activity or finish it.
 */
package online.calsarex.client.android.support.vpneko;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import online.calsarex.client.android.SingleActivity;

public final /* synthetic */ class VPNekoSupportScreenKt$$ExternalSyntheticLambda3 implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ SingleActivity f$0;

    public /* synthetic */ VPNekoSupportScreenKt$$ExternalSyntheticLambda3(SingleActivity singleActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = singleActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.f$0.openTgBot();
                return Unit.INSTANCE;
            // Selector 1 and the default case do the same thing, so any nonzero value, negative
            // ones included, finishes the activity.
            case 1:
                this.f$0.finish();
                return Unit.INSTANCE;
            default:
                this.f$0.finish();
                return Unit.INSTANCE;
        }
    }
}
