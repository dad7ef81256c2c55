package online.calsarex.client.android.onboarding;

import kotlin.time.InstantKt$$ExternalSyntheticLambda4;

public abstract class DIKt {
    public static final org.koin.core.module.Module onboardingModule;

    static {
        // The lambda registers the onboarding definitions on the new module.
        InstantKt$$ExternalSyntheticLambda4 lambda = new InstantKt$$ExternalSyntheticLambda4(28);
        // The module is filled before it is assigned, so readers of onboardingModule get it with
        // its definitions already registered. It is built once, when the class loads.
        org.koin.core.module.Module module = new org.koin.core.module.Module();
        lambda.invoke(module);
        onboardingModule = module;
    }
}
