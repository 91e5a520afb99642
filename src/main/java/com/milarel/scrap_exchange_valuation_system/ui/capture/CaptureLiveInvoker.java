/*
 * Stores the arguments for either LiveCameraKt.recomposePreviewFrameSampler or
 * LearnVisualsKt.onImpactButtonAdapter, and replays them through a two-argument invoke taking a
 * c2.n_2 and a boxed int. The three Object slots are reused with different types per variant. For
 * that reason invoke casts them according to the variant the constructor fixed.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnVisualsKt;

import java.util.concurrent.Executor;

/** Recomposition callback for the live frame sampler or a learn visual; [variant] picks the target. */
public final class CaptureLiveInvoker implements zd.e_2 {
    public final int variant;
    /**
     * first, second and third hold r0.j_2, FrameQualityAnalyzer and Executor for variant 0, and a
     * String, b3.f_2 and zd.a_2 for variant 1.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final long millis;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public CaptureLiveInvoker(r0.j_2 frameSource, boolean enabled, FrameQualityAnalyzer analyzer, Executor executor, long heldMillis, int activateAfterMs, int releaseAfterMs) {
        variant = 0;
        first = frameSource;
        this.enabled = enabled;
        second = analyzer;
        third = executor;
        millis = heldMillis;
        changed = activateAfterMs;
        defaults = releaseAfterMs;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    r0.j_2 frameSource = (r0.j_2) first;
                    FrameQualityAnalyzer analyzer = (FrameQualityAnalyzer) second;
                    Executor executor = (Executor) third;
                    c2.n_2 composer = (c2.n_2) composerObj;
                    int changedValue = (Integer) changedObj;
                    // The sampler takes the boolean before the analyzer and the long after the
                    // executor, mirroring this constructor's parameter order.
                    return LiveCameraKt.recomposePreviewFrameSampler(frameSource, enabled, analyzer, executor, millis, changed, defaults, composer, changedValue);
                }
            default:
                {
                    String source = (String) first;
                    b3.f_2 helper = (b3.f_2) second;
                    zd.a_2 provider = (zd.a_2) third;
                    c2.n_2 composer = (c2.n_2) composerObj;
                    int changedValue = (Integer) changedObj;
                    // Here the long comes before the boolean, the reverse of the sampler call,
                    // again matching the second constructor's order.
                    return LearnVisualsKt.onImpactButtonAdapter(source, helper, provider, millis, enabled, changed, defaults, composer, changedValue);
                }
        }
    }

    public CaptureLiveInvoker(String source, b3.f_2 helper, zd.a_2 provider, long timeoutMs, boolean enabled, int changedFlags, int defaultFlags) {
        variant = 1;
        first = source;
        second = helper;
        third = provider;
        millis = timeoutMs;
        this.enabled = enabled;
        changed = changedFlags;
        defaults = defaultFlags;
    }
}
