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
import androidx.activity.EdgeToEdge$enableEdgeToEdge$1$2;
import androidx.activity.EdgeToEdgeApi23;
import androidx.activity.EdgeToEdgeApi26;
import androidx.activity.EdgeToEdgeApi28;
import androidx.activity.EdgeToEdgeApi29;
import androidx.activity.EdgeToEdgeApi30;
import androidx.activity.EdgeToEdgeApi35;
import androidx.activity.EdgeToEdgeBase;
import androidx.activity.SystemBarStyle;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.BorderKt$$ExternalSyntheticLambda1;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.splashscreen.SplashScreen$Impl31;
import androidx.core.view.WindowInsetsControllerCompat$Impl23;
import androidx.core.view.WindowInsetsControllerCompat$Impl26;
import androidx.core.view.WindowInsetsControllerCompat$Impl30;
import androidx.core.view.WindowInsetsControllerCompat$Impl35;
import androidx.fragment.app.Fragment$2;
import androidx.lifecycle.ViewModelKt;
import androidx.room.concurrent.FileLock;
import androidx.sqlite.SQLite;
import androidx.work.OperationKt$$ExternalSyntheticLambda0;

import awg.share.LanguageStore;
import awg.share.LocaleExtKt;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.tasks.zzw;
import com.google.firebase.FirebaseApp;
import com.google.firebase.concurrent.FirebaseExecutors$DirectExecutor;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig$$ExternalSyntheticLambda2;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.FirebaseSessions$1$$ExternalSyntheticLambda0;

import io.ktor.events.EventDefinition;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.SynchronizedLazyImpl;
import kotlin.uuid.UuidKt;

import online.calsarex.client.android.util.ContextUtils;

import org.koin.viewmodel.CreationExtrasExtKt;

import yads.cj0$$ExternalSyntheticLambda48;

/**
 * Single host activity. It applies the stored language, keeps the splash screen up until startup
 * is ready, and lays out edge-to-edge Compose content. It also connects billing and refreshes
 * remote config on every start.
 */
public final class SingleActivity extends ComponentActivity {
    public final Lazy viewModel$delegate;
    public final Lazy contextUtils$delegate;
    public final Lazy coreContextUtils$delegate;
    public final SynchronizedLazyImpl billingClient$delegate;

    public SingleActivity() {
        // The view model lazy has no locking, so it must only be read from the main thread. The
        // context helpers and the billing client use synchronized lazies.
        this.viewModel$delegate = ResultKt.lazy(LazyThreadSafetyMode.NONE, new SingleActivityInjector(this, 2));
        LazyThreadSafetyMode lazyThreadSafetyMode2 = LazyThreadSafetyMode.SYNCHRONIZED;
        this.contextUtils$delegate = ResultKt.lazy(lazyThreadSafetyMode2, new SingleActivityInjector(this, 0));
        this.coreContextUtils$delegate = ResultKt.lazy(lazyThreadSafetyMode2, new SingleActivityInjector(this, 1));
        this.billingClient$delegate = new SynchronizedLazyImpl(new SingleActivityActions(this, 0));
    }

    public final SingleActivityVM getViewModel() {
        return (SingleActivityVM) this.viewModel$delegate.getValue();
    }

    public final BillingClient getBillingClient() {
        return (BillingClient) this.billingClient$delegate.getValue();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // This runs before onCreate, so the context helpers are resolved here, before the view
        // model or the billing client.
        ContextUtils contextUtils = (ContextUtils) this.contextUtils$delegate.getValue();
        Configuration configuration = newBase.getResources().getConfiguration();
        LanguageStore languageStore = contextUtils.languageStore;
        // The same localized configuration goes to the helper's own context, cached together with
        // its language, and to the activity's base context. Strings from either source therefore
        // use one locale.
        Configuration localizedConfiguration = LocaleExtKt.localizedConfiguration(configuration, languageStore.getLanguage());
        String language = languageStore.getLanguage();
        Context context = contextUtils.ctx;
        Context createConfigurationContext = context.createConfigurationContext(localizedConfiguration);
        contextUtils.cachedLocalizedContext = createConfigurationContext;
        contextUtils.cachedLanguage = language;
        Context context2 = newBase.createConfigurationContext(localizedConfiguration);
        super.attachBaseContext(context2);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        FileLock splashScreen;
        // API 31 and later use the platform splash screen; older versions use the compat
        // implementation.
        if (sdkInt >= 31) {
            splashScreen = new SplashScreen$Impl31(this);
        } else {
            splashScreen = new FileLock(this);
        }
        // install must run before super.onCreate so the splash theme is swapped before the window
        // content is set up.
        splashScreen.install();
        super.onCreate(bundle);
        // Keep the splash screen until the startup state is ready
        splashScreen.setKeepOnScreenCondition(new SingleActivityCallbacks(this));

        // Edge-to-edge: transparent status bar, default scrims for the navigation bar
        SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, new BorderKt$$ExternalSyntheticLambda1(1));
        int lightScrim = EdgeToEdge.DefaultLightScrim;
        int darkScrim = EdgeToEdge.DefaultDarkScrim;
        SystemBarStyle navigationBarStyle = new SystemBarStyle(lightScrim, darkScrim, new BorderKt$$ExternalSyntheticLambda1(1));
        View decorView = getWindow().getDecorView();
        EdgeToEdgeBase edgeToEdge = EdgeToEdge.Impl;
        // The chosen implementation is kept in a static field, so the SDK check runs at most once
        // per process.
        if (edgeToEdge == null) {
            if (sdkInt >= 35) {
                edgeToEdge = new EdgeToEdgeApi35();
            } else if (sdkInt >= 30) {
                edgeToEdge = new EdgeToEdgeApi30();
            } else if (sdkInt >= 29) {
                edgeToEdge = new EdgeToEdgeApi29();
            } else if (sdkInt >= 28) {
                edgeToEdge = new EdgeToEdgeApi28();
            } else if (sdkInt >= 26) {
                edgeToEdge = new EdgeToEdgeApi26();
            } else {
                edgeToEdge = new EdgeToEdgeApi23();
            }
            EdgeToEdge.Impl = edgeToEdge;
        }
        OperationKt$$ExternalSyntheticLambda0 applyEdgeToEdge = new OperationKt$$ExternalSyntheticLambda0(edgeToEdge,
                statusBarStyle, navigationBarStyle, this, decorView, 1);
        ViewGroup decorGroup = (ViewGroup) decorView;
        // Add the hidden helper view only once
        int index = 0;
        while (true) {
            if (index >= decorGroup.getChildCount()) {
                // The helper is GONE and draws nothing. It holds the apply action and is tagged
                // with the implementation, so a later scan finds it and stops.
                View helperView = new EdgeToEdge$enableEdgeToEdge$1$2(applyEdgeToEdge, decorGroup.getContext());
                helperView.setTag(edgeToEdge);
                helperView.setVisibility(View.GONE);
                helperView.setWillNotDraw(true);
                decorGroup.addView(helperView);
                break;
            }
            View child = decorGroup.getChildAt(index);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            // A child tagged with an EdgeToEdgeBase means a helper is already present, so no
            // second one is added.
            if (child.getTag() instanceof EdgeToEdgeBase) {
                break;
            }
            index++;
        }
        // Bar styles are applied now as well as being held by the helper view.
        applyEdgeToEdge.run();
        Window window = getWindow();
        edgeToEdge.adjustLayoutInDisplayCutoutMode(window);

        // The window background uses the theme background colour, so nothing else shows behind the
        // transparent bars before Compose draws.
        int backgroundColor = ColorKt.toArgb_8_81llA(CreationExtrasExtKt.getVpnnColorScheme().background);
        getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));

        // Light content on the system bars
        Window insetsWindow = getWindow();
        Fragment$2 insetsView = new Fragment$2(getWindow().getDecorView());
        int insetsSdkInt = Build.VERSION.SDK_INT;
        SQLite insetsController;
        if (insetsSdkInt >= 35) {
            insetsController = new WindowInsetsControllerCompat$Impl35(insetsWindow, insetsView);
        } else if (insetsSdkInt >= 30) {
            insetsController = new WindowInsetsControllerCompat$Impl30(insetsWindow, insetsView);
        } else if (insetsSdkInt >= 26) {
            insetsController = new WindowInsetsControllerCompat$Impl26(insetsWindow, insetsView);
        } else {
            insetsController = new WindowInsetsControllerCompat$Impl23(insetsWindow, insetsView);
        }
        // false asks for light bar icons on both bars, so the colour behind the bars has to be
        // dark for them to stay readable.
        insetsController.setAppearanceLightStatusBars(false);
        insetsController.setAppearanceLightNavigationBars(false);

        // Content tree: Koin context, then the base theme, then the start screen (see
        // SingleActivityContent).
        ComposableLambdaImpl content = new ComposableLambdaImpl(-802721056, new SingleActivityContent(this, 0), true);
        View existingView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView composeView;
        // If the content view is already a ComposeView, only its content is replaced. Otherwise a
        // new ComposeView is created and set.
        if (existingView instanceof ComposeView) {
            composeView = (ComposeView) existingView;
        } else {
            composeView = null;
        }
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.shouldCreateCompositionOnAttachedToWindow = true;
            composeView.content.setValue(content);
            if (composeView.isAttachedToWindow()) {
                composeView.createComposition();
            }
        } else {
            ComposeView newComposeView = new ComposeView(this);
            newComposeView.setParentCompositionContext(null);
            newComposeView.shouldCreateCompositionOnAttachedToWindow = true;
            newComposeView.content.setValue(content);
            if (newComposeView.isAttachedToWindow()) {
                newComposeView.createComposition();
            }
            View treeDecorView = getWindow().getDecorView();
            // Lifecycle, view model store and saved state owners are set on the decor view only
            // when missing. ComposeView looks them up in the view tree when it attaches.
            if (ViewModelKt.get_2(treeDecorView) == null) {
                treeDecorView.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            if (ViewModelKt.get(treeDecorView) == null) {
                treeDecorView.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (UuidKt.get(treeDecorView) == null) {
                treeDecorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            setContentView(newComposeView, ComponentActivityKt.DefaultActivityContentLayoutParams);
        }
        // This is the latest point at which the billing client gets built, because the lazy
        // creates it on first use.
        getBillingClient().startConnection(new EventDefinition(25));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This runs on every start. The fetch is still throttled by the stored minimum interval.
        FirebaseRemoteConfig instance = ((RemoteConfigComponent) FirebaseApp.getInstance()
                .get(RemoteConfigComponent.class)).get();
        // Fetch with the stored minimum interval, then activate
        ConfigFetchHandler fetchHandler = instance.fetchHandler;
        // With no stored value the interval defaults to 43200 s, which is 12 hours.
        long minimumFetchInterval = fetchHandler.frcSharedPrefs.frcSharedPrefs.getLong("minimum_fetch_interval_in_seconds", 43200L);
        HashMap headers = new HashMap<>(fetchHandler.customHttpHeaders);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        // The fetch runs only after the cached configs have loaded.
        zzw fetchTask = fetchHandler.fetchedConfigsCache.get()
                .continueWithTask(fetchHandler.executor, new cj0$$ExternalSyntheticLambda48(fetchHandler, minimumFetchInterval, headers));
        // Activation runs on the config executor only after a successful fetch. The completion
        // listener reports success only.
        fetchTask.onSuccessTask(FirebaseExecutors$DirectExecutor.INSTANCE, new FirebaseSessions$1$$ExternalSyntheticLambda0(11))
                .onSuccessTask(instance.executor, new FirebaseRemoteConfig$$ExternalSyntheticLambda2(instance))
                .addOnCompleteListener(new SingleActivityCallbacks(this));
    }

    public final void openTgChannel() {
        Uri parse = Uri.parse("https://t.me/");
        Uri build = parse.buildUpon().appendPath(getViewModel().remoteConfigRepository.getTgChannel()).build();
        Intent intent = new Intent("android.intent.action.VIEW", build);
        try {
            startActivity(intent);
        } catch (Exception unused) {
            Toast.makeText(this, R.string.error_missing_browser_telegram, 0).show();
        }
    }

    /**
     * Same as the channel link, but the bot name is read straight from the "tg_key_bot" remote
     * config key.
     */
    public final void openKeyBot() {
        Uri parse = Uri.parse("https://t.me/");
        Uri build = parse.buildUpon().appendPath(getViewModel().remoteConfigRepository.remoteConfig.getString("tg_key_bot")).build();
        Intent intent = new Intent("android.intent.action.VIEW", build);
        try {
            startActivity(intent);
        } catch (Exception unused) {
            Toast.makeText(this, R.string.error_missing_browser_telegram, 0).show();
        }
    }

    /**
     * Duration 1 is a long toast; the link errors above use 0, a short one.
     */
    public final void showToast(int i) {
        Toast.makeText(this, i, 1).show();
    }
}
