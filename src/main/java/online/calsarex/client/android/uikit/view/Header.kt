/*
 * Provides the app's shared Compose UI pieces: button families that differ only in colors, shape
 * and size, top bars and logo headers, small chip widgets, a country dropdown, a segmented
 * control, text fields, a QR code drawer and the round VPN connect button. Each button wrapper
 * forwards to one of three bases, VpnnButton, BaseButton or VPNekoButton. Each base keeps a
 * remembered border color that onFocusChanged swaps between a resting and a focused color. The
 * text fields all forward to VpnnBaseTextField. The connect button chains VPN consent, the
 * notification permission request and the caller's onClick in that order, and when consent is
 * refused it offers openAppSettings through a dialog.
 */
package online.calsarex.client.android.uikit.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.VpnService

import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

import io.nayuki.qrcodegen.QrCode

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.presentation.model.CountryVO
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.buttonText

import online.calsarex.client.android.util.formatTimeToMinutesSeconds

/**
 * Always fills with primary, whatever color is passed; color only sets the resting border, which
 * focus swaps for secondary. With the defaults the border matches the fill, so it stands out only
 * on focus or when the caller passes another color.
 */
@Composable
fun AccentButton(
    text: String,
    color: Color = MaterialTheme.colorScheme.primary,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isPinButton: Boolean = true,
    cornerRadius: Dp? = null,
    onClick: () -> Unit
) = VpnnButton(
    text = text,
    backgroundColor = MaterialTheme.colorScheme.primary,
    borderColor = color,
    focusedBorderColor = MaterialTheme.colorScheme.secondary,
    textColor = MaterialTheme.colorScheme.onPrimary,
    modifier = modifier,
    onClick = onClick,
    enabled = enabled,
    isPinButton = isPinButton,
    cornerRadius = cornerRadius
)

/**
 * Shows the account email beside a tappable logout image; a tap on the image goes straight to
 * onLogoutClick with no confirmation step here.
 */
@Composable
fun Account(
    email: String,
    onLogoutClick: () -> Unit
) {
    Row {
        // The weight gives the email all the width the fixed-size image leaves. A long address is
        // cut to one line with an ellipsis and right-aligned, so it ends next to the image.
        Text(
            text = email,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Right,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.buttonText
        )

        // Fixed at 20 by 30 dp, so only the email's width changes with the row width.
        Image(
            painter = painterResource(R.drawable.logout),
            contentDescription = "logout",
            modifier = Modifier
                .width(20.dp)
                .height(30.dp)
                .clickable { onLogoutClick() }
                .align(Alignment.CenterVertically)
        )
    }
}

/**
 * Base for the pill or square buttons, with a border that follows focus. Callers pass borderColor
 * for rest and focusedBorderColor for focus. The one shape built below is used for both the border
 * and the button, so the two outlines line up.
 */
@Composable
fun VpnnButton(
    text: String,
    backgroundColor: Color,
    borderColor: Color,
    focusedBorderColor: Color,
    textColor: Color,
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    isPinButton: Boolean,
    cornerRadius: Dp? = null
) {
    // The border color shown now. It is seeded from borderColor and then only rewritten by
    // onFocusChanged, and it is the one value the border reads.
    val currentBorderColor = remember { mutableStateOf(borderColor) }
    // cornerRadius only shapes the corners; the button itself keeps 50..60 dp
    val shape = if (isPinButton) {
        if (cornerRadius != null) {
            // Any radius of at least half the
            // button's drawn height gives fully round ends.
            RoundedCornerShape(cornerRadius)
        } else {
            // RoundedCornerShape with a Float measures in pixels, not dp, so the rounding seen
            // depends on density: 50 px is about 17 dp at density 3.
            RoundedCornerShape(50f)
        }
    } else {
        // With isPinButton false, cornerRadius is ignored and the corners are square.
        RectangleShape
    }
    Button(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = 50.dp, max = 60.dp)
            .border(
                width = if (enabled) 2.dp else (-1).dp,
                color = currentBorderColor.value,
                shape = shape
            )
            .onFocusChanged {
                // Gaining focus shows focusedBorderColor; losing it returns to borderColor as
                // captured at this composition.
                currentBorderColor.value = if (it.isFocused) focusedBorderColor else borderColor
            },
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
            contentColor = textColor
        )
    ) {
        Text(text = text)
    }
}

/**
 * Shared base for the Naruzhu and Nazarlink buttons. A fixed buttonHeight wins; otherwise the
 * height may range from 38 to 60 dp. The disabled colors default to Unspecified, which takes
 * Material's disabled colors, so a disabled button looks different from an enabled one.
 */
@Composable
fun BaseButton(
    text: String,
    backgroundColor: Color,
    borderColor: Color,
    focusedBorderColor: Color,
    textColor: Color,
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    uppercaseText: Boolean,
    cornerRadius: Dp,
    borderWidth: Dp = 2.dp,
    buttonHeight: Dp? = null,
    disabledBackgroundColor: Color = Color.Unspecified,
    disabledTextColor: Color = Color.Unspecified,
    icon: (@Composable () -> Unit)? = null
) {
    // Border color in use, swapped by onFocusChanged. While the button is disabled it is ignored
    // in favour of borderColor at half alpha.
    val borderColorState = remember { mutableStateOf(borderColor) }
    // The same shape clips the button and outlines the border, so the two stay aligned.
    val shape = RoundedCornerShape(cornerRadius)
    Button(
        onClick = onClick,
        modifier = modifier.then(
            if (buttonHeight != null) {
                // A fixed height overrides the 38..60 dp range, for example 50 dp for the
                // Nazarlink buttons.
                Modifier.height(buttonHeight)
            } else {
                Modifier.heightIn(min = 38.dp, max = 60.dp)
            }
        ).border(
            width = borderWidth,
            color = if (enabled) borderColorState.value else borderColor.copy(alpha = 0.5f),
            shape = shape
        ).onFocusChanged {
            borderColorState.value = if (it.isFocused) focusedBorderColor else borderColor
        },
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
            contentColor = textColor,
            disabledContainerColor = disabledBackgroundColor,
            disabledContentColor = disabledTextColor
        )
    ) {
        // The optional icon sits before the label in the button's content row, with no spacing
        // added here.
        icon?.invoke()
        Text(text = if (uppercaseText) text.uppercase() else text)
    }
}

/**
 * Dropdown for picking a country. The button shows selectedCountry.label and toggles the menu, and
 * each item reports its country through onCountrySelected, then closes the menu. The caller owns
 * which country is shown; the selector keeps only whether the menu is open and how wide the button
 * is.
 */
@Composable
fun CountrySelector(
    countries: List<CountryVO>,
    selectedCountry: CountryVO,
    onCountrySelected: (CountryVO) -> Unit,
    modifier: Modifier
) {
    val density = LocalDensity.current
    val expanded = remember { mutableStateOf(false) }
    // Button size in pixels from the last layout. It starts at zero, so the menu width is right
    // only after the button has been laid out once.
    val contentSize = remember { mutableStateOf(Size.Zero) }
    val arrowIcon = if (expanded.value) {
        Icons.Filled.KeyboardArrowUp
    } else {
        Icons.Filled.KeyboardArrowDown
    }

    Column(modifier = modifier) {
        // The measured size is written on every layout pass and converted to dp below with the
        // screen density; for example, 1080 px at density 3 gives a 360 dp wide menu.
        OutlinedButton(
            onClick = { expanded.value = !expanded.value },
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coords -> contentSize.value = coords.size.toSize() },
            shape = RoundedCornerShape(4.dp),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Text(text = selectedCountry.label, modifier = Modifier.weight(1f))
            Icon(imageVector = arrowIcon, contentDescription = null)
        }
        // The menu is as wide as the button above it
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.width(with(density) { contentSize.value.width.toDp() })
        ) {
            // Items appear in list order. The selected country is neither marked nor left out, and
            // choosing it again still calls onCountrySelected.
            countries.forEach { country ->
                DropdownMenuItem(
                    text = { Text(text = country.label) },
                    onClick = {
                        onCountrySelected(country)
                        expanded.value = false
                    }
                )
            }
        }
    }
}

/**
 * Top bar with the logo and version on the left, after a back arrow when onBack is given. On the
 * right it shows the language chip only when showLanguageSelector is true, TgWidget always, the
 * profile icon only when onProfileClick is given, and a close icon only when onClose is given.
 */
@Composable
fun Header(
    onBack: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    onTgClick: () -> Unit = {},
    onLanguageClick: () -> Unit = {},
    showLanguageSelector: Boolean = false,
    onProfileClick: (() -> Unit)? = null
) {
    // Requires a SingleActivity host: the !! throws when no activity is provided, and the cast
    // throws for any other activity class.
    val activity = LocalActivity.current!! as SingleActivity

    // SpaceBetween pushes the logo group to the start and the action group to the end of the 64 dp
    // row.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(start = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (onBack != null) {
                IconButton(onClick = onBack) {
                    Icon(
                        painter = painterResource(R.drawable.ic_back),
                        contentDescription = "back",
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                }
            }
            Column {
                Image(
                    painter = painterResource(R.drawable.app_header_logo),
                    contentDescription = "app logo",
                )
                Text(
                    text = "v1.9.3.114",
                    style = MaterialTheme.typography.buttonText,
                    color = Color(VpnnPalette.GrayText.toULong()),
                )
            }
        }

        // Actions are packed to the end with 8 dp between them. An absent action leaves no gap,
        // since nothing is emitted for it.
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                space = 8.dp,
                alignment = Alignment.End
            ),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(end = 12.dp)
        ) {
            if (showLanguageSelector) {
                // The chip's tap only forwards to onLanguageClick; what the chip shows is the
                // current default language.
                LanguageWidget(onClick = {
                    onLanguageClick()
                })
            }

            TgWidget(onClick = { onTgClick() })

            if (onProfileClick != null) {
                ProfileWidget(onClick = onProfileClick)
            }

            if (onClose != null) {
                IconButton(onClick = onClose) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = "close",
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                }
            }
        }
    }
}

/**
 * Rounded chip showing the language code of the default locale, such as en, read again on each
 * composition. It is outlined in primary only while focused.
 */
@Composable
fun LanguageWidget(onClick: () -> Unit) {
    // Read here because MaterialTheme.colorScheme can only be read during composition, not inside
    // the onFocusChanged callback.
    val primary = MaterialTheme.colorScheme.primary
    val outlineColor = remember { mutableStateOf(Color.Transparent) }
    val language = Locale.getDefault().language
    Surface(
        onClick = onClick,
        modifier = Modifier
            .onFocusChanged {
                outlineColor.value = if (it.isFocused) primary else Color.Transparent
            },
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.tertiary,
        border = BorderStroke(2.dp, outlineColor.value)
    ) {
        Text(
            text = language,
            modifier = Modifier.padding(horizontal = 8.dp),
            style = MaterialTheme.typography.buttonText,
            color = MaterialTheme.colorScheme.onTertiary
        )
    }
}

/**
 * Primary fill with 4 dp corners. The transparent resting border means an outline appears only on
 * focus, in secondary.
 */
@Composable
fun NaruzhuAccentButton(
    modifier: Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) = BaseButton(
    text = text,
    backgroundColor = MaterialTheme.colorScheme.primary,
    borderColor = Color.Transparent,
    focusedBorderColor = MaterialTheme.colorScheme.secondary,
    textColor = MaterialTheme.colorScheme.onPrimary,
    modifier = modifier,
    onClick = onClick,
    enabled = enabled,
    uppercaseText = false,
    cornerRadius = 4.dp
)


/**
 * Matches the accent variant, but with a secondary fill and a primary focus outline.
 */
@Composable
fun NaruzhuSecondButton(
    modifier: Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) = BaseButton(
    text = text,
    backgroundColor = MaterialTheme.colorScheme.secondary,
    borderColor = Color.Transparent,
    focusedBorderColor = MaterialTheme.colorScheme.primary,
    textColor = MaterialTheme.colorScheme.onSecondary,
    modifier = modifier,
    onClick = onClick,
    enabled = enabled,
    uppercaseText = false,
    cornerRadius = 4.dp
)


/**
 * Tertiary fill with a primary focus outline; of the three Naruzhu buttons, only this one lets the
 * caller upper-case the label.
 */
@Composable
fun NaruzhuThirdButton(
    modifier: Modifier,
    text: String,
    enabled: Boolean = true,
    uppercaseText: Boolean = false,
    onClick: () -> Unit
) = BaseButton(
    text = text,
    backgroundColor = MaterialTheme.colorScheme.tertiary,
    borderColor = Color.Transparent,
    focusedBorderColor = MaterialTheme.colorScheme.primary,
    textColor = MaterialTheme.colorScheme.onTertiary,
    modifier = modifier,
    onClick = onClick,
    enabled = enabled,
    uppercaseText = uppercaseText,
    cornerRadius = 4.dp
)


/**
 * Fixed 50 dp pill with white text and a zero border width. Its 75 dp corners exceed half the
 * height, so the ends are fully round. When disabled, both the normal and the disabled fill take
 * the same fixed color, so the disabled look does not come from Material's defaults.
 */
@Composable
fun NazarlinkAccentButton(
    text: String,
    modifier: Modifier,
    enabled: Boolean = true,
    uppercaseText: Boolean = false,
    onClick: () -> Unit
) = BaseButton(
    text = text,
    backgroundColor = if (enabled) MaterialTheme.colorScheme.primary else Color(0xFF929292),
    borderColor = Color.Transparent,
    focusedBorderColor = if (enabled) MaterialTheme.colorScheme.primary else Color(0xFFEFEEEE),
    textColor = Color.White,
    modifier = modifier,
    onClick = onClick,
    enabled = enabled,
    uppercaseText = uppercaseText,
    cornerRadius = 75.dp,
    borderWidth = 0.dp,
    buttonHeight = 50.dp,
    disabledBackgroundColor = Color(0xFF929292),
    disabledTextColor = Color.White
)


/**
 * Logo at the start, with optional send and profile icons pushed to the end by a weighted spacer.
 * Each icon is left out when its callback is null, and a fixed version line sits below in
 * onTertiary.
 */
@Composable
fun NazarlinkLogoHeader(
    onTgClick: (() -> Unit)?,
    onProfileClick: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.app_header_logo),
                contentDescription = null
            )
            Spacer(modifier = Modifier.weight(1f))
            if (onTgClick != null) {
                IconButton(onClick = onTgClick) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null)
                }
            }
            if (onProfileClick != null) {
                IconButton(onClick = onProfileClick) {
                    Icon(imageVector = Icons.Filled.Person, contentDescription = null)
                }
            }
        }
        Text(
            text = "v1.9.3.114",
            style = MaterialTheme.typography.buttonText,
            color = MaterialTheme.colorScheme.onTertiary
        )
    }
}

/**
 * Outlined 50 dp button on a transparent fill. Its 25 dp corners are half the height, so the ends
 * are round. The outline is borderColor at rest, primary on focus and borderColor at half alpha
 * when disabled, and an optional icon leads the label.
 */
@Composable
fun NazarlinkSecondButton(
    text: String,
    borderColor: Color = Color(0xFF929292),
    modifier: Modifier,
    enabled: Boolean = true,
    icon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) = BaseButton(
    text = text,
    backgroundColor = Color.Transparent,
    borderColor = borderColor,
    focusedBorderColor = MaterialTheme.colorScheme.primary,
    textColor = Color(0xFFBCBCBC),
    modifier = modifier,
    onClick = onClick,
    enabled = enabled,
    uppercaseText = false,
    cornerRadius = 25.dp,
    buttonHeight = 50.dp,
    disabledBackgroundColor = Color.Transparent,
    disabledTextColor = Color(0xFF9B9B9B),
    icon = icon
)


/**
 * Same layout as the Nazarlink header, but the logo is held at 44 dp high, there is only a profile
 * icon, and the version text comes from the caller.
 */
@Composable
fun PeremenLogoHeader(
    onProfileClick: (() -> Unit)?,
    version: String
) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        Row {
            Image(
                painter = painterResource(R.drawable.app_header_logo),
                contentDescription = "app logo",
                modifier = Modifier.height(44.dp)
            )
            Spacer(modifier = Modifier.weight(1f))
            if (onProfileClick != null) {
                IconButton(onClick = onProfileClick) {
                    Icon(imageVector = Icons.Filled.Person, contentDescription = null)
                }
            }
        }
        Text(
            text = version,
            style = MaterialTheme.typography.buttonText,
            color = Color(VpnnPalette.GrayText.toULong())
        )
    }
}


/**
 * Person icon in an icon button sized to 24 dp; the tap goes straight to onClick.
 */
@Composable
fun ProfileWidget(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(24.dp)
    ) {
        Icon(imageVector = Icons.Filled.Person, contentDescription = null)
    }
}

/**
 * Draws url as a QR code at medium error correction. encodeText picks the smallest symbol
 * version that fits and throws if the text is too long for any version.
 */
@Composable
fun QrCodeImage(url: String, modifier: Modifier) {
    // Encoded again on every recomposition. The result is a square grid of qr0.size modules per
    // side, where getModule reports true for a dark module.
    val qr0 = QrCode.encodeText(url, QrCode.Ecc.MEDIUM)
    // The white rounded background with 16 dp padding leaves a light margin on every side of the
    // modules, and the aspect ratio keeps the drawing area square.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Cells are square and sized from the shorter side; for example, a 21-module code in a
            // 420 px canvas gets 20 px cells. The division is in floats, so the grid spans the
            // side exactly.
            val cellSize = size.minDimension / qr0.size
            for (x in 0 until qr0.size) {
                for (y in 0 until qr0.size) {
                    // x is the column and y the row, so each dark module becomes one black square
                    // at its grid position. Light modules are left as the white background.
                    if (qr0.getModule(x, y)) {
                        drawRect(
                            color = Color.Black,
                            topLeft = Offset(x * cellSize, y * cellSize),
                            size = Size(cellSize, cellSize)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Like AccentButton, but filled with secondary and outlined in primary on focus; color again sets
 * only the resting border.
 */
@Composable
fun SecondButton(
    text: String,
    color: Color = MaterialTheme.colorScheme.secondary,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isPinButton: Boolean = true,
    cornerRadius: Dp? = null,
    onClick: () -> Unit
) = VpnnButton(
    text = text,
    backgroundColor = MaterialTheme.colorScheme.secondary,
    borderColor = color,
    focusedBorderColor = MaterialTheme.colorScheme.primary,
    textColor = MaterialTheme.colorScheme.onSecondary,
    modifier = modifier,
    onClick = onClick,
    enabled = enabled,
    isPinButton = isPinButton,
    cornerRadius = cornerRadius
)

/**
 * Row of equal-width segments on a tertiary track. The caller owns selectedIndex, so a tap only
 * reports the index and text, and the highlight moves once the caller passes the new index. An
 * index outside the list highlights no segment.
 */
@Composable
fun SegmentedControl(
    items: List<String>,
    selectedIndex: Int,
    cornerRadius: Dp,
    modifier: Modifier,
    onItemSelected: (Int, String) -> Unit,
    onClick: () -> Unit = {}
) {
    // Segments sit 4 dp inside the outer shape, so their corners are 4 dp smaller
    val innerCornerRadius = if (cornerRadius > 4.dp) cornerRadius - 4.dp else 0.dp
    // Theme colors read once here and reused for every segment.
    val secondary = MaterialTheme.colorScheme.secondary
    val onSecondary = MaterialTheme.colorScheme.onSecondary
    val onTertiary = MaterialTheme.colorScheme.onTertiary
    val primary = MaterialTheme.colorScheme.primary

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        color = MaterialTheme.colorScheme.tertiary
    ) {
        // This 4 dp padding is the inset that innerCornerRadius accounts for: a 12 dp outer radius
        // gives 8 dp segment corners, and any radius up to 4 dp gives square ones.
        Row(modifier = Modifier.padding(4.dp)) {
            items.forEachIndexed { index, item ->
                val selected = index == selectedIndex
                // A tap reports the segment through onItemSelected first and then calls onClick,
                // even for the segment already selected.
                Surface(
                    onClick = {
                        onItemSelected(index, item)
                        onClick()
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(innerCornerRadius),
                    color = if (selected) secondary else Color.Transparent,
                    border = if (selected) BorderStroke(1.dp, primary) else null
                ) {
                    Text(
                        text = item,
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = if (selected) onSecondary else onTertiary,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}


/**
 * tertiaryContainer fill with a primary focus outline. borderColor defaults to the fill, so the
 * outline shows only on focus unless the caller passes another color.
 */
@Composable
fun TertiaryButton(
    text: String,
    borderColor: Color = MaterialTheme.colorScheme.tertiaryContainer,
    modifier: Modifier,
    enabled: Boolean = true,
    isPinButton: Boolean = true,
    cornerRadius: Dp? = null,
    onClick: () -> Unit
) = VpnnButton(
    text = text,
    backgroundColor = MaterialTheme.colorScheme.tertiaryContainer,
    borderColor = borderColor,
    focusedBorderColor = MaterialTheme.colorScheme.primary,
    textColor = MaterialTheme.colorScheme.onTertiaryContainer,
    modifier = modifier,
    onClick = onClick,
    enabled = enabled,
    isPinButton = isPinButton,
    cornerRadius = cornerRadius
)

/**
 * Card with authToken centered above a send-icon button; the button only calls onDismiss.
 */
@Composable
fun TgBotDialog(
    authToken: String,
    authTokenJoined: String,
    modifier: Modifier,
    onDismiss: () -> Unit
) {
    Card(modifier = modifier) {
        Text(
            text = authToken,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(16.dp)
        )
        Button(
            onClick = onDismiss,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null)
        }
    }
}

/**
 * Same card layout as TgBotDialog, showing text1; the button only calls onDismiss.
 */
@Composable
fun TgChannelDialog(
    text1: String,
    modifier: Modifier,
    onDismiss: () -> Unit
) {
    Card(modifier = modifier) {
        Text(
            text = text1,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(16.dp)
        )
        Button(
            onClick = onDismiss,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null)
        }
    }
}

/**
 * Send-icon chip with 4 dp corners. The outline is primary while focused and transparent
 * otherwise, and its width stays 2 dp, so focus never resizes the chip.
 */
@Composable
fun TgWidget(onClick: () -> Unit = {}) {
    // Captured during composition for the focus callback, which cannot read the theme itself.
    val primary = MaterialTheme.colorScheme.primary
    val outlineColor = remember { mutableStateOf(Color.Transparent) }
    Surface(
        onClick = onClick,
        modifier = Modifier
            .onFocusChanged {
                outlineColor.value = if (it.isFocused) primary else Color.Transparent
            },
        shape = RoundedCornerShape(4.dp),
        color = MaterialTheme.colorScheme.tertiary,
        border = BorderStroke(2.dp, outlineColor.value)
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.Send,
            contentDescription = null,
            modifier = Modifier.padding(8.dp)
        )
    }
}

/**
 * No cornerRadius is passed, so a pin button gets the 50 px corner radius.
 */
@Composable
fun ThirdButton(
    text: String,
    borderColor: Color = MaterialTheme.colorScheme.tertiary,
    modifier: Modifier,
    enabled: Boolean = true,
    isPinButton: Boolean = true,
    onClick: () -> Unit
) = VpnnButton(
    text = text,
    backgroundColor = MaterialTheme.colorScheme.tertiary,
    borderColor = borderColor,
    focusedBorderColor = MaterialTheme.colorScheme.primary,
    textColor = MaterialTheme.colorScheme.onTertiary,
    modifier = modifier,
    onClick = onClick,
    enabled = enabled,
    isPinButton = isPinButton
)

/**
 * Back arrow followed by an optional title 20 dp after it; with a null title, only the arrow is
 * drawn.
 */
@Composable
fun TitleWithBackNavigationTopBar(
    title: String? = null,
    onBackClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        IconButton(
            onClick = onBackClick,
            modifier = Modifier.size(32.dp)
        ) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        if (title != null) {
            // The 31.2 sp line height is 1.2 times the 26 sp font size. The color set in the style
            // replaces bodyMedium's own.
            Text(
                text = title,
                modifier = Modifier.padding(start = 20.dp),
                style = MaterialTheme.typography.bodyMedium
                    .copy(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 26.sp,
                        fontWeight = FontWeight(500),
                        lineHeight = 31.2.sp
                    )
            )
        }
    }
}

/**
 * No fill and every border color transparent, so focus changes nothing visible. The text uses
 * contentColor, or onSurface when it is null. No cornerRadius is passed, so pin buttons get the 50
 * px default.
 */
@Composable
fun TransparentButton(
    text: String,
    contentColor: Color? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isPinButton: Boolean = true,
    onClick: () -> Unit
) = VpnnButton(
    text = text,
    backgroundColor = Color.Transparent,
    borderColor = Color.Transparent,
    focusedBorderColor = Color.Transparent,
    textColor = contentColor ?: MaterialTheme.colorScheme.onSurface,
    modifier = modifier,
    onClick = onClick,
    enabled = enabled,
    isPinButton = isPinButton
)

/**
 * While enabled, it uses a primary fill and the caller's border. When disabled, the fill, border
 * and focus border share one fixed color and the text takes another, so focus shows no visible
 * change.
 */
@Composable
fun VPNekoAccentButton(
    label: String,
    borderColor: Color = MaterialTheme.colorScheme.primary,
    modifier: Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) = VPNekoButton(
    text = label,
    backgroundColor = if (enabled) MaterialTheme.colorScheme.primary else Color(0xFFEFEEEE),
    borderColor = if (enabled) borderColor else Color(0xFFEFEEEE),
    focusedBorderColor = if (enabled) MaterialTheme.colorScheme.primary else Color(0xFFEFEEEE),
    textColor = if (enabled) MaterialTheme.colorScheme.onPrimary else Color(0xFF9B9B9B),
    modifier = modifier,
    onClick = onClick,
    enabled = enabled
)


/**
 * Base for the VPNeko buttons: a fixed 50 dp tall button with a focus-driven border.
 */
@Composable
fun VPNekoButton(
    text: String,
    backgroundColor: Color,
    borderColor: Color,
    focusedBorderColor: Color,
    textColor: Color,
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean
) {
    // 75 px corners on a 50 dp button are fully round up to density 3, where the height is 150 px
    // and half of it is 75 px. At higher densities the ends become slightly flat.
    val shape = RoundedCornerShape(75.0f)
    // Keyed on borderColor, so when a caller passes a new resting color, as VPNekoAccentButton
    // does when enabled flips, the state restarts from it instead of keeping the old one.
    var borderColorState by remember(borderColor) { mutableStateOf(borderColor) }
    Button(
        onClick = onClick,
        modifier = modifier
            .height(50.dp)
            .border(
                width = if (enabled) 2.dp else (-1).dp,
                color = borderColorState,
                shape = shape
            )
            .onFocusChanged {
                borderColorState = if (it.isFocused) focusedBorderColor else borderColor
            },
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
            contentColor = textColor
        )
    ) {
        Text(text = text)
    }
}

/**
 * Same layout as PeremenLogoHeader: a 44 dp logo, an optional profile icon at the end, and the
 * caller's version text below in the palette gray.
 */
@Composable
fun VPNekoLogoHeader(
    onProfileClick: (() -> Unit)?,
    version: String
) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        Row {
            Image(
                painter = painterResource(R.drawable.app_header_logo),
                contentDescription = "app logo",
                modifier = Modifier.height(44.dp)
            )
            Spacer(modifier = Modifier.weight(1f))
            if (onProfileClick != null) {
                IconButton(onClick = onProfileClick) {
                    Icon(imageVector = Icons.Filled.Person, contentDescription = null)
                }
            }
        }
        Text(
            text = version,
            style = MaterialTheme.typography.buttonText,
            color = Color(VpnnPalette.GrayText.toULong())
        )
    }
}

/**
 * The border equals the fill, so only the primary focus outline stands out; the text is a fixed
 * dark color.
 */
@Composable
fun VPNekoSecondButton(
    label: String,
    backgroundColor: Color = Color.Transparent,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) = VPNekoButton(
    text = label,
    backgroundColor = backgroundColor,
    borderColor = backgroundColor,
    focusedBorderColor = MaterialTheme.colorScheme.primary,
    textColor = Color(0xFF2A2A2A),
    modifier = modifier,
    onClick = onClick,
    enabled = enabled
)

/**
 * White fill and border with the same fixed dark text as the second button; focus outlines it in
 * primary.
 */
@Composable
fun VPNekoThirdButton(
    text: String,
    modifier: Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) = VPNekoButton(
    text = text,
    backgroundColor = Color.White,
    borderColor = Color.White,
    focusedBorderColor = MaterialTheme.colorScheme.primary,
    textColor = Color(0xFF2A2A2A),
    modifier = modifier,
    onClick = onClick,
    enabled = enabled
)

/**
 * Shared text field. A non-empty errorText marks the field as an error and is shown beneath it,
 * topPadding below the field. The supporting slot always holds a Text, so the space for it stays
 * whether or not an error is shown.
 */
@Composable
fun VpnnBaseTextField(
    modifier: Modifier,
    value: String,
    errorText: String,
    placeholder: String,
    enabled: Boolean,
    topPadding: Dp,
    singleLine: Boolean,
    keyboardType: KeyboardType,
    onValueChange: (String) -> Unit,
    onDone: () -> Unit
) {
    // Can be null when no keyboard controller is available, which is why hide is called with ?.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Copies the default outlined colors and changes only the focused text and container colors;
    // unfocused, disabled and error colors stay Material's.
    val colors = OutlinedTextFieldDefaults.colors().copy(
        focusedTextColor = MaterialTheme.colorScheme.onTertiary,
        focusedContainerColor = MaterialTheme.colorScheme.tertiary
    )
    // The action key is always Done, even for multi-line fields. Pressing it hides the keyboard
    // before onDone runs.
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = modifier,
        enabled = enabled,
        placeholder = { Text(text = placeholder) },
        supportingText = { Text(text = errorText, modifier = Modifier.padding(top = topPadding)) },
        isError = errorText.isNotEmpty(),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
            onDone()
        }),
        singleLine = singleLine,
        colors = colors
    )
}

/**
 * Single-line field with a numeric keyboard. The keyboard type only picks the layout; whatever
 * text arrives is passed to onChange unfiltered. A given cellSize sets the field's minimum height;
 * spacedBy is the gap between the field and the line beneath it. Done calls onClickContinueButton.
 */
@Composable
fun VpnnCodeField(
    code: String,
    modifier: Modifier,
    cellSize: Dp? = null,
    placeholderStr: String,
    enabled: Boolean,
    spacedBy: Dp,
    onChange: (String) -> Unit,
    onClickContinueButton: () -> Unit
) = VpnnBaseTextField(
    modifier = if (cellSize != null) modifier.heightIn(min = cellSize) else modifier,
    value = code,
    errorText = "",
    placeholder = placeholderStr,
    enabled = enabled,
    topPadding = spacedBy,
    singleLine = true,
    keyboardType = KeyboardType.Number,
    onValueChange = onChange,
    onDone = onClickContinueButton
)

/**
 * Round connect button. While the state is TOGGLE it shows the connect animation (R.raw.connect,
 * drawn white); otherwise a start or stop icon, a label and, for a positive timerSeconds, the time
 * left. enabled picks the label: textRes when true, text when false, and then the label and timer
 * take onTertiary. A tap first makes sure VPN consent is held, then asks for the notification
 * permission, and calls onClick only after the user answers. It cannot be tapped while the state is
 * TOGGLE.
 */
@Composable
fun VpnnConnectButton(
    modifier: Modifier,
    enabled: Boolean,
    connectionState: ConnectionState,
    textRes: Int,
    text: String,
    timerSeconds: Int = -1,
    onClick: () -> Unit
) {
    // Scope tied to this composable: a permission-then-onClick chain still waiting when the button
    // leaves composition is cancelled with it.
    val scope = rememberCoroutineScope()
    // Null means no answer yet; the launcher callback stores true for granted and false for
    // denied.
    val notificationPermissionResult = remember { mutableStateOf<Boolean?>(null) }
    val notificationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { notificationPermissionResult.value = it }
    // Asks for the notification permission and suspends until the user answers
    val requestNotificationPermission = remember<suspend CoroutineScope.() -> Unit>(notificationPermissionLauncher) {
        {
            // Cleared before each request, so an answer left over from an earlier tap cannot end
            // the wait at once.
            notificationPermissionResult.value = null
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            // snapshotFlow emits the current value and then each change, and the first non-null
            // one ends the wait. The answer itself is dropped, so onClick runs whether or not the
            // permission was granted.
            snapshotFlow { notificationPermissionResult.value }.filterNotNull().first()
        }
    }
    val vpnPermissionDenied = remember { mutableStateOf(false) }
    // Same host rule as in Header: this throws unless the button sits inside a SingleActivity.
    val activity = LocalActivity.current!! as SingleActivity
    val vpnPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Consent was granted in the system dialog, so the tap continues on the same path as
            // when consent was already held.
            scope.launch {
                requestNotificationPermission()
                onClick()
            }
        } else {
            // Any other result, such as the user backing out of the consent screen, raises the
            // flag that shows the settings dialog below.
            vpnPermissionDenied.value = true
        }
    }
    // These two colors serve as the icon tint, the label color and the focus ring, where UP swaps
    // them.
    val upColor = Color(0xFFFFFFFF)
    val downColor = Color(0xFFFFD600)
    val borderColor = remember { mutableStateOf(Color.Transparent) }
    // The fill stays the tertiary theme color, so the white (UP) and yellow (other states) icon
    // and label stay readable on it.
    val backgroundColor = MaterialTheme.colorScheme.tertiary
    // With enabled, the label and timer follow the state colors; otherwise they take onTertiary.
    val labelColor = if (enabled && connectionState == ConnectionState.UP) {
        upColor
    } else if (enabled && connectionState == ConnectionState.DOWN) {
        downColor
    } else {
        // Used for a disabled button and for any state other than UP or DOWN.
        MaterialTheme.colorScheme.onTertiary
    }

    // The tap path is the consent check, then the notification request, then onClick; onClick
    // never runs while consent is missing.
    Surface(
        onClick = {
            val intent = VpnService.prepare(activity)
            if (intent != null) {
                // VpnService.prepare returns an intent only when this app does not yet hold VPN
                // consent; the user's answer comes back to vpnPermissionLauncher.
                vpnPermissionLauncher.launch(intent)
            } else {
                // Consent is already held, for example from an earlier connect, so no system
                // screen is shown.
                scope.launch {
                    requestNotificationPermission()
                    onClick()
                }
            }
        },
        modifier = modifier
            .border(2.dp, borderColor.value, CircleShape)
            .onFocusChanged {
                // The focus ring is yellow while UP and white otherwise. The 2 dp border is always
                // drawn and only its color changes, so focusing never changes the button's size.
                borderColor.value = if (it.isFocused) {
                    if (connectionState == ConnectionState.UP) downColor else upColor
                } else {
                    Color.Transparent
                }
            },
        enabled = connectionState != ConnectionState.TOGGLE,
        shape = CircleShape,
        color = backgroundColor
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (connectionState != ConnectionState.TOGGLE) {
                // Only UP gets the stop icon and upColor; any other state the start icon and
                // downColor.
                Image(
                    painter = painterResource(
                        if (connectionState == ConnectionState.UP) R.drawable.stop else R.drawable.start
                    ),
                    contentDescription = "connecting icon",
                    colorFilter = ColorFilter.tint(
                        if (connectionState == ConnectionState.UP) upColor else downColor
                    )
                )
                // enabled chooses between the resource label and the plain text; the text
                // parameter is shown only when enabled is false.
                Text(
                    text = if (enabled) stringResource(textRes) else text,
                    color = labelColor,
                    style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W700)
                )
                // The timer is shown only for a positive count, 4 dp below the label.
                if (timerSeconds > 0) {
                    Text(
                        text = stringResource(
                            R.string.connect_button_timer,
                            formatTimeToMinutesSeconds(timerSeconds)
                        ),
                        modifier = Modifier.padding(top = 4.dp),
                        color = labelColor,
                        style = TextStyle(fontSize = 14.sp)
                    )
                }
            } else {
                // The composition is null until loading finishes, which leaves the 95 by 95 area
                // empty until then. The key path "**" makes every layer white.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.connect))
                // Recolors through Lottie's dynamic properties, overriding the colors stored in
                // the animation file.
                val dynamicProperties = rememberLottieDynamicProperties(
                    rememberLottieDynamicProperty(
                        property = LottieProperty.COLOR,
                        value = Color.White.toArgb(),
                        "**"
                    )
                )
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.size(95.dp),
                    dynamicProperties = dynamicProperties
                )
            }
        }
        // Composed inside the button's content, but AlertDialog shows in its own window, so the
        // button's circle shape and size do not clip it.
        if (vpnPermissionDenied.value) {
            // Both buttons and outside dismissal clear the flag; only the confirm button also
            // opens the app's details screen through openAppSettings.
            AlertDialog(
                onDismissRequest = { vpnPermissionDenied.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        vpnPermissionDenied.value = false
                        openAppSettings(activity)
                    }) {
                        Text(text = stringResource(R.string.connection_dialog_button_to_settings))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { vpnPermissionDenied.value = false }) {
                        Text(text = stringResource(R.string.connection_dialog_button_close))
                    }
                },
                title = { Text(text = stringResource(R.string.connection_dialog_title)) },
                text = { Text(text = stringResource(R.string.connection_dialog_description)) }
            )
        }
    }
}

/**
 * Multi-line text field with a 4 dp default gap above its error line.
 */
@Composable
fun VpnnMagicCodeField(
    modifier: Modifier,
    code: String,
    error: String,
    placeholder: String,
    enabled: Boolean,
    topPadding: Dp = 4.dp,
    onValueChange: (String) -> Unit,
    onDone: () -> Unit
) = VpnnBaseTextField(
    modifier = modifier,
    value = code,
    errorText = error,
    placeholder = placeholder,
    enabled = enabled,
    topPadding = topPadding,
    singleLine = false,
    keyboardType = KeyboardType.Text,
    onValueChange = onValueChange,
    onDone = onDone
)

/**
 * Thin wrapper over VpnnBaseTextField that defaults to a single-line field with a text keyboard;
 * error and topPadding behave as in the base field.
 */
@Composable
fun VpnnTextField(
    modifier: Modifier,
    value: String,
    error: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    placeholder: String,
    enabled: Boolean,
    singleLine: Boolean = true,
    topPadding: Dp,
    onValueChange: (String) -> Unit,
    onDone: () -> Unit
) = VpnnBaseTextField(
    modifier = modifier,
    value = value,
    errorText = error,
    placeholder = placeholder,
    enabled = enabled,
    topPadding = topPadding,
    singleLine = singleLine,
    keyboardType = keyboardType,
    onValueChange = onValueChange,
    onDone = onDone
)

/**
 * Opens the system details screen for this app. The intent carries the app-details settings action
 * and a package URI built from this app's package name.
 */
fun openAppSettings(context: Context) {
    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
    intent.data = Uri.fromParts("package", context.packageName, null)
    // No FLAG_ACTIVITY_NEW_TASK is set, so the context needs to be an activity; the call in this
    // file passes the activity.
    context.startActivity(intent)
}
