/*
 * Builds the Koin module for the key-rebind feature once, when the class is first loaded, by
 * running a configuration function against a new Module.
 */
package online.calsarex.client.android.keyrebind;

import kotlin.time.InstantKt$$ExternalSyntheticLambda4;

import org.koin.core.module.Module;

public abstract class DIKt {
    public static final Module keyRebindModule;

    static {
        InstantKt$$ExternalSyntheticLambda4 function1 = new InstantKt$$ExternalSyntheticLambda4(12);
        Module module = new Module();
        function1.invoke(module);
        keyRebindModule = module;
    }
}
