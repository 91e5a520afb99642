/*
 * Wraps one callback and, when invoked, routes it to one of nine guardian home click handlers
 * chosen by kind: a single button handler, five tiles of one tile group and three tiles of
 * another. Every handler receives the same callback, so kind alone decides which tile's handler
 * runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

/** Click handlers of the guardian home screen; {@code kind} picks the handler. */
public final class GuardianHomeActionFactory implements ld.a_2 {
    public final int kind;
    /**
     * The only captured value; it is passed unchanged to whichever handler kind selects.
     */
    public final ld.c_2 callback;

    public GuardianHomeActionFactory(ld.c_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 to 5 map to the first to fifth tile of one group, and kinds 6 to 8 start again
        // at the first tile of the second group. Kind 8 and any value outside 0 to 7 reach the
        // default branch.
        switch (kind) {
            case 0:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$3.onClick(callback);
            case 1:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$4$1$1.onFirstTileClick(callback);
            case 2:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$4$1$1.onSecondTileClick(callback);
            case 3:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$4$1$1.onThirdTileClick(callback);
            case 4:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$4$1$1.onFourthTileClick(callback);
            case 5:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$4$1$1.onFifthTileClick(callback);
            case 6:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$5$1.onFirstTileClick(callback);
            case 7:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$5$1.onSecondTileClick(callback);
            default:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$5$1.onThirdTileClick(callback);
        }
    }
}
