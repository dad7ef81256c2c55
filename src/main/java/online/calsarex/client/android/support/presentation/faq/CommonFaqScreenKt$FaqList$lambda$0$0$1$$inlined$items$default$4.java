/*
 * Item content for a lazy list over a FAQ section: the runtime calls invoke with the item scope,
 * an index into items, a composer and changed flags. A non-blank comment gives an expandable
 * FaqItem whose expanded flag is kept by rememberSaveable. Otherwise a non-null link gives a
 * FaqItemLink that reports clicks through onAction, and an item with neither draws nothing. Both
 * drawn kinds are followed by a divider unless the item equals the last entry of section.items.
 */
package online.calsarex.client.android.support.presentation.faq;

import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.GapPending$keyMap$2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.ui.graphics.Color;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import okhttp3.internal.http2.Http2Connection$ReaderRunnable;

import vpn.uikit.view.TariffSwitcherKt;

public final class CommonFaqScreenKt$FaqList$lambda$0$0$1$$inlined$items$default$4 implements Function4 {
    public final ArrayList items;
    public final CommonFaqScreenState$FaqCategory section;
    public final Function1 onAction;

    public CommonFaqScreenKt$FaqList$lambda$0$0$1$$inlined$items$default$4(ArrayList items,
            CommonFaqScreenState$FaqCategory section, Function1 onAction) {
        this.items = items;
        this.section = section;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScopeImpl scope = (LazyItemScopeImpl) obj;
        int index = ((Number) obj2).intValue();
        GapComposer composer = (GapComposer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        ArrayList sectionItems = section.items;
        int dirty;
        // Only for slots the caller left empty, folds in whether scope and index changed: 2 or 4
        // for scope, 16 or 32 for index.
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Incoming flags of 146 already fill both slots, so dirty stays 146 and the body may be
        // skipped; with flags 0 and both values unchanged, dirty becomes 2 | 16 = 18, which is not
        // 146, so the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            CommonFaqScreenState$FaqItem item = (CommonFaqScreenState$FaqItem) items.get(index);
            composer.startReplaceGroup(-1950214689);
            boolean blank = StringsKt.isBlank(item.comment);
            NeverEqualPolicy empty = Composer$Companion.Empty;
            if (!blank) {
                // Expandable item with a saveable expanded flag.
                composer.startReplaceGroup(-1950179412);
                // With no inputs the saved flag is keyed only by this call's position, so it is
                // kept across recomposition and saved-state restore and no argument change resets
                // it.
                Object[] inputs = new Object[0];
                Object expandedInit = composer.rememberedValue();
                if (expandedInit == empty) {
                    expandedInit = CommonFaqScreenKt$FaqList$1$1$2$3$expanded$2$1.INSTANCE;
                    composer.updateRememberedValue(expandedInit);
                }
                State expanded = (MutableState) SaverKt.rememberSaveable(inputs, (Function0) expandedInit, composer);
                // Reading the state value here makes this item recompose when the flag flips.
                boolean isExpanded = (Boolean) expanded.getValue();
                boolean changed = composer.changed(expanded);
                Object onToggle = composer.rememberedValue();
                // The toggle handler is rebuilt only when the state object itself differs, not
                // when its value changes.
                if (changed || onToggle == empty) {
                    onToggle = new GapPending$keyMap$2(2, expanded);
                    composer.updateRememberedValue(onToggle);
                }
                TariffSwitcherKt.FaqItem(item, isExpanded, (Function0) onToggle, composer, 0);
                // Compared with equals, so an item equal to the last one also gets no divider;
                // last throws if section.items is empty.
                if (!item.equals(CollectionsKt.last(sectionItems))) {
                    composer.startReplaceGroup(-1949835095);
                    // Divider of thickness 1 in the theme's onBackground color at 10% alpha.
                    CardKt.HorizontalDivider_9IZ8Weo(null, 1.0F,
                            Color.copy_wmQWz5c$default(((ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme)).onBackground,
                            0.1F), composer, 48);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-1949592923);
                    composer.end(false);
                }
                composer.end(false);
            } else if (item.link != null) {
                composer.startReplaceGroup(-1949511796);
                Function1 action = onAction;
                // changedInstance compares by identity, so a new item object rebuilds the click
                // handler even when it equals the old one.
                boolean changed = composer.changed(action) | composer.changedInstance(item);
                Object onClick = composer.rememberedValue();
                if (changed || onClick == empty) {
                    onClick = new Http2Connection$ReaderRunnable(action, item);
                    composer.updateRememberedValue(onClick);
                }
                TariffSwitcherKt.FaqItemLink(item, (Function0) onClick, composer, 0);
                if (!item.equals(CollectionsKt.last(sectionItems))) {
                    composer.startReplaceGroup(-1949259735);
                    CardKt.HorizontalDivider_9IZ8Weo(null, 1.0F,
                            Color.copy_wmQWz5c$default(((ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme)).onBackground,
                            0.1F), composer, 48);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-1949017563);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                // For a blank comment and a null link, an empty group keeps the slot shape
                // matching the other branches.
                composer.startReplaceGroup(-1948977883);
                composer.end(false);
            }
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
