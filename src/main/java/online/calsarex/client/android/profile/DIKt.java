package online.calsarex.client.android.profile;

import org.koin.core.module.Module;

import yads.a30$$ExternalSyntheticLambda0;

/**
 * Built once when the class initializes; profileModule is fixed after that.
 */
public abstract class DIKt
{
	public static final Module profileModule;

	static
	{
		// Lambda that registers the profile definitions in the module
		a30$$ExternalSyntheticLambda0 definition2 = new a30$$ExternalSyntheticLambda0(4);

		// The module is filled before it is assigned, so profileModule is never seen without its
		// definitions.
		Module module = new Module();
		definition2.invoke(module);

		profileModule = module;
	}
}
