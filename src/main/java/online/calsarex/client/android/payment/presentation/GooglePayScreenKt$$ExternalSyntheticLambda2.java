/*
 * A no-argument callback that turns a classId into billing actions sent to onAction. Case 0 loads
 * products and then checks hybrid status, case 1 restores a purchase, and any other value sends a
 * profile retry carrying the activity.
 */
package online.calsarex.client.android.payment.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import online.calsarex.client.android.SingleActivity;
import online.calsarex.client.android.profile.ProfileAction$OnRetryClick;

public final class GooglePayScreenKt$$ExternalSyntheticLambda2 implements Function0 {
    public final int classId;
    public final SingleActivity activity;
    public final Function1 onAction;

    public GooglePayScreenKt$$ExternalSyntheticLambda2(Function1 function1, SingleActivity singleActivity,
            int i) {
        this.classId = i;
        this.onAction = function1;
        this.activity = singleActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        SingleActivity singleActivity = this.activity;
        Function1 function1 = this.onAction;
        switch (i) {
            case 0:
                // The two actions are sent in this order, and each one fetches the billing client
                // from the activity at call time rather than at construction.
                function1.invoke(new PaymentAction$LoadGPayProducts(singleActivity.getBillingClient()));
                function1.invoke(new PaymentAction$CheckHybridStatus(singleActivity.getBillingClient()));
                return unit;
            case 1:
                function1.invoke(new PaymentAction$RestorePurchase(singleActivity.getBillingClient()));
                return unit;
            default:
                // The default branch also covers ids above 1, so any id other than 0 or 1 produces
                // a retry.
                function1.invoke(new ProfileAction$OnRetryClick(singleActivity));
                return unit;
        }
    }
}
