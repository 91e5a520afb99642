/*
 * Supplies the pickup screens' palette as a singleton whose getters each return a color as a long.
 * Each getter casts its c2.n_2 argument to c2.u_2, calls d0 with a constant, reads one value, then
 * calls r(false) before returning it. Most colors come from a field of the s1 object that
 * composer2.k(u1.a) yields. Border, success and warning come instead from
 * ThemeKt.getExtendedColors called with h5_2.a.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeKt;

import y1.h5_2;
import y1.s1;
import y1.u1;

public final class PickupColors {
    public static final int $stable = 0;

    /**
     * The only instance, since the constructor is private; callers reach the getters through
     * PickupColors.INSTANCE.
     */
    public static final PickupColors INSTANCE = new PickupColors();

    private PickupColors() {}

    /**
     * Every getter brackets its single lookup between d0 and r(false), each passing a constant
     * that no other getter uses.
     */
    public final long getSurface(c2.n_2 composer, int changed) {
        c2.u_2 composer2 = (c2.u_2) composer;
        composer2.d0(1377486736);

        long color = ((s1) composer2.k(u1.a)).p;

        composer2.r(false);

        return color;
    }

    public final long getSurfaceRaised(c2.n_2 composer, int changed) {
        c2.u_2 composer2 = (c2.u_2) composer;
        composer2.d0(-401006464);

        long color = ((s1) composer2.k(u1.a)).G;

        composer2.r(false);

        return color;
    }

    public final long getBackground(c2.n_2 composer, int changed) {
        c2.u_2 composer2 = (c2.u_2) composer;
        composer2.d0(-659350494);

        long color = ((s1) composer2.k(u1.a)).n;

        composer2.r(false);

        return color;
    }

    public final long getBorder(c2.n_2 composer, int changed) {
        c2.u_2 composer2 = (c2.u_2) composer;
        composer2.d0(487261538);

        // Reads the hairline value from the extended color set rather than from s1, passing
        // composer2 and 0.
        long color = ThemeKt.getExtendedColors(h5_2.a,
                composer2, 0).getHairline_0d7_KjU();

        composer2.r(false);

        return color;
    }

    public final long getTextPrimary(c2.n_2 composer, int changed) {
        c2.u_2 composer2 = (c2.u_2) composer;
        composer2.d0(1464109024);

        long color = ((s1) composer2.k(u1.a)).q;

        composer2.r(false);

        return color;
    }

    public final long getTextSecondary(c2.n_2 composer, int changed) {
        c2.u_2 composer2 = (c2.u_2) composer;
        composer2.d0(-1781855868);

        long color = ((s1) composer2.k(u1.a)).s;

        composer2.r(false);

        return color;
    }

    /**
     * getBrand and getInfo both read field a of the same s1, so for the same s1 they return the
     * same color.
     */
    public final long getBrand(c2.n_2 composer, int changed) {
        c2.u_2 composer2 = (c2.u_2) composer;
        composer2.d0(1770936836);

        long color = ((s1) composer2.k(u1.a)).a;

        composer2.r(false);

        return color;
    }

    public final long getSuccess(c2.n_2 composer, int changed) {
        c2.u_2 composer2 = (c2.u_2) composer;
        composer2.d0(-1785590980);

        long color = ThemeKt.getExtendedColors(h5_2.a,
                composer2, 0).getSuccess_0d7_KjU();

        composer2.r(false);

        return color;
    }

    public final long getWarning(c2.n_2 composer, int changed) {
        c2.u_2 composer2 = (c2.u_2) composer;
        composer2.d0(-1463113234);

        long color = ThemeKt.getExtendedColors(h5_2.a,
                composer2, 0).getWarning_0d7_KjU();

        composer2.r(false);

        return color;
    }

    /**
     * Unlike getSuccess and getWarning, danger comes from s1 field w, not from the extended
     * colors.
     */
    public final long getDanger(c2.n_2 composer, int changed) {
        c2.u_2 composer2 = (c2.u_2) composer;
        composer2.d0(2089363330);

        long color = ((s1) composer2.k(u1.a)).w;

        composer2.r(false);

        return color;
    }

    public final long getInfo(c2.n_2 composer, int changed) {
        c2.u_2 composer2 = (c2.u_2) composer;
        composer2.d0(1674317474);

        long color = ((s1) composer2.k(u1.a)).a;

        composer2.r(false);

        return color;
    }
}
