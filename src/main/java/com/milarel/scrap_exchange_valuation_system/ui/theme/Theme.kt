/*
 * Defines a light and a dark Material 3 colour scheme, each with a matching ExtendedColors set,
 * and a composable that picks one pair from a ThemeMode and applies both. Extended colours travel
 * through a static CompositionLocal that MaterialTheme.extendedColors reads, so any read outside
 * ScrapExchangeTheme throws. Outside edit mode, a SideEffect runs after each successful
 * composition to paint the window background, make the system bars transparent and set bar icon
 * contrast to match the theme. The second entry point turns its boolean into a mode and delegates.
 */
package com.milarel.scrap_exchange_valuation_system.ui.theme

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Every role is set explicitly; surfaceContainerHigh and surfaceContainerHighest both use
 * Slate200, so those two container levels look the same.
 */
val LightColorScheme = ColorScheme(
    primary = Teal600,
    onPrimary = Slate0,
    primaryContainer = Teal100,
    onPrimaryContainer = Teal900,
    inversePrimary = Teal300,

    secondary = Slate600,
    onSecondary = Slate0,
    secondaryContainer = Slate100,
    onSecondaryContainer = Slate800,

    tertiary = Teal700,
    onTertiary = Slate0,
    tertiaryContainer = Teal50,
    onTertiaryContainer = Teal900,

    background = Slate50,
    onBackground = Slate900,
    surface = Slate0,
    onSurface = Slate900,

    surfaceVariant = Slate100,
    onSurfaceVariant = Slate600,
    surfaceTint = Teal600,

    inverseSurface = Slate900,
    inverseOnSurface = Slate50,
    surfaceBright = Slate0,
    surfaceDim = Slate200,
    surfaceContainerLowest = Slate0,
    surfaceContainerLow = Slate50,
    surfaceContainer = Slate100,
    surfaceContainerHigh = Slate200,
    surfaceContainerHighest = Slate200,

    error = Red600,
    onError = Slate0,
    errorContainer = Red100,
    onErrorContainer = Red900,

    outline = Slate300,
    outlineVariant = Slate200,
    scrim = Color.Black
)
/**
 * Roles that ColorScheme has no slot for; the scrim is black at 60% alpha here and at 72% in the
 * dark set.
 */
val LightExtendedColors = ExtendedColors(
    success = Green700,
    onSuccess = Slate0,
    successContainer = Green100,
    onSuccessContainer = Green900,

    warning = Amber700,
    onWarning = Slate0,
    warningContainer = Amber100,
    onWarningContainer = Amber900,

    hairline = Slate200,
    scrim = Color.Black.copy(alpha = 0.6f),
    onImage = Slate0,

    controlBorder = Slate300,
    controlContainer = Slate0
)

/**
 * inversePrimary reuses the light scheme's primary Teal600, to pair with the light Graphite100
 * inverse surface.
 */
val DarkColorScheme = ColorScheme(
    primary = TealDark,
    onPrimary = TealDarkInk,
    primaryContainer = TealDarkContainer,
    onPrimaryContainer = TealDarkOnContainer,
    inversePrimary = Teal600,

    secondary = Graphite300,
    onSecondary = Graphite950,
    secondaryContainer = Graphite800,
    onSecondaryContainer = Graphite100,

    tertiary = TealDarkStrong,
    onTertiary = TealDarkInk,
    tertiaryContainer = TealDarkContainer,
    onTertiaryContainer = TealDarkOnContainer,

    background = Graphite950,
    onBackground = Graphite100,
    surface = Graphite900,
    onSurface = Graphite100,

    surfaceVariant = Graphite850,
    onSurfaceVariant = Graphite400,
    surfaceTint = TealDark,

    inverseSurface = Graphite100,
    inverseOnSurface = Graphite900,
    surfaceBright = Graphite700,
    surfaceDim = Graphite950,
    surfaceContainerLowest = Graphite950,
    surfaceContainerLow = Graphite900,
    surfaceContainer = Graphite850,
    surfaceContainerHigh = Graphite800,
    surfaceContainerHighest = Graphite750,

    error = RedDark,
    onError = Graphite950,
    errorContainer = RedDarkContainer,
    onErrorContainer = RedDarkOnContainer,

    outline = Graphite500,
    outlineVariant = Graphite700,
    scrim = Color.Black,
)
/**
 * onImage stays Slate0 in both sets, so text drawn over images looks the same in either mode.
 */
val DarkExtendedColors = ExtendedColors(
    success = GreenDark,
    onSuccess = Graphite950,
    successContainer = GreenDarkContainer,
    onSuccessContainer = GreenDarkOnContainer,

    warning = AmberDark,
    onWarning = Graphite950,
    warningContainer = AmberDarkContainer,
    onWarningContainer = AmberDarkOnContainer,

    hairline = GraphiteHairline,
    scrim = Color.Black.copy(alpha = 0.72f),
    onImage = Slate0,

    controlBorder = Graphite600,
    controlContainer = Graphite850
)

/**
 * A static local: when the provided value changes, the whole provided subtree recomposes rather
 * than only the readers, and the default factory calls error, so a read with no provider throws
 * IllegalStateException.
 */
val LocalExtendedColors = staticCompositionLocalOf<ExtendedColors> {
    error("No ExtendedColors provided. Wrap content in ScrapExchangeTheme")
}

val MaterialTheme.extendedColors: ExtendedColors
    /**
     * Returns the nearest provided value, so it must be read inside composition under
     * ScrapExchangeTheme.
     */
    @Composable get() = LocalExtendedColors.current

@Composable
fun ScrapExchangeTheme(
    mode: ThemeMode = ThemeMode.SYSTEM,
    content: @Composable () -> Unit
) {
    // SYSTEM follows the device's dark setting as read during composition; LIGHT and DARK force
    // the choice.
    val darkTheme = when (mode) {
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
        ThemeMode.LIGHT  -> false
        ThemeMode.DARK   -> true
    }

    // Both lookups use the same flag, so the Material scheme and the extended set always come from
    // the same mode.
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme
    val extended = if (darkTheme) DarkExtendedColors else LightExtendedColors

    val view = LocalView.current
    // Edit mode is the layout preview, which has no real window to change.
    if (!view.isInEditMode) {
        // Edge-to-edge: transparent system bars, with bar icons contrasting the theme
        SideEffect {
            // A context that is not an Activity makes the safe cast yield null, and the effect
            // returns without changing anything.
            val window = (view.context as? Activity)?.window ?: return@SideEffect
            // Any window area not covered by content, including behind the transparent bars, shows
            // the theme background instead of the window default.
            window.setBackgroundDrawable(ColorDrawable(colorScheme.background.toArgb()))

            val insets = Color.Transparent
            window.statusBarColor = insets.toArgb()
            window.navigationBarColor = insets.toArgb()

            val controller = WindowCompat.getInsetsController(window, view)
            // Light bar appearance means dark icons, so a light theme gets dark icons and a dark
            // theme light ones.
            controller.isAppearanceLightStatusBars = !darkTheme
            controller.isAppearanceLightNavigationBars = !darkTheme
        }
    }

    // The local is provided around MaterialTheme, so content can read both the Material scheme and
    // the extended colours.
    CompositionLocalProvider(LocalExtendedColors provides extended) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = AppTypography,
            shapes = AppShapes,
            content = content
        )
    }
}

@Composable
fun Scrap_Exchange_Valuation_SystemTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // The darkTheme default is evaluated at each call, so omitting it follows the device setting,
    // but it never passes SYSTEM itself.
    ScrapExchangeTheme(
        mode = if (darkTheme) ThemeMode.DARK else ThemeMode.LIGHT,
        content = content
    )
}
