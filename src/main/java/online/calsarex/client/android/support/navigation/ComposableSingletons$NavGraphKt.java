/*
 * Holds two composable lambdas that are created once, when the class loads. Each is wrapped in a
 * ComposableLambdaImpl under a fixed integer key, so every caller reuses the same two instances.
 */
package online.calsarex.client.android.support.navigation;

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt$$ExternalSyntheticLambda1;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$NavGraphKt {
    public static final ComposableLambdaImpl _lambda$_732572545;
    public static final ComposableLambdaImpl lambda$606190878;

    static {
        PlatformSelectionBehaviors_androidKt$$ExternalSyntheticLambda1 firstLambda = new PlatformSelectionBehaviors_androidKt$$ExternalSyntheticLambda1(2);
        // The key passed here is the same number that appears in the field's name.
        _lambda$_732572545 = new ComposableLambdaImpl(-732572545, firstLambda, false);
        PlatformSelectionBehaviors_androidKt$$ExternalSyntheticLambda1 secondLambda = new PlatformSelectionBehaviors_androidKt$$ExternalSyntheticLambda1(3);
        lambda$606190878 = new ComposableLambdaImpl(606190878, secondLambda, false);
    }
}
