/*
 * Stand-in for CameraX (androidx.camera), which cannot be had here: Google's Maven repository is not
 * reachable and Maven Central does not carry it. Only the members the app calls; the camera hands the
 * app frames made from an image file (StandInFrames), so capture flows run under Robolectric.
 */
package androidx.camera.core.resolutionselector;

import android.util.Size;

public final class ResolutionStrategy {
    public static final int FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER = 1;

    public ResolutionStrategy(Size boundSize, int fallbackRule) {
    }
}
