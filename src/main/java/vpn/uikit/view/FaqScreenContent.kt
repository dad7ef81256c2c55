// Moved unchanged out of TariffSwitcher.kt (same package), where it blocked the build: the FAQ
// screen written against an older CommonFaqScreenState (Event, items, bottomBarText, FaqItem.isExpanded).
// The live FAQ screen is support/presentation/faq/CommonFaqScreen.kt, so this second copy stays out of
// the build (the excludes in pom.xml).
package vpn.uikit.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import awg.uikit.theme.ButtonStyle.Primary
import awg.uikit.view.StyledButton
import online.calsarex.client.android.support.presentation.faq.CommonFaqScreenState

/**
 * Public entry point that only forwards state and onEvent to FaqScreenContent.
 */
@Composable
fun CommonFaqScreen(
    state: CommonFaqScreenState,
    onEvent: (CommonFaqScreenState.Event) -> Unit,
) = FaqScreenContent(
    state,
    onEvent,
)

@Composable
fun FaqScreenContent(
    state: CommonFaqScreenState,
    onEvent: (CommonFaqScreenState.Event) -> Unit
) {
    // The Scaffold puts the header on top, the scrolling list in the middle and the button at the
    // bottom. It passes its inner padding to the list so no item sits under either bar, and the
    // header's back action emits OnBackClick.
    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        topBar = { SupportScreenHeader(onBack = { onEvent(CommonFaqScreenState.Event.OnBackClick) }) },
        content = { padding ->
            FaqList(
                state = state,
                onEvent = onEvent,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            )
        },
        bottomBar = { BottomBar(state = state, onEvent = onEvent) },
    )
}

@Composable
fun FaqList(
    state: CommonFaqScreenState,
    onEvent: (CommonFaqScreenState.Event) -> Unit,
    modifier: Modifier
) {
    // The list builder lambda is remembered with state and onEvent as keys. A new lambda, and so
    // new LazyColumn content, is built only when one of them changes by equality; an equal state
    // reuses the old one.
    val listContent = remember<LazyListScope.() -> Unit>(state, onEvent) {
        {
            // The heading and the 28 dp gap below it form a single list item, so they scroll away
            // together ahead of the entries.
            item {
                Text(
                    text = "FAQ",
                    modifier = Modifier.padding(start = 8.dp),
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 20.sp
                    ),
                    color = MaterialTheme.colorScheme.onBackground
                )
                Spacer(Modifier.height(28.dp))
            }
            // Each entry's click reports its index in state.items. The composable keeps no
            // expansion state of its own and reads item.isExpanded, so an entry opens or closes
            // only through the state the caller passes in next.
            itemsIndexed(
                items = state.items
            ) { index, item ->
                FaqItem(
                    item = item,
                    isExpanded = item.isExpanded,
                    onClick = { onEvent(CommonFaqScreenState.Event.OnItemsClick(index)) }
                )
            }
        }
    }

    // The 24 dp content padding on every side is added inside the Scaffold padding the modifier
    // already carries.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(24.dp),
        content = listContent,
    )
}

@Composable
private fun BottomBar(
    state: CommonFaqScreenState,
    onEvent: (CommonFaqScreenState.Event) -> Unit
) {
    // The 16 dp padding around the box keeps the full-width button off the screen edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // Shows state.bottomBarText and emits OnBottomBarClick when tapped.
        StyledButton(
            modifier = Modifier.fillMaxWidth(),
            title = state.bottomBarText,
            variant = Primary,
            onClick = { onEvent(CommonFaqScreenState.Event.OnBottomBarClick) }
        )
    }
}

