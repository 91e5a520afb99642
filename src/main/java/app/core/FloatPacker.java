package app.core;

public abstract class FloatPacker {

    public static androidx.compose.ui.graphics.vector.ImageVector instance;

    // Packs the raw bits of the first float into the high word and the second into the low word.
    public static final long packFloats(float first, float second) {
        // The mask stops the sign of the second value spreading upward: -0f has bits 0x80000000,
        // which would otherwise fill the high word with ones.
        return (((long) Float.floatToRawIntBits(first)) << 32) | (Float.floatToRawIntBits(second) & 4294967295L);
    }
}
