package app.anim;

import animation.BaseAnimationSpec;

/**
 * Subtype of BaseAnimationSpec that adds no methods.
 */
public interface TweenSpec extends BaseAnimationSpec {
}
