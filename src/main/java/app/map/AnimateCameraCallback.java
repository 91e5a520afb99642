/*
 * Runs a pending camera animation once the map is ready. With a map, it hands owner, map, update,
 * duration and continuation to LocationFailureListener.animateOnMap. On cancel, it resumes the
 * continuation with a CancellationException passed through ba_2.a.
 */
package app.map;

import java.util.concurrent.CancellationException;

import app.core.ba_2;

public final class AnimateCameraCallback implements MapReadyCallback {
  public final je.l_2 continuation;
  public final LocationFailureListener owner;
  public final int durationMs;
  public final kf.w_2 update;

  public AnimateCameraCallback(je.l_2 continuation, LocationFailureListener owner, kf.w_2 update, int durationMs) {
    this.continuation = continuation;
    this.owner = owner;
    this.update = update;
    this.durationMs = durationMs;
  }

  @Override
  public void onMapReady(final oa.a_2 map) {
    if (map == null) {
      // The continuation is resumed before the exception is thrown, so it still receives an
      // outcome when this call fails.
      this.continuation.resumeWith(ba_2.a(new CancellationException("internal error; no GoogleMap available")));

      throw new IllegalStateException("internal error; no GoogleMap available to animate position");
    }
    LocationFailureListener.animateOnMap(this.owner, map, this.update, this.durationMs, this.continuation);
  }

  @Override
  public void onCancel() {
    this.continuation.resumeWith(ba_2.a(new CancellationException("Animation cancelled")));
  }
}
