/*
 * Provides the platform scroll friction, read once when the class loads, and a composition helper
 * that caches a ScrollFlingState built on a FlingDecay for the current density.
 */
package app.anim;

import android.view.ViewConfiguration;

import animation.ScrollFlingState;

import fling.FlingDecay;

import platform.CompositionKeys;

import runtime.ColorsLocal;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;

import unit.DensityHolder;

public abstract class ScrollDefaults {
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();

    // Remembers a decay spec for the current density and recreates it when the density changes
    public static final ScrollFlingState rememberFlingState(Composer m) {
        ColorsLocal local = CompositionKeys.localDensity;
        ComposerImpl composer = (ComposerImpl) m;
        DensityHolder h = (DensityHolder) composer.consume(local);
        // changed is evaluated on every call, before the cache is read.
        boolean changed = composer.changed(h.getDensity());
        Object t = composer.rememberedValue();
        // EMPTY marks a slot with nothing remembered yet, so the first call at this position
        // always builds a state.
        if (changed || t == ComposerCompanion.EMPTY) {
            FlingDecay decay = new FlingDecay(h);
            t = new ScrollFlingState(decay);
            composer.updateRememberedValue(t);
        }
        return (ScrollFlingState) t;
    }
}
