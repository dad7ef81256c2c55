/*
 * Function0 that resolves one dependency from the activity's Koin scope, chosen by dependencyId: 0
 * gives the app ContextUtils, 1 the vpn.core ContextUtils, and any other id the SingleActivityVM.
 * It resolves again on every invoke; SingleActivity wraps each instance in a Lazy so it runs at
 * most once per activity.
 */
package online.calsarex.client.android;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import online.calsarex.client.android.util.ContextUtils;

import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;

import vpn.uikit.view.TariffSwitcherKt;

public final class SingleActivityInjector implements Function0 {
    public final int dependencyId;
    public final SingleActivity activity;

    public SingleActivityInjector(SingleActivity singleActivity, int i) {
        this.dependencyId = i;
        this.activity = singleActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.dependencyId;
        ComponentActivity componentActivity = this.activity;
        switch (i) {
            case 0:
                // Qualifier and parameters are both null, so the unqualified ContextUtils
                // definition is returned.
                return TariffSwitcherKt.getKoinScope(componentActivity)
                        .get(Reflection.getOrCreateKotlinClass(ContextUtils.class), null, null);
            case 1:
                return TariffSwitcherKt.getKoinScope(componentActivity)
                        .get(Reflection.getOrCreateKotlinClass(vpn.core.ContextUtils.class), null, null);
            default: {
                // Binding the view model to this activity's ViewModelStore lets the same instance
                // survive configuration changes, while its dependencies come from the Koin scope.
                ViewModelStore viewModelStore = componentActivity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras = componentActivity.getDefaultViewModelCreationExtras();
                Scope koinScope = TariffSwitcherKt.getKoinScope(componentActivity);
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SingleActivityVM.class),
                        viewModelStore, null, defaultViewModelCreationExtras, null, koinScope, null);
            }
        }
    }
}
