/*
 * Renders the FAQ screen from a CommonFaqScreenState and reports every tap as a SupportAction
 * through one onAction callback. CommonFaqScreen puts FaqList in the Scaffold body and
 * FaqBottomButtons in its bottom bar, and both helpers only read the state and forward actions.
 * The only state kept here is each expandable entry's open flag, and navigation and support
 * requests are handled wherever onAction leads.
 */
package online.calsarex.client.android.support.presentation.faq

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.R
import online.calsarex.client.android.support.SupportAction
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.TertiaryButton
import vpn.uikit.view.FaqItem
import vpn.uikit.view.FaqItemLink
import vpn.uikit.view.SupportScreenHeader

/**
 * The FAQ screen (support feature start), written from the explicit-composer files
 * CommonFaqScreenKt$$ExternalSyntheticLambda0/3.java and CommonFaqScreenKt$FaqList$...java, which
 * stay out of the build as the second copy.
 */
@Composable
fun CommonFaqScreen(state: CommonFaqScreenState, onAction: (SupportAction) -> Unit) {
    Scaffold(
        topBar = { SupportScreenHeader(onBack = { onAction(SupportAction.BackAction) }) },
        bottomBar = { FaqBottomButtons(state, onAction) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        // The incoming padding first, then the fill, then 16 dp horizontal and 2 dp vertical.
        FaqList(
            state,
            onAction,
            Modifier.padding(padding).fillMaxSize().padding(horizontal = 16.dp, vertical = 2.dp),
        )
    }
}

/**
 * Adds rows in a fixed order while the LazyColumn builder runs: the optional description, then for
 * each section its title row followed by one row per entry.
 */
@Composable
private fun FaqList(state: CommonFaqScreenState, onAction: (SupportAction) -> Unit, modifier: Modifier) {
    LazyColumn(modifier = modifier) {
        if (state.description.isNotBlank()) {
            item { Text(state.description, color = MaterialTheme.colorScheme.onBackground) }
        }
        state.faqList.forEach { section ->
            item {
                Text(
                    text = section.title,
                    modifier = Modifier.padding(top = 20.dp, bottom = 8.dp),
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onBackground,
                )
            }
            // No key is passed, so each row is identified by its index, and if the list changes
            // order the saved expanded flags stay with the position rather than the entry.
            items(section.items) { item ->
                // A non-blank comment gives an expandable item, else a link gives a clickable one.
                if (item.comment.isNotBlank()) {
                    // rememberSaveable keeps the flag through recomposition, scrolling off screen
                    // and configuration changes, and every entry starts collapsed.
                    var expanded by rememberSaveable { mutableStateOf(false) }
                    FaqItem(item, expanded) { expanded = !expanded }
                } else if (item.link != null) {
                    // An entry with a blank comment and a null link draws nothing, yet it still
                    // goes through the divider check below.
                    FaqItemLink(item) { onAction(SupportAction.OpenSupportWebScreen(item.link)) }
                }
                // A divider after every entry except the section's last.
                if (item != section.items.last()) {
                    // The check uses equality, so an entry equal to the last one also gets no
                    // divider, and last() cannot throw because items() makes no row for an empty
                    // list.
                    HorizontalDivider(thickness = 1.dp, color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f))
                }
            }
        }
    }
}

/**
 * With both flags false the column has no children but keeps its 16 dp padding on every side, so
 * the bottom bar is still 32 dp tall.
 */
@Composable
private fun FaqBottomButtons(state: CommonFaqScreenState, onAction: (SupportAction) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // Changing server takes the primary slot; support is primary only when changing server is
        // unavailable, and secondary when both are offered.
        if (state.isChangeServerAvailable) {
            AccentButton(
                text = stringResource(R.string.profile_help_change_server_button_label),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onAction(SupportAction.NavigateToChangeServer) },
            )
        } else if (state.isSupportAvailable) {
            AccentButton(
                text = stringResource(R.string.profile_help_write_to_support_button_label),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onAction(SupportAction.RequestSupport) },
            )
        }
        // Across the four flag combinations, RequestSupport is offered by exactly one button
        // whenever support is available: this one when both flags are true, the accent one above
        // when only support is.
        if (state.isChangeServerAvailable && state.isSupportAvailable) {
            TertiaryButton(
                text = stringResource(R.string.profile_help_write_to_support_button_label),
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                cornerRadius = null,
                onClick = { onAction(SupportAction.RequestSupport) },
            )
        }
    }
}
