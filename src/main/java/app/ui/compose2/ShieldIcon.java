/*
 * Scales the alpha of a packed color value and lazily builds a single-path vector icon kept in a
 * static field.
 */
package app.ui.compose2;

import vectors.IconDefaults;
import vectors.TimeSource;
import vectors.VectorIconBuilder;
import graphics.ColorValues;
import graphics.SolidBrush;
import paths.PathBuilder;
import shapes.PathHelpers;
import java.util.ArrayList;

public abstract class ShieldIcon {

    public static TimeSource cachedIcon;

    public static final long multiplyAlpha(float alpha, long color) {
        // A NaN alpha or an alpha of 1 or more returns color unchanged. Otherwise the color's
        // existing alpha is multiplied, so 0.5 applied to a color with alpha 0.8 gives alpha 0.4.
        if (!Float.isNaN(alpha) && !(alpha >= 1.0f))
            return ColorValues.withAlpha(ColorValues.alpha(color) * alpha, color);
        return color;
    }

    /**
     * Returns cachedIcon when set. The first call traces one closed outline, symmetric about x 12
     * and spanning x 4 to 20 and y about 2 to 22, fills it black, and stores the result.
     */
    public static final TimeSource getShieldIcon() {
        TimeSource cached = cachedIcon;
        if (cached != null)
            return cached;

        VectorIconBuilder config = new VectorIconBuilder("Rounded.Shield", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        int fillType = IconDefaults.fillType;
        SolidBrush brush = new SolidBrush(ColorValues.black);
        PathBuilder path = PathHelpers.startWithLine(11.3f, 2.26f, -6.0f, 2.25f);
        path.curveTo(4.52f, 4.81f, 4.0f, 5.55f, 4.0f, 6.39f);
        path.verticalLineToRelative(4.7f);
        path.curveToRelative(0.0f, 4.83f, 3.13f, 9.37f, 7.43f, 10.75f);
        path.curveToRelative(0.37f, 0.12f, 0.77f, 0.12f, 1.14f, 0.0f);
        path.curveToRelative(4.3f, -1.38f, 7.43f, -5.91f, 7.43f, -10.75f);
        path.verticalLineToRelative(-4.7f);
        path.curveToRelative(0.0f, -0.83f, -0.52f, -1.58f, -1.3f, -1.87f);
        path.lineToRelative(-6.0f, -2.25f);
        path.curveTo(12.25f, 2.09f, 11.75f, 2.09f, 11.3f, 2.26f);
        path.close();
        VectorIconBuilder.addPath(config, (ArrayList) path.nodes, 0, brush);
        cached = config.build();
        cachedIcon = cached;
        return cached;
    }
}
