/*
 * One object serves three listener roles for SingleActivity: the splash keep-on-screen condition,
 * the billing purchases listener and the remote config fetch completion. Each callback reads the
 * view model through the activity's lazy getter, and reports back only through
 * SingleActivityVM.onAction or by reading the current ui state.
 */
package online.calsarex.client.android;

import androidx.core.splashscreen.SplashScreen;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class SingleActivityCallbacks implements OnCompleteListener, SplashScreen.KeepOnScreenCondition, PurchasesUpdatedListener {
    public final SingleActivity activity;

    public SingleActivityCallbacks(SingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        // Polled by the splash screen, which stays up while the current state's isStartupReady is
        // false.
        return !((SingleActivityState) this.activity.getViewModel().getUiState().getValue()).isStartupReady();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Response code 0 is BillingResponseCode.OK; any other code, and a null list, leave the
        // purchases untouched.
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                // Acknowledge purchases that are not pending and not yet acknowledged
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING && !purchase.isAcknowledged()) {
                    SingleActivityVM viewModel = this.activity.getViewModel();
                    // A null purchase token throws NullPointerException here and stops the loop.
                    String purchaseToken = Objects.requireNonNull(purchase.getPurchaseToken());
                    // The first product id names the purchase; with an empty product list it falls
                    // back to an empty string.
                    String str = (String) CollectionsKt.firstOrNull(purchase.getProducts());
                    if (str == null) {
                        str = "";
                    }
                    viewModel.onAction(new SingleActivityAction.AcknowledgePurchase(purchaseToken, str, this.activity.getBillingClient()));
                }
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // A failed fetch is dropped, so RemoteConfigLoaded is sent only after a successful
        // fetchAndActivate.
        if (task.isSuccessful()) {
            this.activity.getViewModel().onAction(SingleActivityAction.RemoteConfigLoaded.INSTANCE);
        }
    }
}
