/*
 * Applies a single argument to the stored j1_2 tile: kind 0 passes a v2.b0_2 value to
 * applyTileGraphics, kind 1 sets a float scale, and any other kind sets a float alpha.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import app.callbacks2.j1_2;

import zd.c_2;

public final class PhotoTileAnimator implements c_2 {

    public final j1_2 tile;
    public final int kind;

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                return CreateListingScreenKt.applyTileGraphics(tile, (v2.b0_2) p0);

            case 1:
                // Kind 1 and the default both unbox the argument to float, so anything other than
                // a Float throws ClassCastException.
                return CreateListingScreenKt.setTileScale(tile, (float) p0);

            default:
                return CreateListingScreenKt.setTileAlpha(tile, (float) p0);
        }
    }

    public PhotoTileAnimator(j1_2 tile, int kind) {

        this.kind = kind;
        this.tile = tile;
    }
}
