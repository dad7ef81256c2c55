/*
 * Restarts the app: it launches the package's launcher activity, kills the process whose pid was
 * passed in, then ends its own process.
 */
package online.calsarex.client.android.core.restart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

public final class RestartActivity extends Activity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntentForPackage != null) {
            // Flags are added before startActivity so the new launch takes them into account.
            launchIntentForPackage.addFlags(268468224);
            startActivity(launchIntentForPackage);
        }
        // The -1 default means no pid was supplied, and then no other process is killed.
        int intExtra = getIntent().getIntExtra("main_process_pid", -1);
        if (intExtra != -1) {
            Process.killProcess(intExtra);
        }
        finish();
        // Exits this process after finish, so nothing after onCreate runs in it.
        Runtime.getRuntime().exit(0);
    }
}
