/*
 * Builds the notification Koin module once, when the class is loaded. A fresh Module is passed to
 * the shared lambda created with selector 29, which registers its declarations into it.
 */
package awg.notification;

import awg.share.DIKt$$ExternalSyntheticLambda0;

import org.koin.core.module.Module;

public abstract class DIKt {
    public static final Module notificationModule;

    static {
        DIKt$$ExternalSyntheticLambda0 declaration = new DIKt$$ExternalSyntheticLambda0(29);
        Module module = new Module();
        declaration.invoke(module);
        notificationModule = module;
    }

}
