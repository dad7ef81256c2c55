/*
 * Captures a country list, the selected country, a selection callback, a modifier and a float so
 * that a composer can redraw the country selector with the same inputs. Each call forwards the
 * five values in order to CountrySelector_FJfuzF0.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import online.calsarex.client.android.main.presentation.model.CountryVO;

public final /* synthetic */ class CountrySelectorKt$$ExternalSyntheticLambda5 implements Function2 {
    public final /* synthetic */ List f$0;
    public final /* synthetic */ CountryVO f$1;
    public final /* synthetic */ Function1 f$2;
    public final /* synthetic */ Modifier f$3;
    public final /* synthetic */ float f$4;

    public /* synthetic */ CountrySelectorKt$$ExternalSyntheticLambda5(List list, CountryVO countryVO, Function1 function1, Modifier modifier, float f, int i) {
        this.f$0 = list;
        this.f$1 = countryVO;
        this.f$2 = function1;
        this.f$3 = modifier;
        this.f$4 = f;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl $composer = (ComposerImpl) obj;
        ((Integer) obj2).intValue();
        // A fixed flags value is used on every call; neither the second argument nor the
        // constructor's last int affects it.
        int $dirty = AnchoredGroupPath.updateChangedFlags(27649);
        HeaderKt.CountrySelector_FJfuzF0(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, $composer, $dirty);
        return Unit.INSTANCE;
    }
}
