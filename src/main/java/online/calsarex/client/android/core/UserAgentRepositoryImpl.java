/*
 * Stores the ActiveAppConfigProvider passed to it in a public field and does nothing else with it.
 */
package online.calsarex.client.android.core;

import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider;

public final class UserAgentRepositoryImpl {

    public final ActiveAppConfigProvider activeAppConfigProvider;

    public UserAgentRepositoryImpl(ActiveAppConfigProvider activeAppConfigProvider) {
        this.activeAppConfigProvider = activeAppConfigProvider;
    }
}
