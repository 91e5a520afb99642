/*
 * Bundles an animation's target and ConnectionController with a ScrollState seeded from the target
 * value; only spec is non-final and can be swapped after construction.
 */
package app.anim;

import runtime.ScrollState;

public final class AnimationHolder {
    public final AnimationTarget target;
    public final ConnectionController config;
    public final ScrollState value;
    public AnimationSpec spec;

    public AnimationHolder(AnimationTarget animationTarget, ConnectionController converter, float targetValue, AnimationSpec spec) {
        this.target = animationTarget;
        this.config = converter;
        this.value = new ScrollState(targetValue);
        this.spec = spec;
    }
}
