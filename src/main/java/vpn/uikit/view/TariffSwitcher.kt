/*
 * Provides shared Compose building blocks: a two-button bar that places its slots side by side in
 * landscape and stacks them otherwise, collapsible FAQ rows and link-style FAQ rows, and a
 * segmented selector that highlights one label from a list. The caller owns selection, expansion
 * and clicks. These composables only report user actions back through callbacks, so each redraw
 * reflects the arguments passed in; the only remembered state is the per-cell focus border color
 * inside the selector. A small helper also resolves the root Koin scope and fails when no Koin
 * application has been started.
 */
package vpn.uikit.view

import android.content.ComponentCallbacks
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import online.calsarex.client.android.R
import online.calsarex.client.android.support.presentation.faq.CommonFaqScreenState
import online.calsarex.client.android.tunnel.ConfigRefreshWorker
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

@Composable
fun BottomButtons(
    leftButton: @Composable (Modifier) -> Unit,
    rightButton: @Composable (Modifier) -> Unit
) {
    // Reading LocalConfiguration makes this composable recompose when the configuration changes,
    // so rotating the device switches the layout without any action from the caller.
    val configuration = LocalConfiguration.current

    // Only landscape gets the row; portrait and any other orientation value fall through to the
    // stacked column.
    when (configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each slot receives weight 1f, so the two buttons split equally the width left
                // after the 8.dp spacer; a slot lambda that ignores the modifier it is given loses
                // this sizing.
                leftButton(Modifier.weight(1f))
                Spacer(Modifier.width(8.dp))
                rightButton(Modifier.weight(1f))
            }
        }

        else -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // In the column each slot receives fillMaxWidth, so both buttons span the full
                // width inside the 16.dp padding and are separated vertically by 8.dp.
                leftButton(Modifier.fillMaxWidth())
                Spacer(Modifier.height(8.dp))
                rightButton(Modifier.fillMaxWidth())
            }
        }
    }
}

/**
 * Stateless expandable row: the caller owns isExpanded and flips it in onClick. The whole column,
 * including the revealed answer, is the click target, so tapping the answer text also triggers
 * onClick.
 */
@Composable
fun FaqItem(
    item: CommonFaqScreenState.FaqItem,
    isExpanded: Boolean,
    onClick: () -> Unit
) {
    // The vertical padding comes after clickable, so the 14.dp above and below the content still
    // falls inside the touch area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.label,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelSmall.copy(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    letterSpacing = 0.14.sp,
                    lineHeight = 18.2.sp,
                )
            )

            // The same down arrow is flipped with a -180 degree rotation when expanded; the
            // rotation jumps at once, while the answer below animates.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_support_down),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .size(20.dp)
                    .rotate(if (isExpanded) -180f else 0f),
                tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
            )
        }

        // The answer expands with the default vertical expand and collapses toward the bottom on a
        // medium-low stiffness spring. The 1x1 pixel visibility threshold lets the spring finish
        // once the size is within a pixel of its target.
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(),
            exit = shrinkVertically(
                animationSpec = spring(
                    visibilityThreshold = IntSize(1, 1),
                    stiffness = Spring.StiffnessMediumLow
                ),
                shrinkTowards = Alignment.Bottom
            )
        ) {
            // This padding sits inside AnimatedVisibility, so the 10.dp indent and the 14.dp gap
            // under the header collapse together with the answer.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 14.dp)
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = item.comment,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight(400),
                        letterSpacing = 0.12.sp,
                        lineHeight = 15.6.sp,
                    )
                )
            }
        }
    }
}

@Composable
fun FaqItemLink(
    item: CommonFaqScreenState.FaqItem,
    onClick: () -> Unit
) {
    // Рендер ссылки по паттерну FaqItem, но без раскрывающегося контента
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = item.label,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.labelSmall.copy(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                letterSpacing = 0.14.sp,
                lineHeight = 18.2.sp,
            )
        )

        // Reuses the down-arrow drawable turned a quarter turn so it points sideways, which marks
        // the row as a link rather than an expandable item.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_support_down),
            contentDescription = null,
            modifier = Modifier
                .padding(8.dp)
                .size(20.dp)
                .rotate(90f),
            tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
        )
    }
}

/**
 * Segmented selector that draws one equal-width cell per string and fills the cell at
 * selectedIndex with the selected color. The selection is not stored here, so onItemSelected has
 * to lead the caller to pass a new selectedIndex. An index outside the list highlights nothing,
 * and an empty list leaves only the padded outer surface.
 */
@Composable
fun TariffSwitcher(
    items: List<String>,
    selectedIndex: Int,
    modifier: Modifier,
    style: TariffSwitcherStyle = TariffSwitcherStyle.DEFAULT,
    onItemSelected: (Int) -> Unit
) {
    // Example: a shapeRadius of 12.dp gives the cells 8.dp corners; a radius of 4.dp or less gives
    // square 0.dp cells instead of a negative value.
    val shape = RoundedCornerShape(style.shapeRadius)
    // Inner items are inset by 4.dp, so their corners shrink accordingly
    val cornerRadius = if (style.shapeRadius > 4.dp) style.shapeRadius - 4.dp else 0.dp
    Surface(
        modifier = modifier,
        shape = shape,
        color = style.defaultColor,
        tonalElevation = 0.dp
    ) {
        // The 4.dp padding is the inset that the corner calculation accounts for, and spacedBy
        // puts a 1.dp gap between neighbouring cells.
        Row(
            modifier = Modifier.padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(1.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            // Each cell remembers its own border color at its position in the composition, so
            // focus highlighting is tracked per cell; its focus handler is rebuilt only when style
            // changes.
            items.forEachIndexed { index, item ->
                val borderColor = remember { mutableStateOf(Color.Transparent) }
                val onFocusChanged = remember(style) {
                    { focusState: FocusState ->
                        borderColor.value = when {
                            // Order matters here: a focused cell also reports hasFocus, so
                            // isFocused is checked first to get the focus color. hasFocus alone
                            // means a descendant holds focus, which gets the hover color;
                            // otherwise the border is transparent.
                            focusState.isFocused -> style.focusBorderColor
                            focusState.hasFocus -> style.hoverBorderColor
                            else -> Color.Transparent
                        }
                    }
                }
                // Passing onClick makes each cell a clickable Surface. The border is always 2.dp
                // wide and only changes color, so a focus change never shifts the layout. The
                // click lambda is remembered per onItemSelected and index, which keeps it the same
                // object across recompositions.
                Surface(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .border(
                            width = 2.dp,
                            color = borderColor.value,
                            shape = RoundedCornerShape(cornerRadius)
                        )
                        .then(Modifier.onFocusChanged(onFocusChanged)),
                    shape = RoundedCornerShape(cornerRadius),
                    color = if (selectedIndex == index) style.selectedColor else Color.Transparent,
                    tonalElevation = 0.dp,
                    onClick = remember(onItemSelected, index) { { onItemSelected(index) } }
                ) {
                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The label is centered explicitly, overriding the Box's TopStart
                        // alignment. Its color uses the same selectedIndex test as the cell
                        // background.
                        Text(
                            modifier = Modifier
                                .align(Alignment.Center),
                            text = item,
                            style = style.textStyle,
                            color =
                                if (selectedIndex == index) style.selectedTextColor
                                else style.defaultTextColor,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Returns the root scope of the globally started Koin application, reached through its scope
 * registry, and throws IllegalStateException via error when GlobalContext holds no application.
 * The opt-in is needed because that registry access is marked as internal Koin API.
 */
@OptIn(KoinInternalApi::class)
internal fun getKoinScope(
    instance: ComponentCallbacks
): Scope {
    return when (instance) {
        is ConfigRefreshWorker -> GlobalContext.getKoinApplicationOrNull()?.koin?.scopeRegistry?.rootScope
            ?: error("KoinApplication has not been started")
        else -> GlobalContext.getKoinApplicationOrNull()?.koin?.scopeRegistry?.rootScope
            ?: error("KoinApplication has not been started")
    }
}
