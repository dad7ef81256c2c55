package online.calsarex.client.android.support.vpneko

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Stand-in for HelpMarkdownView (missing from the first commit): the expanded answer of a help item.
// The tree has no markdown renderer, so the text is shown as it is.
@Composable
internal fun HelpMarkdownView(markdown: String, modifier: Modifier) {
    Text(text = markdown, modifier = modifier, style = MaterialTheme.typography.bodyMedium)
}
