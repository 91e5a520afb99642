/*
 * Stand-in for CameraX (androidx.camera), which cannot be had here: Google's Maven repository is not
 * reachable and Maven Central does not carry it. Only the members the app calls; the camera hands the
 * app frames made from an image file (StandInFrames), so capture flows run under Robolectric.
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.StandInFrames;
import androidx.camera.core.ViewPort;

public class PreviewView extends FrameLayout {
    public enum ImplementationMode { PERFORMANCE, COMPATIBLE }

    private ImplementationMode implementationMode = ImplementationMode.PERFORMANCE;
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {};
    private final MeteringPointFactory meteringPointFactory = new MeteringPointFactory();

    public PreviewView(Context context) {
        super(context);
    }

    public ImplementationMode getImplementationMode() { return implementationMode; }

    public void setImplementationMode(ImplementationMode mode) { this.implementationMode = mode; }

    public Preview.SurfaceProvider getSurfaceProvider() { return surfaceProvider; }

    public MeteringPointFactory getMeteringPointFactory() { return meteringPointFactory; }

    /** What the stand-in camera shows: its frame. */
    public Bitmap getBitmap() { return StandInFrames.frame(); }

    /** The stand-in camera crops nothing. */
    public ViewPort getViewPort(int targetRotation) { return null; }
}
