/*
 * A no-argument callback whose classId selects which payment action it sends to onAction, using
 * data read from uiState at call time. Case 0 pays for the selected tariff, case 1 opens the
 * policy link, and any other value opens the terms link.
 */
package online.calsarex.client.android.payment.presentation;

import awg.feature.payment.presentation.model.TariffCardVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GooglePayScreenKt$$ExternalSyntheticLambda10 implements Function0 {
    public final int classId;
    public final Function1 onAction;
    public final UiState uiState;

    public GooglePayScreenKt$$ExternalSyntheticLambda10(Function1 function1, UiState uiState, int i) {
        this.classId = i;
        this.onAction = function1;
        this.uiState = uiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        UiState uiState = this.uiState;
        Function1 function1 = this.onAction;
        switch (i) {
            case 0:
                // selectedTariffCard is used as an index into tariffCardList, so an index of 1
                // picks the second card. An out-of-range index makes List.get throw before any
                // action is sent.
                String productId = ((TariffCardVO) uiState.tariffCardList
                        .get(uiState.selectedTariffCard)).productId;
                function1.invoke(new PaymentAction$PayViaGPay(productId));
                return unit;
            case 1:
                function1.invoke(new PaymentAction$OpenLink(uiState.policyUrl));
                return unit;
            default:
                function1.invoke(new PaymentAction$OpenLink(uiState.termsUrl));
                return unit;
        }
    }

    /**
     * This constructor fixes classId at 0, so a callback built this way always sends the pay
     * action.
     */
    public GooglePayScreenKt$$ExternalSyntheticLambda10(UiState uiState, Function1 function1) {
        this.classId = 0;
        this.uiState = uiState;
        this.onAction = function1;
    }
}
