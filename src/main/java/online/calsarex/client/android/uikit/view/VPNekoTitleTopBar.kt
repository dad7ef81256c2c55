// VPNekoTitleTopBar written as plain @Composable from its restart in
// QrCodeImageKt$$ExternalSyntheticLambda1.java (title, back handler, title defaulted) and the back
// icon of VPNekoLoadingDotsKtLambda2.kt (R.drawable.ic_back, untinted, "back icon"). Those files stay
// out of the build.
package online.calsarex.client.android.uikit.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.R

/**
 * The back arrow, then the title; an empty title draws only the arrow.
 */
@Composable
fun VPNekoTitleTopBar(
    title: String = "",
    backClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = backClick) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_back),
                contentDescription = "back icon",
                tint = Color.Unspecified
            )
        }
        if (title.isNotEmpty()) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 8.dp),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}
