/*
 * Defines the app's text styles for Jetpack Compose Material 3. It has three extension styles on
 * Typography, a public vpnnTypography getter, and several private font families and Typography
 * sets built from bundled font resources. Each Typography constructor argument replaces that whole
 * Material slot, and any slot left out keeps the Material default. vpnnTypography builds a plain
 * Material Typography() and reads none of the private sets defined here.
 */
package online.calsarex.client.android.uikit

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import online.calsarex.client.android.R

/**
 * The receiver is never read, so every Typography instance gives the same style. A new TextStyle
 * is built on each access, and font family and color are left unspecified.
 */
val Typography.screenTitleText: TextStyle
    get() = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.W600
    )

val Typography.screenContentText: TextStyle
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W500
    )

/**
 * At 14.sp and W600, this matches the size of screenContentText minus 2.sp and the weight of
 * screenTitleText.
 */
val Typography.buttonText: TextStyle
    get() = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W600
    )

/**
 * This is a getter, so each read constructs a fresh Material default Typography instead of sharing
 * one instance.
 */
val vpnnTypography: Typography
    get() = Typography()

/**
 * Only five slots are overridden and the rest keep Material defaults. labelLarge (12.sp,
 * ExtraBold) is smaller than labelMedium (14.sp, Bold), the reverse of their names' order.
 */
private val defaultTypography = Typography(
    headlineSmall = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Default
    ),
    bodyLarge = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily.Default
    ),
    bodySmall = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily.Default
    ),
    labelMedium = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Default
    ),
    labelLarge = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = FontFamily.Default
    ),
)

/**
 * The only face is registered as Normal, so every requested weight resolves to this one file.
 */
private val pressStartFontFamily = FontFamily(
    Font(R.font.press_start_2p_regular, FontWeight.Normal)
)

/**
 * Styles here set no weight, so they ask for Normal (W400). This family has no Normal face, and
 * the font matcher falls back to the Medium file.
 */
private val plexMonoFontFamily = FontFamily(
    Font(R.font.ibm_plex_mono_medium, FontWeight.Medium),
    Font(R.font.ibm_plex_mono_bold, FontWeight.Bold)
)

/**
 * The three faces cover W300, W500 and W700. A W400 request, such as headlineLarge below, resolves
 * to the nearest available face.
 */
private val geologicaFontFamily = FontFamily(
    Font(R.font.ibm_geologica_light, FontWeight.Light),
    Font(R.font.ibm_geologica_medium, FontWeight.Medium),
    Font(R.font.ibm_geologica_bold, FontWeight.Bold)
)

private val delightFontFamily = FontFamily(
    Font(R.font.delight_regular, FontWeight.Normal),
    Font(R.font.delight_medium, FontWeight.Medium),
    Font(R.font.delight_black, FontWeight.Black),
)

/**
 * A single variable font file registered under Normal weight only.
 */
private val madenaFontFamily = FontFamily(
    Font(R.font.rl_madena_variable, FontWeight.Normal),
)

private val sofiaFontFamily = FontFamily(
    Font(R.font.sofia_sans_extra_condensed_medium, FontWeight.Medium)
)

private val robotoFontFamily = FontFamily(
    Font(R.font.roboto_medium, FontWeight.Medium)
)

/**
 * Each slot carries only the font family. Size, weight and line height are unspecified rather than
 * taken from Material defaults, because each argument replaces the default slot entirely.
 */
private val plexMonoTypography = Typography(
    displayLarge = TextStyle(fontFamily = plexMonoFontFamily),
    displayMedium = TextStyle(fontFamily = plexMonoFontFamily),
    displaySmall = TextStyle(fontFamily = plexMonoFontFamily),
    headlineLarge = TextStyle(fontFamily = plexMonoFontFamily),
    headlineMedium = TextStyle(fontFamily = plexMonoFontFamily),
    headlineSmall = TextStyle(fontFamily = plexMonoFontFamily),
    titleLarge = TextStyle(fontFamily = plexMonoFontFamily),
    titleMedium = TextStyle(fontFamily = plexMonoFontFamily),
    titleSmall = TextStyle(fontFamily = plexMonoFontFamily),
    bodyLarge = TextStyle(fontFamily = plexMonoFontFamily),
    bodyMedium = TextStyle(fontFamily = plexMonoFontFamily),
    bodySmall = TextStyle(fontFamily = plexMonoFontFamily),
    labelLarge = TextStyle(fontFamily = plexMonoFontFamily),
    labelMedium = TextStyle(fontFamily = plexMonoFontFamily),
    labelSmall = TextStyle(fontFamily = plexMonoFontFamily),
)

/**
 * The line heights are fixed multiples of the font size: 36 × 1.05 = 37.8, 28 × 1.05 = 29.4, and
 * 16 × 1.2 = 19.2 for both bodyMedium and labelMedium. labelSmall sets no lineHeight. Changing a
 * size without updating its lineHeight breaks the ratio.
 */
private val geologicaTypography = Typography(
    displayLarge = TextStyle(fontFamily = geologicaFontFamily),
    displayMedium = TextStyle(fontFamily = geologicaFontFamily),
    displaySmall = TextStyle(fontFamily = geologicaFontFamily),
    headlineLarge = TextStyle(
        fontSize = 36.sp,
        fontWeight = FontWeight.W400,
        fontFamily = geologicaFontFamily,
        color = Color(0xFF2A2A2A),
        lineHeight = 37.8.sp
    ),
    headlineMedium = TextStyle(fontFamily = geologicaFontFamily),
    headlineSmall = TextStyle(fontFamily = geologicaFontFamily),
    titleLarge = TextStyle(fontFamily = geologicaFontFamily),
    titleMedium = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.W400,
        fontFamily = geologicaFontFamily,
        color = Color(0xFF2A2A2A),
        lineHeight = 29.4.sp
    ),
    titleSmall = TextStyle(fontFamily = geologicaFontFamily),
    bodyLarge = TextStyle(fontFamily = geologicaFontFamily),
    bodyMedium = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W300,
        fontFamily = geologicaFontFamily,
        color = Color(0xFF2A2A2A),
        lineHeight = 19.2.sp
    ),
    bodySmall = TextStyle(fontFamily = geologicaFontFamily),
    labelLarge = TextStyle(fontFamily = geologicaFontFamily),
    labelMedium = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = geologicaFontFamily,
        color = Color(0xFF2A2A2A),
        lineHeight = 19.2.sp
    ),
    labelSmall = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = geologicaFontFamily,
        color = Color(0xFF2A2A2A),
    ),
)

/**
 * Only titleLarge and bodyMedium are replaced, each carrying only its font family; every other
 * slot keeps the Material default.
 */
private val condensedTypography = Typography(
    titleLarge = TextStyle(fontFamily = sofiaFontFamily),
    bodyMedium = TextStyle(fontFamily = robotoFontFamily),
)

/**
 * Every slot carries only a font family. headlineLarge and headlineMedium use madenaFontFamily and
 * all the others use delightFontFamily.
 */
private val delightTypography = Typography(
    displayLarge = TextStyle(fontFamily = delightFontFamily),
    displayMedium = TextStyle(fontFamily = delightFontFamily),
    displaySmall = TextStyle(fontFamily = delightFontFamily),
    headlineLarge = TextStyle(fontFamily = madenaFontFamily),
    headlineMedium = TextStyle(fontFamily = madenaFontFamily),
    headlineSmall = TextStyle(fontFamily = delightFontFamily),
    titleLarge = TextStyle(fontFamily = delightFontFamily),
    titleMedium = TextStyle(fontFamily = delightFontFamily),
    titleSmall = TextStyle(fontFamily = delightFontFamily),
    bodyLarge = TextStyle(fontFamily = delightFontFamily),
    bodyMedium = TextStyle(fontFamily = delightFontFamily),
    bodySmall = TextStyle(fontFamily = delightFontFamily),
    labelLarge = TextStyle(fontFamily = delightFontFamily),
    labelMedium = TextStyle(fontFamily = delightFontFamily),
    labelSmall = TextStyle(fontFamily = delightFontFamily),
)
