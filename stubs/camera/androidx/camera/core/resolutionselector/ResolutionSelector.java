/*
 * Stand-in for CameraX (androidx.camera), which cannot be had here: Google's Maven repository is not
 * reachable and Maven Central does not carry it. Only the members the app calls; the camera hands the
 * app frames made from an image file (StandInFrames), so capture flows run under Robolectric.
 */
package androidx.camera.core.resolutionselector;

public final class ResolutionSelector {
    ResolutionSelector() {}

    public static final class Builder {
        public Builder setResolutionStrategy(ResolutionStrategy strategy) {
            return this;
        }

        public ResolutionSelector build() {
            return new ResolutionSelector();
        }
    }
}
