/*
 * Builds the payment feature's Koin module once, at class initialisation, by running a declaration
 * lambda created with selector 25 on a new Module.
 */
package awg.feature.payment;

import awg.share.DIKt$$ExternalSyntheticLambda0;

import org.koin.core.module.Module;

public abstract class DIKt {
    public static final Module paymentFeatureModule;

    static {
        DIKt$$ExternalSyntheticLambda0 declaration =
            new DIKt$$ExternalSyntheticLambda0(25);
        Module module = new Module();
        declaration.invoke(module);
        paymentFeatureModule = module;
    }
}
