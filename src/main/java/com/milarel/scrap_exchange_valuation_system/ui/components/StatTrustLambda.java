/*
 * Captures the six arguments shared by a stat tile, a state view and a centered trust message so
 * that invoke can call one of them again with a composer and changed value. All three targets take
 * model, title, subtitle, caption, action and content in that order. The fields are therefore
 * typed and need no casts; only the constructors differ.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import app.callbacks2.n_2;
import com.milarel.scrap_exchange_valuation_system.ui.trust.TrustComponentsKt;
import o2.r_2;
import zd.a_2;
import zd.e_2;

/** Recompose callback; {@code variant} selects the stat tile, state view or trust component. */
public final class StatTrustLambda implements e_2 {
    public final a_2 action;
    public final String caption;
    public final int changedFlags;
    public final r_2 content;
    public final int defaultChangedFlags;
    public final b3.f_2 model;
    public final String subtitle;
    public final String title;
    public final int variant;

    /**
     * Told apart from the other constructors only by parameter order: model, title and content
     * first, then subtitle, caption and action. This order sets variant 1, the state view.
     */
    public StatTrustLambda(b3.f_2 model, String title, r_2 content, String subtitle, String caption, a_2 action, int changedFlags, int defaultChangedFlags) {
        this.variant = 1;
        this.model = model;
        this.title = title;
        this.content = content;
        this.subtitle = subtitle;
        this.caption = caption;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    /**
     * Putting content last, after action, sets variant 2, which the default branch serves with the
     * centered message.
     */
    public StatTrustLambda(b3.f_2 model, String title, String subtitle, String caption, a_2 action, r_2 content, int changedFlags, int defaultChangedFlags) {
        this.variant = 2;
        this.model = model;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.action = action;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    /**
     * Title-first order sets variant 0, the stat tile; model comes fifth here but is still passed
     * first in invoke.
     */
    public StatTrustLambda(String title, String subtitle, r_2 content, String caption, b3.f_2 model, a_2 action, int changedFlags, int defaultChangedFlags) {
        this.variant = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.caption = caption;
        this.model = model;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0: {
                return StatTileKt.statTileRecompose(this.model, this.title, this.subtitle, this.caption, this.action, this.content, this.changedFlags, this.defaultChangedFlags, (n_2)composer, ((Integer)changed).intValue());
            }
            case 1: {
                return StateViewsKt.stateViewRecompose(this.model, this.title, this.subtitle, this.caption, this.action, this.content, this.changedFlags, this.defaultChangedFlags, (n_2)composer, ((Integer)changed).intValue());
            }
            default: {
                break;
            }
        }
        return TrustComponentsKt.centeredMessageRecompose(this.model, this.title, this.subtitle, this.caption, this.action, this.content, this.changedFlags, this.defaultChangedFlags, (n_2)composer, ((Integer)changed).intValue());
    }
}
