/*
 * Function0 that runs one of three actions for SingleActivity, chosen by actionId when invoke is
 * called. Id 0 builds the BillingClient and 1 finishes the activity. Any other id opens the
 * Telegram bot with the device id as its start parameter. The instance holds only the id and the
 * activity, so every invoke repeats its action from scratch.
 */
package online.calsarex.client.android;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class SingleActivityActions implements Function0 {
    /**
     * Selects the branch in invoke; every value other than 0 and 1 falls through to the bot link.
     */
    public final int actionId;
    public final SingleActivity activity;

    public SingleActivityActions(SingleActivity singleActivity, int i) {
        this.actionId = i;
        this.activity = singleActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        SingleActivity singleActivity = this.activity;
        switch (i) {
            case 0:
                // Billing client with the activity as purchases listener
                // Called once, through the synchronized lazy in SingleActivity.
                return BillingClient.newBuilder(singleActivity)
                        .setListener(new SingleActivityCallbacks(singleActivity))
                        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                        .enableAutoServiceReconnection()
                        .build();
            case 1:
                singleActivity.finish();
                return Unit.INSTANCE;
            default:
                Uri parse = Uri.parse("https://t.me/");
                Uri.Builder appendPath = parse.buildUpon()
                        .appendPath(singleActivity.getViewModel().getRemoteConfigRepository().getTgBot());
                String start;
                try {
                    // runBlocking blocks the calling thread until getDeviceId returns; an
                    // interrupt while waiting is rethrown as an IllegalStateException.
                    start = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                            (scope, continuation) -> singleActivity.getViewModel().getDeviceId(continuation));
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                // For example, a bot name examplebot and a device id abc give the path segment
                // examplebot with the query start=abc; appendQueryParameter encodes the id.
                Uri build = appendPath.appendQueryParameter("start", start).build();
                Intent intent = new Intent("android.intent.action.VIEW", build);
                try {
                    singleActivity.startActivity(intent);
                } catch (Exception unused) {
                    Toast.makeText(singleActivity, R.string.error_missing_browser_telegram, 0).show();
                }
                return Unit.INSTANCE;
        }
    }
}
