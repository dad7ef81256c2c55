/*
 * Result of a lifecycle stop-or-dispose effect. Compose lifecycle effects call
 * runStopOrDisposeEffect when the owner stops or the effect leaves composition. The classId is
 * fixed at construction.
 */
package online.calsarex.client.android.main.presentation.screen;

import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;

public final class NaruzhuMainScreenStopOrDisposeEffect implements LifecycleStopOrDisposeEffectResult {
    public final int classId;

    public NaruzhuMainScreenStopOrDisposeEffect(int classId) {
        this.classId = classId;
    }

    @Override
    public final void runStopOrDisposeEffect() {
        int i = this.classId;
    }
}
