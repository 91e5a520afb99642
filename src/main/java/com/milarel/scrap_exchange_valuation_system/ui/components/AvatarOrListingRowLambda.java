/*
 * Packages the arguments for one of two rendering calls and runs it later through a two-argument
 * invoke, where kind picks between AvatarKt.Avatar and ListingRowKt.renderListingThumbnail; both
 * calls receive the same six stored values in the same order, followed by the two invoke
 * arguments.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import k2.r_2;

import ld.e_2;

import y1.m_2;

public final class AvatarOrListingRowLambda implements e_2 {
    // 0 draws the avatar, anything else the listing row thumbnail
    public final int kind;
    public final String title;
    public final String subtitle;
    public final r_2 icon;
    public final float size;
    public final int color;
    public final int flags;
    /**
     * The first argument is cast to m_2 and the second unboxed from Integer, so a null or
     * non-Integer second argument throws before either call runs.
     */
    @Override public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                m_2 composer = (m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return AvatarKt.Avatar(title, subtitle, icon, size, color, flags, composer, changed);
            }
            default: {
                m_2 composer = (m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ListingRowKt.renderListingThumbnail(title, subtitle, icon, size, color, flags, composer, changed);
            }
        }
    }


public AvatarOrListingRowLambda(String title, String subtitle, r_2 icon, float size, int color, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.size = size;
        this.color = color;
        this.flags = flags;
    }
}
