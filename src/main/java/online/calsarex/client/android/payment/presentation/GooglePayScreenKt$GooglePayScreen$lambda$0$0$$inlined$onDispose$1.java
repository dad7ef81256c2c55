/*
 * Disposal handle that sets the activity's requested orientation back to a value captured when the
 * handle was built.
 */
package online.calsarex.client.android.payment.presentation;

import androidx.compose.runtime.DisposableEffectResult;

import online.calsarex.client.android.SingleActivity;

public final class GooglePayScreenKt$GooglePayScreen$lambda$0$0$$inlined$onDispose$1 implements DisposableEffectResult {
    public final SingleActivity activity;
    public final int originalOrientation;

    public GooglePayScreenKt$GooglePayScreen$lambda$0$0$$inlined$onDispose$1(SingleActivity activity, int i) {
        this.activity = activity;
        this.originalOrientation = i;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Compose calls dispose when the effect leaves composition or its keys change. At that
        // point the saved orientation is reapplied, whatever was requested in between.
        this.activity.setRequestedOrientation(this.originalOrientation);
    }
}
