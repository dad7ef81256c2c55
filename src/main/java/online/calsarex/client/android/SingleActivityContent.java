/*
 * Builds the activity's Compose content as three nested levels of one Function2 class, with
 * contentId picking the level. Level 0 wraps level 1 in KoinAndroidContext, and level 1 wraps
 * level 2 in BaseTheme. Level 2 creates a saveable NavHostController, reads the view model's
 * uiState and hands both, with a reference to onAction, to MathKt.StartScreen. Each level builds
 * the next as a new instance wrapped by rememberComposableLambda under a fixed key, and invoke
 * receives the composer and its change flags.
 */
package online.calsarex.client.android;

import android.content.Context;

import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.room.InvalidationTracker$implementation$1;
import androidx.tracing.Trace;

import com.android.billingclient.api.zzbv;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.reflect.KFunction;

import org.koin.androidx.compose.KoinAndroidContextKt;
import org.koin.viewmodel.GetViewModelKt;

import yads.gf0$$ExternalSyntheticLambda0;
import yads.pj4$$ExternalSyntheticLambda0;

public final class SingleActivityContent implements Function2 {
    /**
     * Values 0 and 1 are the outer wrapper levels; every other value runs the screen level.
     */
    public final int contentId;
    public final SingleActivity activity;

    public SingleActivityContent(SingleActivity singleActivity, int i) {
        this.contentId = i;
        this.activity = singleActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.contentId;
        SingleActivity singleActivity = this.activity;
        switch (i) {
            case 0: {
                GapComposer composer = (GapComposer) obj;
                int changed = (Integer) obj2;
                // The body runs unless the composer may skip it; the second argument is false only
                // when the low two change bits equal 2, and a skipped group jumps to its end so
                // the composition stays aligned.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    KoinAndroidContextKt.KoinAndroidContext(Expect_jvmKt.rememberComposableLambda(1760933142, new SingleActivityContent(singleActivity, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                GapComposer composer2 = (GapComposer) obj;
                int changed = (Integer) obj2;
                if (composer2.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The key given to rememberComposableLambda must stay the same between
                    // compositions for the wrapped lambda to be reused.
                    GetViewModelKt.BaseTheme(Expect_jvmKt.rememberComposableLambda(-664351197, new SingleActivityContent(singleActivity, 2), composer2), composer2, 6);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                GapComposer composer3 = (GapComposer) obj;
                int changed = (Integer) obj2;
                if (composer3.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Saveable navigation controller
                    Navigator[] navigators = new Navigator[0];
                    Context context = (Context) composer3.consume(AndroidCompositionLocals_androidKt.LocalContext);
                    // With zero inputs, rememberSaveable never discards the saved controller
                    // because of changed inputs.
                    Object[] copyOf = Arrays.copyOf(navigators, 0);
                    awg.analytics.DIKt$$ExternalSyntheticLambda1 saveLambda = new awg.analytics.DIKt$$ExternalSyntheticLambda1(21);
                    pj4$$ExternalSyntheticLambda0 restoreLambda = new pj4$$ExternalSyntheticLambda0(context, 1);
                    // The saver is built from a save lambda and a restore lambda; only the restore
                    // side receives the context.
                    zzbv zzbvVar = new zzbv(saveLambda, 7, restoreLambda);
                    boolean changedInstance = composer3.changedInstance(context);
                    Object rememberedValue = composer3.rememberedValue();
                    NeverEqualPolicy empty = Composer$Companion.Empty;
                    // The init lambda is cached in the composer slot and rebuilt only on first
                    // composition, when the slot still holds Empty, or when the context instance
                    // changes.
                    if (changedInstance || rememberedValue == empty) {
                        rememberedValue = new gf0$$ExternalSyntheticLambda0(context, 1);
                        composer3.updateRememberedValue(rememberedValue);
                    }
                    NavHostController navHostController = (NavHostController) SaverKt.rememberSaveable(copyOf, zzbvVar, (Function0) rememberedValue, composer3, 0, 4);
                    // Reading the collected state's value here subscribes this level, so it
                    // recomposes with each new SingleActivityState.
                    SingleActivityState singleActivityState = (SingleActivityState) Trace.collectAsStateWithLifecycle(singleActivity.getViewModel().uiState, composer3).getValue();
                    SingleActivityVM viewModel = singleActivity.getViewModel();
                    boolean changedInstance2 = composer3.changedInstance(viewModel);
                    Object rememberedValue2 = composer3.rememberedValue();
                    // Caching the reference until the view model instance changes gives
                    // StartScreen the same function object across recompositions.
                    if (changedInstance2 || rememberedValue2 == empty) {
                        // Reference to viewModel::onAction
                        InvalidationTracker$implementation$1 onActionReference = new InvalidationTracker$implementation$1(1, viewModel, SingleActivityVM.class, "onAction", "onAction(Lonline/calsarex/client/android/SingleActivityAction;)V", 0, 8);
                        composer3.updateRememberedValue(onActionReference);
                        rememberedValue2 = onActionReference;
                    }
                    // User actions raised inside StartScreen flow back through this reference into
                    // SingleActivityVM.onAction.
                    MathKt.StartScreen(singleActivityState, navHostController, (Function1) ((KFunction) rememberedValue2), composer3, 8);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
