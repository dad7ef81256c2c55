/*
 * Singleton initializer returning a new mutable state holding false; the FAQ list item passes it
 * to rememberSaveable so an expandable entry starts collapsed.
 */
package online.calsarex.client.android.support.presentation.faq;

import androidx.compose.runtime.Updater;

import kotlin.jvm.functions.Function0;

public final class CommonFaqScreenKt$FaqList$1$1$2$3$expanded$2$1 implements Function0 {
    public static final CommonFaqScreenKt$FaqList$1$1$2$3$expanded$2$1 INSTANCE = new CommonFaqScreenKt$FaqList$1$1$2$3$expanded$2$1();

    @Override
    public final Object invoke() {
        return Updater.mutableStateOf$default(Boolean.FALSE);
    }
}
