package com.milarel.scrap_exchange_valuation_system.ui.theme;

/** Fixed component dimensions, in dp. */
public final class Sizes {
    public static final int $stable = 0;
    public static final Sizes INSTANCE = new Sizes();
    private static final float touchTarget;
    private static final float buttonHeight;
    private static final float iconSm;
    private static final float iconMd;
    private static final float iconLg;
    private static final float avatarSm;
    private static final float avatarMd;
    private static final float avatarLg;
    private static final float thumbnail;
    private static final float hairline;

    static {
        // Order matters here: touchTarget must be set before buttonHeight reads it. Reading a
        // blank final before it is assigned would not compile.
        touchTarget = 48;
        // buttonHeight, and avatarMd through it, both copy touchTarget, so changing the 48 resizes
        // all three.
        buttonHeight = touchTarget;
        iconSm = 16;
        iconMd = 20;
        iconLg = 24;
        avatarSm = 32;
        avatarMd = buttonHeight;
        avatarLg = 72;
        thumbnail = 64;
        hairline = 1;
    }
    
    private Sizes() {
        super();
    }
    
    public final float getAvatarLg_D9Ej5fM() {
        return avatarLg;
    }
    
    public final float getAvatarMd_D9Ej5fM() {
        return avatarMd;
    }
    
    public final float getAvatarSm_D9Ej5fM() {
        return avatarSm;
    }
    
    public final float getButtonHeight_D9Ej5fM() {
        return buttonHeight;
    }
    
    public final float getHairline_D9Ej5fM() {
        return hairline;
    }
    
    public final float getIconLg_D9Ej5fM() {
        return iconLg;
    }
    
    public final float getIconMd_D9Ej5fM() {
        return iconMd;
    }
    
    public final float getIconSm_D9Ej5fM() {
        return iconSm;
    }
    
    public final float getThumbnail_D9Ej5fM() {
        return thumbnail;
    }
    
    public final float getTouchTarget_D9Ej5fM() {
        return touchTarget;
    }
}
