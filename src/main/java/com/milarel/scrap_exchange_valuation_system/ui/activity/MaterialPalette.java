/*
 * Resolves a material code to a colour through a string switch, passing a fixed long for each
 * known code to v2.o0_2.d and a separate long for everything else.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

/**
 * Maps a material code to a colour. Null or unknown codes fall back to a
 * neutral grey.
 */
public final class MaterialPalette {
    public static final int $stable = 0;

    public static final MaterialPalette INSTANCE = new MaterialPalette();

    private MaterialPalette() {
    }

    public final long color_vNxB06k(String materialCode) {
        // The null check is needed because switching on a null String throws NullPointerException.
        if (materialCode != null) {
            // Matching uses String.equals, so it is case-sensitive: "Copper" gets the fallback,
            // not the copper value.
            switch (materialCode) {
            case "aluminum":
                return v2.o0_2.d(4285435048L);

            case "copper":
                return v2.o0_2.d(4290797611L);

            case "iron":
                return v2.o0_2.d(4284180336L);

            case "cardboard":
                return v2.o0_2.d(4288441148L);

            case "paper":
                return v2.o0_2.d(4290283019L);

            case "glass":
                return v2.o0_2.d(4281044158L);

            case "plastic":
                return v2.o0_2.d(4280196751L);

            case "ewaste":
                return v2.o0_2.d(4286470082L);

            case "rubber":
                return v2.o0_2.d(4287458967L);

            case "bio":
                return v2.o0_2.d(4283206703L);

            default:
                break;
            }
        }
        return v2.o0_2.d(4286611584L);
    }
}
