/*
 * Builds the core Koin module once, when this class is initialised, and exposes it through the
 * static coreModule field.
 */
package online.calsarex.client.android.core;

import kotlin.time.InstantKt$$ExternalSyntheticLambda4;

public abstract class DIKt {
    public static final org.koin.core.module.Module coreModule;

    static {
        org.koin.core.module.Module module = new org.koin.core.module.Module();
        new InstantKt$$ExternalSyntheticLambda4(10).invoke(module);
        coreModule = module;
    }

}
