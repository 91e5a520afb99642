/*
 * Stand-in for CameraX (androidx.camera), which cannot be had here: Google's Maven repository is not
 * reachable and Maven Central does not carry it. Only the members the app calls; the camera hands the
 * app frames made from an image file (StandInFrames), so capture flows run under Robolectric.
 */
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.StandInFrames;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCaseGroup;
import androidx.lifecycle.LifecycleOwner;
import java.util.Arrays;
import java.util.concurrent.Executor;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private ProcessCameraProvider() {}

    /**
     * The real method returns Guava's ListenableFuture, which is not on this build's compile class
     * path; this future has the two members the app calls, and is done at once.
     */
    public static final class ProviderFuture {
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        public ProcessCameraProvider get() {
            return INSTANCE;
        }
    }

    public static ProviderFuture getInstance(Context context) {
        return new ProviderFuture();
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        StandInFrames.bound(Arrays.asList(useCases));
        return camera();
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCaseGroup group) {
        StandInFrames.bound(group.getUseCases());
        return camera();
    }

    public void unbindAll() {
    }

    private static Camera camera() {
        CameraControl control = new CameraControl() {};
        return () -> control;
    }
}
