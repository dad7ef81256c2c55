/*
 * Holds appModule, built once at class initialisation by passing a fresh Koin Module to the id-9
 * InstantKt function object, which fills it.
 */
package online.calsarex.client.android;

import kotlin.time.InstantKt$$ExternalSyntheticLambda4;

import org.koin.core.module.Module;

public abstract class DIKt {
    public static final Module appModule;

    static {
        InstantKt$$ExternalSyntheticLambda4 lambda = new InstantKt$$ExternalSyntheticLambda4(9);
        Module module = new Module();
        lambda.invoke(module);
        appModule = module;
    }
}
