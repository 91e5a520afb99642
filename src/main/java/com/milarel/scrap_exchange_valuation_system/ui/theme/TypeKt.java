package com.milarel.scrap_exchange_valuation_system.ui.theme;

import app.tasks2.Font;
import app.tasks2.FontFamily;
import app.tasks2.FontListFontFamily;
import app.tasks2.WeightStyle;

import com.milarel.scrap_exchange_valuation_system.R;

import app.ui.compose2.FontResources;

import app.core.TextUnits;

import nd.ArrayUtils;

import y1.Typography;

import scrap.mapping.TextStyle;

/**
 * The two faces: **Inter** for body, label and the smaller title styles, **Jakarta** for the
 * display, headline and largest title styles.
 */
public final class TypeKt {
    private static final FontFamily Inter;
    private static final FontFamily Jakarta;
    private static final Typography AppTypography;

    static {
        // Inter covers Normal, Medium, SemiBold and Bold. The weight objects are kept in locals
        // because the Jakarta list and the styles below reuse them.
        Font[] interFonts = new Font[4];
        WeightStyle normal = WeightStyle.Normal;
        interFonts[0] = FontResources.font(R.font.inter_regular, normal);
        WeightStyle medium = WeightStyle.Medium;
        interFonts[1] = FontResources.font(R.font.inter_medium, medium);
        WeightStyle semiBold = WeightStyle.SemiBold;
        interFonts[2] = FontResources.font(R.font.inter_semibold, semiBold);
        WeightStyle bold = WeightStyle.Bold;
        interFonts[3] = FontResources.font(R.font.inter_bold, bold);
        Inter = new FontListFontFamily(ArrayUtils.asList(interFonts));
        // Jakarta provides only SemiBold and Bold, and every style below that uses it asks for one
        // of those two weights.
        Font[] jakartaFonts = {FontResources.font(R.font.jakarta_semibold, semiBold), FontResources.font(R.font.jakarta_bold, bold)};
        Jakarta = new FontListFontFamily(ArrayUtils.asList(jakartaFonts));
        // After the weight come font size, line height and letter spacing. Line height is 8 sp
        // above the size for every Jakarta style, for example 44 and 52. Letter spacing tightens
        // from -0.8 at 44 sp to -0.1 at 18 sp.
        TextStyle displayLarge = textStyle(Jakarta, bold, TextUnits.sp(44), TextUnits.sp(52), TextUnits.sp(-0.8));
        TextStyle displayMedium = textStyle(Jakarta, bold, TextUnits.sp(36), TextUnits.sp(44), TextUnits.sp(-0.6));
        TextStyle displaySmall = textStyle(Jakarta, bold, TextUnits.sp(30), TextUnits.sp(38), TextUnits.sp(-0.5));
        TextStyle headlineLarge = textStyle(Jakarta, bold, TextUnits.sp(28), TextUnits.sp(36), TextUnits.sp(-0.4));
        TextStyle headlineMedium = textStyle(Jakarta, bold, TextUnits.sp(24), TextUnits.sp(32), TextUnits.sp(-0.3));
        TextStyle headlineSmall = textStyle(Jakarta, semiBold, TextUnits.sp(20), TextUnits.sp(28), TextUnits.sp(-0.2));
        TextStyle titleLarge = textStyle(Jakarta, semiBold, TextUnits.sp(18), TextUnits.sp(26), TextUnits.sp(-0.1));
        TextStyle titleMedium = textStyle(Inter, semiBold, TextUnits.sp(16), TextUnits.sp(24), TextUnits.sp(0));
        TextStyle titleSmall = textStyle(Inter, semiBold, TextUnits.sp(14), TextUnits.sp(20), TextUnits.sp(0));
        // Inter styles keep zero letter spacing, except labelMedium and labelSmall, which open up
        // to 0.1 and 0.2 sp.
        TextStyle bodyLarge = textStyle(Inter, normal, TextUnits.sp(16), TextUnits.sp(24), TextUnits.sp(0));
        TextStyle bodyMedium = textStyle(Inter, normal, TextUnits.sp(14), TextUnits.sp(20), TextUnits.sp(0));
        TextStyle bodySmall = textStyle(Inter, normal, TextUnits.sp(12), TextUnits.sp(16), TextUnits.sp(0));
        TextStyle labelLarge = textStyle(Inter, medium, TextUnits.sp(14), TextUnits.sp(20), TextUnits.sp(0));
        TextStyle labelMedium = textStyle(Inter, medium, TextUnits.sp(12), TextUnits.sp(16), TextUnits.sp(0.1));
        TextStyle labelSmall = textStyle(Inter, medium, TextUnits.sp(11), TextUnits.sp(16), TextUnits.sp(0.2));
        // Typography takes the fifteen styles by position, from display to label and from large to
        // small within each group. Swapping two arguments swaps their roles without any error.
        AppTypography = new Typography(displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium,
                headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge,
                labelMedium, labelSmall);
    }
    
    private static final TextStyle textStyle(FontFamily family, WeightStyle weight, long fontSize, long lineHeight, long letterSpacing) {
        // Parameters not passed here fall back to the TextStyle defaults selected by the mask.
        return new TextStyle(0L, fontSize, weight, family, letterSpacing, 0, lineHeight, 16645977);
    }
    
    public static final Typography getAppTypography() {
        return AppTypography;
    }
    
    public static final FontFamily getInter() {
        return Inter;
    }
    
    public static final FontFamily getJakarta() {
        return Jakarta;
    }
    
    /**
     * Returns the same instance as getAppTypography: the single Typography built at class load.
     */
    public static final Typography getTypography() {
        return AppTypography;
    }
}
