/*
 * Captures a badge list, an o2.r_2 value, an enabled flag and two flag ints so that invoke can
 * call a user badges function again with a composer and changed value. The caller chooses variant:
 * 0 reaches invokeUserBadges and every other value invokeUserBadgesRestart.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import app.callbacks2.n_2;
import java.util.List;
import o2.r_2;
import zd.e_2;

public final class UserBadgesLambda implements e_2 {
    public final List badges;
    public final int changedFlags;
    public final r_2 content;
    public final int defaultChangedFlags;
    public final boolean enabled;
    public final int variant;

    public UserBadgesLambda(List badges, r_2 content, boolean enabled, int changedFlags, int defaultChangedFlags, int variant) {
        this.variant = variant;
        this.badges = badges;
        this.content = content;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            default: {
                return UserBadgesKt.invokeUserBadgesRestart(this.badges, this.content, this.enabled, this.changedFlags, this.defaultChangedFlags, (n_2)composer, ((Integer)changed).intValue());
            }
            // Variant 0 leaves the switch and reaches the invokeUserBadges call below.
            case 0: 
        }
        return UserBadgesKt.invokeUserBadges(this.badges, this.content, this.enabled, this.changedFlags, this.defaultChangedFlags, (n_2)composer, ((Integer)changed).intValue());
    }
}
