package com.milarel.scrap_exchange_valuation_system.ui.capture;


/** Geometry of the smart-capture guide frames, in fractions of the preview (0..1). */
public final class CaptureGuides {
    public static final int $stable = 0;
    /**
     * Methods are instance methods, so callers go through this single INSTANCE.
     */
    public static final CaptureGuides INSTANCE = new CaptureGuides();

    private CaptureGuides() {}

    /** CLOSE_UP — radius as a fraction of the preview width; the frame is twice as wide. */
    public static final float CLOSE_RADIUS = 0.36f;

    /** Margin added on each side of [frame] for the starting crop, as a fraction of width/height. */
    public static final float CROP_MARGIN = 0.04f;

    /**
     * The guide frame for a capture kind; a null or unknown kind gets the FRONT frame. SCALE also
     * covers the reference rect. Returns the full preview while the preview size is unknown.
     */
    public final FractionRect frame(String kind, float previewWidthPx, float previewHeightPx) {
        // A zero or negative size returns FULL; this also keeps CLOSE_UP from dividing by a zero
        // height.
        if (previewWidthPx <= 0f || previewHeightPx <= 0f) return FractionRect.Companion.getFULL();
        // A switch on a null String throws NullPointerException, so null is checked first and
        // falls through to FRONT.
        if (kind != null) {
            switch (kind) {
                case "SCALE":
                    // The result is the union of the centred box and the reference rect. With w
                    // 0.55 and h 0.30 the box spans 0.225..0.775 by 0.35..0.65, and the union
                    // reaches 0.92 on the right and 0.79 at the bottom.
                    final FractionRect preview = centred(SCALE_W, SCALE_H);
                    return new FractionRect(
                            Math.min(preview.getLeft(), REF_LEFT),
                            Math.min(preview.getTop(), REF_TOP),
                            Math.max(preview.getRight(), REF_LEFT + REF_W),
                            Math.max(preview.getBottom(), REF_TOP + REF_H));
                case "SIDE":
                    // Width is 0.72 + 2 × 0.09 = 0.90.
                    return centred(SIDE_W + 2f * SIDE_SKEW_FRACTION, SIDE_H);
                case "CLOSE_UP":
                    // Height is scaled by the aspect ratio so the frame is square in pixels; on a
                    // 1080×1920 preview it is 0.72 wide and 0.405 tall.
                    return centred(CLOSE_RADIUS * 2f, (CLOSE_RADIUS * 2f * previewWidthPx) / previewHeightPx);
                default:
                    break;
            }
        }
        return centred(FRONT_W, FRONT_H);
    }

    /** A box of ([width], [height]) fractions centred in the preview. */
    private final FractionRect centred(float width, float height) {
        final float w = kotlin.ranges.RangesKt.coerceIn(width, 0f, 1f);
        final float h = kotlin.ranges.RangesKt.coerceIn(height, 0f, 1f);
        // Left and right are (1 − w)/2 and (1 + w)/2, so the box is symmetric; w 0.78 gives
        // 0.11..0.89.
        final float left = (1f - w) / 2f;
        final float top = (1f - h) / 2f;
        return new FractionRect(left, top, (w + 1f) / 2f, (h + 1f) / 2f);
    }

    /** The starting crop for a shutter: [frame] grown by [CROP_MARGIN] per side. */
    public final FractionRect cropStart(String kind, float previewWidthPx, float previewHeightPx) {
        return frame(kind, previewWidthPx, previewHeightPx).expanded(CROP_MARGIN);
    }

    /** SIDE guide size. */
    public static final float SIDE_W = 0.72f;
    public static final float SIDE_H = 0.36f;

    /** SIDE skew, in dp. */
    public static final float SIDE_SKEW_DP = 36f;
    /** SIDE skew as a fraction; widens the SIDE frame on each side. */
    private static final float SIDE_SKEW_FRACTION = 0.09f;

    /** FRONT guide size; also the default frame. */
    public static final float FRONT_W = 0.78f;
    public static final float FRONT_H = 0.44f;

    /** SCALE guide size. */
    public static final float SCALE_W = 0.55f;
    public static final float SCALE_H = 0.30f;

    /** The SCALE reference rect, in preview fractions. */
    public static final float REF_LEFT = 0.62f;
    public static final float REF_TOP = 0.67f;
    public static final float REF_W = 0.30f;
    public static final float REF_H = 0.12f;
}
