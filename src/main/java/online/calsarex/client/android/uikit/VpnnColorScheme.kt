package online.calsarex.client.android.uikit

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color

// Dark scheme; colors not set here (including surfaceTint = primary) keep the Material dark defaults.
public fun getVpnnColorScheme(): ColorScheme = darkColorScheme(
    primary = Color(0xFFFFD600),
    onPrimary = Color(0xFF000000),
    secondary = Color(0xFFFFFFFF),
    onSecondary = Color(0xFF000000),
    tertiary = Color(0xFF121212),
    onTertiary = Color(0xFFBDBDBD),
    tertiaryContainer = Color(0xFF121212),
    onTertiaryContainer = Color(0xFFBDBDBD),
    background = Color(0xFF000000),
    onBackground = Color(0xFFFFFFFF)
)
