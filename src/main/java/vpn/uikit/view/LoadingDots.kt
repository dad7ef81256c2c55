/*
 * Draws three small circles in a row whose sizes pulse one after another as a looping busy
 * indicator, each circle's scale coming from its own animation in one shared infinite transition.
 */
package vpn.uikit.view

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.StartOffset
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun LoadingDots() {
    // One transition drives all three animations, and it is remembered so the loop does not
    // restart on recomposition.
    val transition = rememberInfiniteTransition()

    val dots = List(3) { index ->
        transition.animateFloat(
            initialValue = 0.6f,
            targetValue = 1.2f,
            animationSpec = infiniteRepeatable(
                animation = keyframes {
                    // One cycle lasts 1200 ms, and the keyframes below fill only its first 600 ms:
                    // a rise to 1.2 at 300 ms, then a fall back to 0.6 at 600 ms. With start
                    // offsets of 0, 150 and 300 ms, the three dots first peak at 300, 450 and 600
                    // ms, which makes the wave.
                    durationMillis = 1200
                    0.6f at 0 using FastOutSlowInEasing
                    1.2f at 300 using FastOutSlowInEasing
                    0.6f at 600 using FastOutSlowInEasing
                },
                // each dot starts 150 ms after the previous one
                initialStartOffset = StartOffset(index * 150)
            ),
            label = "dot$index"
        )
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        dots.forEach { scale ->
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .graphicsLayer {
                        // Scaling in the graphics layer changes only how the box is drawn, so its
                        // 10 dp layout size and the 12 dp gaps stay fixed while it pulses. Reading
                        // the value inside this block also keeps each frame's change out of
                        // recomposition.
                        scaleX = scale.value
                        scaleY = scale.value
                    }
                    .background(
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.2f),
                        shape = CircleShape
                    )
            )
        }
    }
}
