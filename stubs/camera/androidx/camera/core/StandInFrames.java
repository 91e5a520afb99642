/*
 * Stand-in for CameraX (androidx.camera), which cannot be had here: Google's Maven repository is not
 * reachable and Maven Central does not carry it. Only the members the app calls; the camera hands the
 * app frames made from an image file (StandInFrames), so capture flows run under Robolectric.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The stand-in camera's picture: the image file named by -Dstandin.camera.image, else a solid test image. */
public final class StandInFrames {
    private StandInFrames() {}

    public static Bitmap frame() {
        String path = System.getProperty("standin.camera.image");
        if (path != null && new File(path).isFile()) {
            Bitmap decoded = BitmapFactory.decodeFile(path);
            if (decoded != null) return decoded;
        }
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(150, 120, 90));
        return bitmap;
    }

    /** Called by the stand-in camera provider when use cases are bound: each analysis gets a frame. */
    public static void bound(Iterable<? extends UseCase> useCases) {
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis) ((ImageAnalysis) useCase).deliverFrame();
        }
    }

    /** Writes the frame as a JPEG to [file]. */
    static void writeJpeg(File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            frame().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
