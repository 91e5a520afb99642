/*
 * Stores the text, icon and style of a titled block. When invoked with a composer and a changed
 * value, it re-renders either the activity hub's empty state or a section header from them. Both
 * constructors fill the same seven fields and differ only in parameter order and the variant they
 * fix, so choosing a constructor chooses the renderer.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeaderKt;

public final class SectionScreenLambda implements ld.e_2 {
    // 0 renders the activity hub's empty state, anything else the section header.
    public final int variant;
    public final String title;
    public final String subtitle;
    public final String caption;
    public final ld.a_2 icon;
    public final k2.r_2 style;
    public final int changedFlags;
    /**
     * A second flags value passed beside changedFlags to both renderers; this class never alters
     * either value.
     */
    public final int extraFlags;

    /**
     * Fixes variant 0. The third parameter, additionalInfo, is stored as caption.
     */
    public SectionScreenLambda(String title, String subtitle, String additionalInfo, ld.a_2 icon, k2.r_2 style, int changedFlags, int updatedChanged) {
        this.variant = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = additionalInfo;
        this.icon = icon;
        this.style = style;
        this.changedFlags = changedFlags;
        this.extraFlags = updatedChanged;
    }

    /**
     * Fixes variant 1 and takes the style second, unlike the first constructor. On invoke, both
     * variants pass style in the same position.
     */
    public SectionScreenLambda(String title, k2.r_2 style, String subtitle, String caption, ld.a_2 icon, int changedFlags, int extraFlags) {
        this.variant = 1;
        this.title = title;
        this.style = style;
        this.subtitle = subtitle;
        this.caption = caption;
        this.icon = icon;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                // The stored flags and the incoming changed value are forwarded as they are;
                // neither branch combines or adjusts them.
                return ActivityHubScreenKt.rerenderNothingYet(this.title, this.subtitle, this.caption, this.icon, this.style, this.changedFlags, this.extraFlags, (y1.m_2) composer, (Integer) changed);
            default:
                return SectionHeaderKt.rerenderSectionHeader(this.title, this.subtitle, this.caption, this.icon, this.style, this.changedFlags, this.extraFlags, (y1.m_2) composer, (Integer) changed);
        }
    }
}
