/*
 * View model for the change-server screen, holding context utilities and the change-server use
 * case. It starts from a ChangeServerScreenState constructed with true, false, false.
 */
package awg.feature.changeserver.presentation;

import online.calsarex.client.android.changeserver.domain.ChangeServerUseCaseImpl;

import vpn.core.ContextUtils;
import vpn.core.NavigationVewModel;

public final class ChangeServerVM extends NavigationVewModel<ChangeServerScreenState, Object> {
    public final ContextUtils contextUtils;
    public final ChangeServerUseCaseImpl useCase;

    public ChangeServerVM(ContextUtils contextUtils, ChangeServerUseCaseImpl useCase) {
        super(new ChangeServerScreenState(true, false, false));
        this.contextUtils = contextUtils;
        this.useCase = useCase;
    }
}
