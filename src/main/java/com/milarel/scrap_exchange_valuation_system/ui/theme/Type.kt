package com.milarel.scrap_exchange_valuation_system.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.milarel.scrap_exchange_valuation_system.R

/**
 * The two faces: **Inter** for body, label and the smaller title styles, **Jakarta** for the
 * display, headline and largest title styles.
 */
// Inter covers Normal, Medium, SemiBold and Bold. The weight objects are kept in locals
// because the Jakarta list and the styles below reuse them.
private val normal = FontWeight.Normal
private val medium = FontWeight.Medium
private val semiBold = FontWeight.SemiBold
private val bold = FontWeight.Bold
val Inter = FontFamily(
    Font(R.font.inter_regular, normal),
    Font(R.font.inter_medium, medium),
    Font(R.font.inter_semibold, semiBold),
    Font(R.font.inter_bold, bold),
)
// Jakarta provides only SemiBold and Bold, and every style below that uses it asks for one
// of those two weights.
val Jakarta = FontFamily(Font(R.font.jakarta_semibold, semiBold), Font(R.font.jakarta_bold, bold))

private fun textStyle(family: FontFamily, weight: FontWeight, fontSize: TextUnit, lineHeight: TextUnit, letterSpacing: TextUnit): TextStyle {
    // Parameters not passed here fall back to the TextStyle defaults selected by the mask.
    return TextStyle(fontSize = fontSize, fontWeight = weight, fontFamily = family, letterSpacing = letterSpacing, lineHeight = lineHeight)
}

// After the weight come font size, line height and letter spacing. Line height is 8 sp
// above the size for every Jakarta style, for example 44 and 52. Letter spacing tightens
// from -0.8 at 44 sp to -0.1 at 18 sp.
// Inter styles keep zero letter spacing, except labelMedium and labelSmall, which open up
// to 0.1 and 0.2 sp.
// Typography takes the fifteen styles by position, from display to label and from large to
// small within each group. Swapping two arguments swaps their roles without any error.
val AppTypography = Typography(
    textStyle(Jakarta, bold, 44.sp, 52.sp, (-0.8).sp),
    textStyle(Jakarta, bold, 36.sp, 44.sp, (-0.6).sp),
    textStyle(Jakarta, bold, 30.sp, 38.sp, (-0.5).sp),
    textStyle(Jakarta, bold, 28.sp, 36.sp, (-0.4).sp),
    textStyle(Jakarta, bold, 24.sp, 32.sp, (-0.3).sp),
    textStyle(Jakarta, semiBold, 20.sp, 28.sp, (-0.2).sp),
    textStyle(Jakarta, semiBold, 18.sp, 26.sp, (-0.1).sp),
    textStyle(Inter, semiBold, 16.sp, 24.sp, 0.sp),
    textStyle(Inter, semiBold, 14.sp, 20.sp, 0.sp),
    textStyle(Inter, normal, 16.sp, 24.sp, 0.sp),
    textStyle(Inter, normal, 14.sp, 20.sp, 0.sp),
    textStyle(Inter, normal, 12.sp, 16.sp, 0.sp),
    textStyle(Inter, medium, 14.sp, 20.sp, 0.sp),
    textStyle(Inter, medium, 12.sp, 16.sp, 0.1.sp),
    textStyle(Inter, medium, 11.sp, 16.sp, 0.2.sp),
)
