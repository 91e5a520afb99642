/*
 * Sets defaultScale to 2 during class initialization, after building keyframes that hold 1.0 from
 * 0 to 499 and 0.0 from 500 to 999, each with the standard easing.
 */
package app.compose2;

public abstract class ShadowDefaults {
    public static final float defaultScale;

    static {
        animation.Keyframes easing = animation.Easing.LINEAR;
        animation.Keyframes keyframes = new animation.Keyframes();
        keyframes.put(0, new motion.KeyframeValue(1.0F, motion.Easings.standard));
        keyframes.put(499, new motion.KeyframeValue(1.0F, motion.Easings.standard));
        keyframes.put(500, new motion.KeyframeValue(0.0F, motion.Easings.standard));
        keyframes.put(999, new motion.KeyframeValue(0.0F, motion.Easings.standard));
        defaultScale = 2;
    }
}
