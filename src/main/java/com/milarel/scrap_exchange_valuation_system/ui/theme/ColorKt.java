package com.milarel.scrap_exchange_valuation_system.ui.theme;

import v2.ColorUtils;

/**
 * Colour constants for the theme, each built once at class load from an ARGB value written in
 * decimal. Every literal is larger than 2147483647, the largest int, so the L suffix is required
 * and the file would not compile without it. The getters return the stored long unchanged, so
 * every caller sees the same value.
 */
public final class ColorKt {
    /**
     * Teal ramp, declared in rising order from 50 to 900 with no steps missing.
     */
    private static final long Teal50 = ColorUtils.fromArgb(4293326580L);
    private static final long Teal100 = ColorUtils.fromArgb(4290964454L);
    private static final long Teal200 = ColorUtils.fromArgb(4287617488L);
    private static final long Teal300 = ColorUtils.fromArgb(4284270008L);
    private static final long Teal400 = ColorUtils.fromArgb(4281315489L);
    private static final long Teal500 = ColorUtils.fromArgb(4279212942L);
    private static final long Teal600 = ColorUtils.fromArgb(4279009397L);
    private static final long Teal700 = ColorUtils.fromArgb(4278871645L);
    private static final long Teal800 = ColorUtils.fromArgb(4278734150L);
    private static final long Teal900 = ColorUtils.fromArgb(4278596912L);
    /**
     * Slate ramp runs 0, then 50, then 100 to 900, and ends at 950. Slate0 is the only shade in
     * this file numbered 0.
     */
    private static final long Slate0 = ColorUtils.fromArgb(4294967295L);
    private static final long Slate50 = ColorUtils.fromArgb(4294507260L);
    private static final long Slate100 = ColorUtils.fromArgb(4294047225L);
    private static final long Slate200 = ColorUtils.fromArgb(4293060848L);
    private static final long Slate300 = ColorUtils.fromArgb(4291548641L);
    private static final long Slate400 = ColorUtils.fromArgb(4287931320L);
    private static final long Slate500 = ColorUtils.fromArgb(4284773515L);
    private static final long Slate600 = ColorUtils.fromArgb(4282865001L);
    private static final long Slate700 = ColorUtils.fromArgb(4281549141L);
    private static final long Slate800 = ColorUtils.fromArgb(4280166715L);
    private static final long Slate900 = ColorUtils.fromArgb(4279179050L);
    private static final long Slate950 = ColorUtils.fromArgb(4278915616L);
    /**
     * Graphite ramp is declared from 950 down to 100, the reverse of Teal and Slate. It adds the
     * half steps 850 and 750 between 900 and 700. The getters below are sorted by name, so their
     * order does not follow this declaration order.
     */
    private static final long Graphite950 = ColorUtils.fromArgb(4278914574L);
    private static final long Graphite900 = ColorUtils.fromArgb(4279309589L);
    private static final long Graphite850 = ColorUtils.fromArgb(4279638811L);
    private static final long Graphite800 = ColorUtils.fromArgb(4280033825L);
    private static final long Graphite750 = ColorUtils.fromArgb(4280494633L);
    private static final long Graphite700 = ColorUtils.fromArgb(4281021234L);
    private static final long Graphite600 = ColorUtils.fromArgb(4282008642L);
    private static final long Graphite500 = ColorUtils.fromArgb(4284903791L);
    private static final long Graphite400 = ColorUtils.fromArgb(4287535511L);
    private static final long Graphite300 = ColorUtils.fromArgb(4290232509L);
    private static final long Graphite200 = ColorUtils.fromArgb(4292205786L);
    private static final long Graphite100 = ColorUtils.fromArgb(4293323753L);
    /**
     * Has no step number, so look it up by name rather than by its place in the Graphite ramp.
     */
    private static final long GraphiteHairline = ColorUtils.fromArgb(4280165668L);
    /**
     * The Dark-suffixed colours come in sets that share a hue prefix: a base colour, a Container
     * and an OnContainer. Teal also has Strong and Ink. The names pair the members of a set, so
     * change them together.
     */
    private static final long TealDark = ColorUtils.fromArgb(4283610021L);
    private static final long TealDarkStrong = ColorUtils.fromArgb(4286565311L);
    private static final long TealDarkContainer = ColorUtils.fromArgb(4279382060L);
    private static final long TealDarkOnContainer = ColorUtils.fromArgb(4289257173L);
    private static final long TealDarkInk = ColorUtils.fromArgb(4278395165L);
    private static final long GreenDark = ColorUtils.fromArgb(4284727438L);
    private static final long GreenDarkContainer = ColorUtils.fromArgb(4279382047L);
    private static final long GreenDarkOnContainer = ColorUtils.fromArgb(4290635211L);
    private static final long AmberDark = ColorUtils.fromArgb(4292914256L);
    private static final long AmberDarkContainer = ColorUtils.fromArgb(4281739794L);
    private static final long AmberDarkOnContainer = ColorUtils.fromArgb(4294039974L);
    private static final long RedDark = ColorUtils.fromArgb(4293690489L);
    private static final long RedDarkContainer = ColorUtils.fromArgb(4281997333L);
    private static final long RedDarkOnContainer = ColorUtils.fromArgb(4294363330L);
    /**
     * Green, Amber and Red have only five steps each, not the full 50 to 900 range. Green and
     * Amber use 100, 200, 400, 700 and 900. Red uses 600 where the others use 700, so there is no
     * getRed700.
     */
    private static final long Green100 = ColorUtils.fromArgb(4292672743L);
    private static final long Green200 = ColorUtils.fromArgb(4290508752L);
    private static final long Green400 = ColorUtils.fromArgb(4283096704L);
    private static final long Green700 = ColorUtils.fromArgb(4279599165L);
    private static final long Green900 = ColorUtils.fromArgb(4279522093L);
    private static final long Amber100 = ColorUtils.fromArgb(4294898631L);
    private static final long Amber200 = ColorUtils.fromArgb(4294829706L);
    private static final long Amber400 = ColorUtils.fromArgb(4294688548L);
    private static final long Amber700 = ColorUtils.fromArgb(4290007817L);
    private static final long Amber900 = ColorUtils.fromArgb(4286067983L);
    private static final long Red100 = ColorUtils.fromArgb(4294894306L);
    private static final long Red200 = ColorUtils.fromArgb(4294888138L);
    private static final long Red400 = ColorUtils.fromArgb(4294472049L);
    private static final long Red600 = ColorUtils.fromArgb(4292617766L);
    private static final long Red900 = ColorUtils.fromArgb(4286520605L);
    
    /**
     * Getters are ordered alphabetically by name, not by ramp step. For example, getSlate50 comes
     * after getSlate400, and getTeal50 comes after getTeal400.
     */
    public static final long getAmber100() {
        return Amber100;
    }
    
    public static final long getAmber200() {
        return Amber200;
    }
    
    public static final long getAmber400() {
        return Amber400;
    }
    
    public static final long getAmber700() {
        return Amber700;
    }
    
    public static final long getAmber900() {
        return Amber900;
    }
    
    public static final long getAmberDark() {
        return AmberDark;
    }
    
    public static final long getAmberDarkContainer() {
        return AmberDarkContainer;
    }
    
    public static final long getAmberDarkOnContainer() {
        return AmberDarkOnContainer;
    }
    
    public static final long getGraphite100() {
        return Graphite100;
    }
    
    public static final long getGraphite200() {
        return Graphite200;
    }
    
    public static final long getGraphite300() {
        return Graphite300;
    }
    
    public static final long getGraphite400() {
        return Graphite400;
    }
    
    public static final long getGraphite500() {
        return Graphite500;
    }
    
    public static final long getGraphite600() {
        return Graphite600;
    }
    
    public static final long getGraphite700() {
        return Graphite700;
    }
    
    public static final long getGraphite750() {
        return Graphite750;
    }
    
    public static final long getGraphite800() {
        return Graphite800;
    }
    
    public static final long getGraphite850() {
        return Graphite850;
    }
    
    public static final long getGraphite900() {
        return Graphite900;
    }
    
    public static final long getGraphite950() {
        return Graphite950;
    }
    
    public static final long getGraphiteHairline() {
        return GraphiteHairline;
    }
    
    public static final long getGreen100() {
        return Green100;
    }
    
    public static final long getGreen200() {
        return Green200;
    }
    
    public static final long getGreen400() {
        return Green400;
    }
    
    public static final long getGreen700() {
        return Green700;
    }
    
    public static final long getGreen900() {
        return Green900;
    }
    
    public static final long getGreenDark() {
        return GreenDark;
    }
    
    public static final long getGreenDarkContainer() {
        return GreenDarkContainer;
    }
    
    public static final long getGreenDarkOnContainer() {
        return GreenDarkOnContainer;
    }
    
    public static final long getRed100() {
        return Red100;
    }
    
    public static final long getRed200() {
        return Red200;
    }
    
    public static final long getRed400() {
        return Red400;
    }
    
    public static final long getRed600() {
        return Red600;
    }
    
    public static final long getRed900() {
        return Red900;
    }
    
    public static final long getRedDark() {
        return RedDark;
    }
    
    public static final long getRedDarkContainer() {
        return RedDarkContainer;
    }
    
    public static final long getRedDarkOnContainer() {
        return RedDarkOnContainer;
    }
    
    public static final long getSlate0() {
        return Slate0;
    }
    
    public static final long getSlate100() {
        return Slate100;
    }
    
    public static final long getSlate200() {
        return Slate200;
    }
    
    public static final long getSlate300() {
        return Slate300;
    }
    
    public static final long getSlate400() {
        return Slate400;
    }
    
    public static final long getSlate50() {
        return Slate50;
    }
    
    public static final long getSlate500() {
        return Slate500;
    }
    
    public static final long getSlate600() {
        return Slate600;
    }
    
    public static final long getSlate700() {
        return Slate700;
    }
    
    public static final long getSlate800() {
        return Slate800;
    }
    
    public static final long getSlate900() {
        return Slate900;
    }
    
    public static final long getSlate950() {
        return Slate950;
    }
    
    public static final long getTeal100() {
        return Teal100;
    }
    
    public static final long getTeal200() {
        return Teal200;
    }
    
    public static final long getTeal300() {
        return Teal300;
    }
    
    public static final long getTeal400() {
        return Teal400;
    }
    
    public static final long getTeal50() {
        return Teal50;
    }
    
    public static final long getTeal500() {
        return Teal500;
    }
    
    public static final long getTeal600() {
        return Teal600;
    }
    
    public static final long getTeal700() {
        return Teal700;
    }
    
    public static final long getTeal800() {
        return Teal800;
    }
    
    public static final long getTeal900() {
        return Teal900;
    }
    
    public static final long getTealDark() {
        return TealDark;
    }
    
    public static final long getTealDarkContainer() {
        return TealDarkContainer;
    }
    
    public static final long getTealDarkInk() {
        return TealDarkInk;
    }
    
    public static final long getTealDarkOnContainer() {
        return TealDarkOnContainer;
    }
    
    public static final long getTealDarkStrong() {
        return TealDarkStrong;
    }
}
