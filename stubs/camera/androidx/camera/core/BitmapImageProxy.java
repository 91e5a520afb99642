/*
 * Stand-in for CameraX (androidx.camera), which cannot be had here: Google's Maven repository is not
 * reachable and Maven Central does not carry it. Only the members the app calls; the camera hands the
 * app frames made from an image file (StandInFrames), so capture flows run under Robolectric.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import java.nio.ByteBuffer;

/** A frame of the stand-in camera: a bitmap, with its luma as plane 0. */
final class BitmapImageProxy implements ImageProxy {
    private final Bitmap bitmap;
    private final PlaneProxy[] planes;

    BitmapImageProxy(Bitmap bitmap) {
        this.bitmap = bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] luma = new byte[w * h];
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            luma[i] = (byte) ((((p >> 16) & 0xff) * 77 + ((p >> 8) & 0xff) * 150 + (p & 0xff) * 29) >> 8);
        }
        ByteBuffer buffer = ByteBuffer.wrap(luma);
        planes = new PlaneProxy[] {
            new PlaneProxy() {
                @Override public int getRowStride() { return w; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            }
        };
    }

    @Override public PlaneProxy[] getPlanes() { return planes; }
    @Override public int getWidth() { return bitmap.getWidth(); }
    @Override public int getHeight() { return bitmap.getHeight(); }
    @Override public Bitmap toBitmap() { return bitmap; }
    @Override public void close() {}
}
