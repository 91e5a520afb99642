/*
 * Lays out a string and packs two widths into one long, paragraph width first and intrinsic width
 * second, each converted by ConnectionController.fromSize. measureSampleWidth runs this on
 * sampleText with a one-line limit.
 */
package app.compose2;

import support.LongUtils;

public abstract class TextWidthUtil {
    /**
     * Built from "H" with a count of 10 once at class load and reused by every measureSampleWidth
     * call.
     */
    public static final String sampleText = strings.StringUtils.repeat(10, "H");

    public static long measureSampleWidth(typography.TextStyleSpec style, units.Density density, fonts.FontResolver fontResolver) {
        return measureTextWidth(style, density, fontResolver, sampleText, 1);
    }

    public static final long measureTextWidth(typography.TextStyleSpec style, units.Density density, fonts.FontResolver fontResolver, String text, int maxLines) {
        typography.TextLayout result =
                typography.TextSpecs.layout(
                        text,
                        style,
                        units.ConstraintsFactory.of(0, 0, 15),
                        density,
                        fontResolver,
                        maxLines,
                        64);

        return LongUtils.pack(
                ConnectionController.fromSize(result.paragraph.width()),
                ConnectionController.fromSize(result.intrinsicWidth()));
    }
}
