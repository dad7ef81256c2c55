/*
 * Holds a single Koin module for payment, built once when the class initializes and exposed
 * through a static field.
 */
package online.calsarex.client.android.payment;

import org.koin.core.module.Module;

import yads.a30$$ExternalSyntheticLambda0;

public abstract class DIKt {
    public static final Module paymentModule;

    static {
        // Registers the payment definitions into the module
        a30$$ExternalSyntheticLambda0 declaration = new a30$$ExternalSyntheticLambda0(1);
        // The module is filled by the callback before it is assigned, so anyone who reads
        // paymentModule gets it already populated.
        Module module = new Module();
        declaration.invoke(module);
        paymentModule = module;
    }
}
