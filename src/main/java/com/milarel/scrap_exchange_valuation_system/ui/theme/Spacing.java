package com.milarel.scrap_exchange_valuation_system.ui.theme;

/**
 * Spacing scale, in dp:
 *
 *  * 4 (xs)
 *  * 8 (sm)
 *  * 12 (md)
 *  * 16 (lg) — also used for screen, card and section spacing.
 *  * 24 (xl)
 *  * 32 (xxl)
 */
public final class Spacing {
    public static final int $stable = 0;
    public static final Spacing INSTANCE = new Spacing();
    private static final float xs;
    private static final float sm;
    private static final float md;
    private static final float lg;
    private static final float xl;
    private static final float xxl;
    private static final float screen;
    private static final float card;
    private static final float section;

    static {
        // Each value must be assigned before a later line reads it. Moving lg below screen would
        // not compile.
        xs = 4;
        sm = 8;
        md = 12;
        lg = 16;
        xl = 24;
        xxl = 32;
        // screen, card and section each copy the value before them, so all three equal lg, which
        // is 16. Editing lg moves all four together.
        screen = lg;
        card = screen;
        section = card;
    }
    
    private Spacing() {
        super();
    }
    
    public final float getCard_D9Ej5fM() {
        return card;
    }
    
    public final float getLg_D9Ej5fM() {
        return lg;
    }
    
    public final float getMd_D9Ej5fM() {
        return md;
    }
    
    public final float getScreen_D9Ej5fM() {
        return screen;
    }
    
    public final float getSection_D9Ej5fM() {
        return section;
    }
    
    public final float getSm_D9Ej5fM() {
        return sm;
    }
    
    public final float getXl_D9Ej5fM() {
        return xl;
    }
    
    public final float getXs_D9Ej5fM() {
        return xs;
    }
    
    public final float getXxl_D9Ej5fM() {
        return xxl;
    }
}
