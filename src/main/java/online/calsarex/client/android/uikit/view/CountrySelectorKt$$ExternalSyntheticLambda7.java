/*
 * Builds the click action for one country entry, closing over the selection callback, that entry's
 * country and a shared boolean state.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import online.calsarex.client.android.main.presentation.model.CountryVO;

public final /* synthetic */ class CountrySelectorKt$$ExternalSyntheticLambda7 implements Function0 {
    public final /* synthetic */ Function1 f$0;
    public final /* synthetic */ CountryVO f$1;
    public final /* synthetic */ MutableState f$2;

    public /* synthetic */ CountrySelectorKt$$ExternalSyntheticLambda7(Function1 function1, CountryVO countryVO, MutableState mutableState) {
        this.f$0 = function1;
        this.f$1 = countryVO;
        this.f$2 = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Close the dropdown, then report the chosen country
        this.f$2.setValue(Boolean.FALSE);
        // Because the state is written first, the dropdown is already marked closed if the
        // callback throws or reads that state.
        this.f$0.invoke(this.f$1);
        return Unit.INSTANCE;
    }
}
