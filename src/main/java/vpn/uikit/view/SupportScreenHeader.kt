// Stand-in for SupportScreenHeader: the top bar of the support/FAQ screens, a back arrow
// (R.drawable.ic_back) that calls onBack, as its callers use it.
package vpn.uikit.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.R

/**
 * Draws a fixed 56 dp bar that holds a single back button on its start side. The whole tap goes
 * straight to the caller through onBack.
 */
@Composable
fun SupportScreenHeader(onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onBack is passed to the button unchanged, so each click invokes it directly.
        IconButton(onClick = onBack) {
            // painterResource loads the back drawable. The literal "back" is the description that
            // accessibility services read, and it is not a string resource.
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "back",
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}
