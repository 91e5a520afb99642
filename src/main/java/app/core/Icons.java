/*
 * Builds a vector icon on first request and keeps it in a static field for reuse, and supplies
 * index checks that throw formatted exceptions. getStarBorder traces one path of two contours,
 * adds it to a VectorIconBuilder with a solid brush in the default color, then builds, caches and
 * returns the result. checkFromToIndex delegates its out-of-range messages to outOfBoundsMessage.
 * A negative size in any check ends in IllegalArgumentException rather than
 * IndexOutOfBoundsException.
 */
package app.core;

import app.graphics.ColorValues;
import app.graphics.SolidBrush;
import app.paths.PathBuilder;
import app.ui.compose2.BooleanHashCombiner;
import app.util.BuilderHelpers;
import app.vector.IconDefaults;
import app.vector.TimeSource;
import app.vector.VectorIconBuilder;

import java.util.ArrayList;

public abstract class Icons {
    public static TimeSource cachedStarBorder;

    /**
     * Returns the cached icon when one exists. Otherwise it traces the path with absolute and
     * relative line and curve steps from the start point, builds the icon, and stores it so later
     * calls skip all of this work.
     */
    public static final TimeSource getStarBorder() {
        TimeSource timeSource = cachedStarBorder;
        if (timeSource != null) {
            return timeSource;
        }
        VectorIconBuilder vectorIconBuilder = new VectorIconBuilder("Rounded.StarBorder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        int fillType = IconDefaults.defaultFillType;
        SolidBrush solidBrush = new SolidBrush(ColorValues.defaultColor);
        PathBuilder path = BuilderHelpers.startPath(19.65f, 9.04f, -4.84f, -0.42f);
        path.lineToRelative(-1.89f, -4.45f);
        path.curveToRelative(-0.34f, -0.81f, -1.5f, -0.81f, -1.84f, 0.0f);
        path.lineTo(9.19f, 8.63f);
        path.lineToRelative(-4.83f, 0.41f);
        path.curveToRelative(-0.88f, 0.07f, -1.24f, 1.17f, -0.57f, 1.75f);
        path.lineToRelative(3.67f, 3.18f);
        path.lineToRelative(-1.1f, 4.72f);
        path.curveToRelative(-0.2f, 0.86f, 0.73f, 1.54f, 1.49f, 1.08f);
        path.lineToRelative(4.15f, -2.5f);
        path.lineToRelative(4.15f, 2.51f);
        path.curveToRelative(0.76f, 0.46f, 1.69f, -0.22f, 1.49f, -1.08f);
        path.lineToRelative(-1.1f, -4.73f);
        path.lineToRelative(3.67f, -3.18f);
        path.curveToRelative(0.67f, -0.58f, 0.32f, -1.68f, -0.56f, -1.75f);
        // Begins the second contour at (12, 15.4). It closes by returning to that same point
        // before close().
        BuilderHelpers.moveAndLineRelative(path, 12.0f, 15.4f, -3.76f, 2.27f);
        path.lineToRelative(1.0f, -4.28f);
        path.lineToRelative(-3.32f, -2.88f);
        path.lineToRelative(4.38f, -0.38f);
        path.lineTo(12.0f, 6.1f);
        path.lineToRelative(1.71f, 4.04f);
        path.lineToRelative(4.38f, 0.38f);
        path.lineToRelative(-3.32f, 2.88f);
        path.lineToRelative(1.0f, 4.28f);
        path.lineTo(12.0f, 15.4f);
        path.close();
        // The path's node list is added as a single path painted with the solid brush.
        VectorIconBuilder.addPath(vectorIconBuilder, (ArrayList) path.nodes, 0, solidBrush);
        TimeSource built = vectorIconBuilder.build();
        cachedStarBorder = built;
        return built;
    }

    /**
     * Requires 0 <= i < i2. A negative index is reported first, then a negative size, then an
     * index that is too large. For example, (5, 3) gives the "must be less than size" message.
     */
    public static void checkIndex(int i, int i2) {
        if (i < 0 || i >= i2) {
            if (i < 0) {
                throw new IndexOutOfBoundsException(FormatUtils.format("%s (%s) must not be negative", "index", Integer.valueOf(i)));
            }
            if (i2 < 0) {
                throw new IllegalArgumentException(BooleanHashCombiner.concat("negative size: ", i2));
            }
            throw new IndexOutOfBoundsException(FormatUtils.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(i), Integer.valueOf(i2)));
        }
    }

    /**
     * Requires 0 <= start <= end <= size. It blames start if start lies outside [0, size],
     * otherwise end if end lies outside, otherwise the reversed order. For example, (4, 2, 10)
     * passes both range tests and reports end less than start.
     */
    public static void checkFromToIndex(int i, int i2, int i3) {
        if (i < 0 || i2 < i || i2 > i3) {
            String message = (i < 0 || i > i3) ? outOfBoundsMessage(i, i3, "start index") : (i2 < 0 || i2 > i3) ? outOfBoundsMessage(i2, i3, "end index") : FormatUtils.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i));
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Called only for a position outside [0, size]. When the position is not negative and the size
     * is not negative, the position must be too large. A negative size throws instead of returning
     * a message.
     */
    public static String outOfBoundsMessage(int i, int i2, String str) {
        if (i < 0) {
            return FormatUtils.format("%s (%s) must not be negative", str, Integer.valueOf(i));
        }
        if (i2 >= 0) {
            return FormatUtils.format("%s (%s) must not be greater than size (%s)", str, Integer.valueOf(i), Integer.valueOf(i2));
        }
        throw new IllegalArgumentException(BooleanHashCombiner.concat("negative size: ", i2));
    }
}
