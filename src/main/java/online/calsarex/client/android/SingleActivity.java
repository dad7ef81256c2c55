/*
 * Hosts the whole Compose UI in one activity. It localizes its base context from the stored
 * language and holds the splash screen until the view model reports startup ready. It draws edge
 * to edge on a fixed background color, starts a billing connection, and refreshes remote config on
 * each start. Dependencies come through four lazy delegates filled by SingleActivityInjector and
 * SingleActivityActions, so nothing is resolved until first use. SingleActivityCallbacks and
 * SingleActivityContent call back into the getters here, and the Telegram helpers build their
 * links from values in the view model's remote config repository.
 */
package online.calsarex.client.android;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.compose.ui.graphics.ColorKt;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import awg.share.LanguageStore;
import awg.share.LocaleExtKt;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import online.calsarex.client.android.util.ContextUtils;

public final class SingleActivity extends ComponentActivity {
    /**
     * Created with LazyThreadSafetyMode.NONE in the constructor, so there is no locking and the
     * first read must not race with a read on another thread.
     */
    public final Lazy viewModel$delegate;
    public final Lazy contextUtils$delegate;
    public final Lazy coreContextUtils$delegate;
    /**
     * Built by SingleActivityActions action 0 on the first getBillingClient call; the plain lazy
     * overload used for it is synchronized.
     */
    public final Lazy billingClient$delegate;

    public SingleActivity() {
        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SingleActivityInjector(this, 2));
        LazyThreadSafetyMode lazyThreadSafetyMode2 = LazyThreadSafetyMode.SYNCHRONIZED;
        this.contextUtils$delegate = LazyKt.lazy(lazyThreadSafetyMode2, new SingleActivityInjector(this, 0));
        this.coreContextUtils$delegate = LazyKt.lazy(lazyThreadSafetyMode2, new SingleActivityInjector(this, 1));
        this.billingClient$delegate = LazyKt.lazy(new SingleActivityActions(this, 0));
    }

    public final SingleActivityVM getViewModel() {
        return (SingleActivityVM) this.viewModel$delegate.getValue();
    }

    public final BillingClient getBillingClient() {
        return (BillingClient) this.billingClient$delegate.getValue();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Runs before onCreate, while the activity has no base context yet; ContextUtils is
        // resolved through SingleActivityInjector at this point.
        ContextUtils contextUtils = (ContextUtils) this.contextUtils$delegate.getValue();
        Configuration configuration = newBase.getResources().getConfiguration();
        LanguageStore languageStore = contextUtils.languageStore;
        // The stored language decides the locale of this configuration; the cached context and the
        // activity's own context are both built from this one configuration, so they resolve the
        // same strings.
        Configuration localizedConfiguration = LocaleExtKt.localizedConfiguration(configuration, languageStore.getLanguage());
        String language = languageStore.getLanguage();
        Context context = contextUtils.ctx;
        Context createConfigurationContext = context.createConfigurationContext(localizedConfiguration);
        // The localized context and the language it was built for are stored together in
        // ContextUtils.
        contextUtils.cachedLocalizedContext = createConfigurationContext;
        contextUtils.cachedLanguage = language;
        Context context2 = newBase.createConfigurationContext(localizedConfiguration);
        // Passing the localized context to super is what makes this activity's own resources
        // resolve in the stored language; attaching newBase unchanged would keep the system
        // locale.
        super.attachBaseContext(context2);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The SplashScreen library requires installation before super.onCreate.
        SplashScreen splashScreen = SplashScreen.Companion.installSplashScreen(this);
        super.onCreate(bundle);
        // Keep the splash screen until the startup state is ready
        splashScreen.setKeepOnScreenCondition(new SingleActivityCallbacks(this));

        // Edge-to-edge: transparent status bar, default scrims for the navigation bar
        EdgeToEdge.enable(this);

        // The window background uses the same color StartScreenKt supplies, and shows wherever the
        // Compose content does not draw.
        int backgroundColor = StartScreenKt.vpnnBackgroundArgb();
        getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));

        // Light content on the system bars
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        insetsController.setAppearanceLightNavigationBars(false);

        // Content tree: Koin context, then the base theme, then the start screen (see
        // StartScreen.kt).
        StartScreenKt.setAppContent(this);
        // The connection is started once per onCreate and both callbacks are empty; reconnecting
        // after a disconnect is left to enableAutoServiceReconnection set in the builder.
        getBillingClient().startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, not only the first; the result reaches
        // SingleActivityCallbacks.onComplete, which reports RemoteConfigLoaded only on success.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
                .addOnCompleteListener(new SingleActivityCallbacks(this));
    }

    public final void openTgChannel() {
        Uri parse = Uri.parse("https://t.me/");
        // appendPath encodes the channel name from remote config as a single path segment under
        // the Telegram base URI.
        Uri build = parse.buildUpon().appendPath(getViewModel().getRemoteConfigRepository().getTgChannel()).build();
        Intent intent = new Intent("android.intent.action.VIEW", build);
        try {
            // startActivity throws when no app can handle the VIEW intent; any exception here ends
            // in a short toast instead of a crash.
            startActivity(intent);
        } catch (Exception unused) {
            Toast.makeText(this, R.string.error_missing_browser_telegram, 0).show();
        }
    }

    public final void openKeyBot() {
        Uri parse = Uri.parse("https://t.me/");
        // Unlike openTgChannel, the bot name is read straight from the remote config key
        // tg_key_bot rather than through a repository getter.
        Uri build = parse.buildUpon().appendPath(getViewModel().getRemoteConfigRepository().remoteConfig.getString("tg_key_bot")).build();
        Intent intent = new Intent("android.intent.action.VIEW", build);
        try {
            startActivity(intent);
        } catch (Exception unused) {
            Toast.makeText(this, R.string.error_missing_browser_telegram, 0).show();
        }
    }

    public final void showToast(int i) {
        // Duration 1 is Toast.LENGTH_LONG, and the argument is a string resource id.
        Toast.makeText(this, i, 1).show();
    }
}
