/*
 * Builds the support Koin module once, when the class loads. It creates an empty Module, lets the
 * lambda fill in its definitions, and publishes the result as supportModule.
 */
package online.calsarex.client.android.support;

import org.koin.core.module.Module;

import yads.a30$$ExternalSyntheticLambda0;

public abstract class DIKt {
    public static final org.koin.core.module.Module supportModule;

    static {
        a30$$ExternalSyntheticLambda0 lambda = new a30$$ExternalSyntheticLambda0(6);
        Module module = new Module();
        lambda.invoke(module);
        supportModule = module;
    }
}
