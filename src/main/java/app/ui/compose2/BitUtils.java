/*
 * Extracts a five-bit field: extractBitField(200, 2) shifts to 50, then masks to 18.
 */
package app.ui.compose2;

import vectors.TimeSource;

public abstract class BitUtils {

    public static TimeSource cachedIcon;

    public static final int extractBitField(int value, int shiftRight) {
        return (value >> shiftRight) & 0x1F;
    }

}
