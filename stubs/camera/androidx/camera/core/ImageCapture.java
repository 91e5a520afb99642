/*
 * Stand-in for CameraX (androidx.camera), which cannot be had here: Google's Maven repository is not
 * reachable and Maven Central does not carry it. Only the members the app calls; the camera hands the
 * app frames made from an image file (StandInFrames), so capture flows run under Robolectric.
 */
package androidx.camera.core;

import android.net.Uri;
import java.io.File;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int ERROR_FILE_IO = 1;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    private int flashMode = FLASH_MODE_OFF;
    private int targetRotation;

    ImageCapture() {}

    public int getFlashMode() { return flashMode; }

    public void setFlashMode(int flashMode) { this.flashMode = flashMode; }

    public int getTargetRotation() { return targetRotation; }

    public void setTargetRotation(int rotation) { this.targetRotation = rotation; }

    /** Writes the stand-in camera's picture to the output file, then reports on [executor]. */
    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        try {
            StandInFrames.writeJpeg(options.file);
            executor.execute(() -> callback.onImageSaved(new OutputFileResults(Uri.fromFile(options.file))));
        } catch (Exception e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_FILE_IO, "Cannot save the picture", e)));
        }
    }

    public interface OnImageSavedCallback {
        default void onCaptureStarted() {
        }

        default void onCaptureProcessProgressed(int progress) {
        }

        default void onPostviewBitmapAvailable(android.graphics.Bitmap bitmap) {
        }

        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() { return savedUri; }
    }

    public static final class Builder {
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setResolutionSelector(androidx.camera.core.resolutionselector.ResolutionSelector selector) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
