/*
 * Groups the app's extra color roles (success and warning, each with on-color, container and
 * on-container variants, plus hairline, scrim, on-image and control colors) into one immutable
 * value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.theme

import androidx.compose.ui.graphics.Color

data class ExtendedColors(
    val success: Color,
    val onSuccess: Color,
    val successContainer: Color,
    val onSuccessContainer: Color,
    val warning: Color,
    val onWarning: Color,
    val warningContainer: Color,
    val onWarningContainer: Color,
    val hairline: Color,
    val scrim: Color,
    val onImage: Color,
    val controlBorder: Color,
    val controlContainer: Color
)
