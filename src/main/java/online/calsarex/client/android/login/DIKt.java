/*
 * Builds the Koin login module once, in the static initializer. It creates an empty Module and
 * passes it to a shared lambda that fills it before it is published in loginModule.
 */
package online.calsarex.client.android.login;

import kotlin.time.InstantKt$$ExternalSyntheticLambda4;

import org.koin.core.module.Module;

public abstract class DIKt {

    public static final Module loginModule;

    static {
        InstantKt$$ExternalSyntheticLambda4 instantKt$$ExternalSyntheticLambda4 = new InstantKt$$ExternalSyntheticLambda4(14);
        Module module = new Module();
        instantKt$$ExternalSyntheticLambda4.invoke(module);
        loginModule = module;
    }
}
