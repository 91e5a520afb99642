/*
 * Maps the integer fixed at construction to one no-argument default-value provider from the case,
 * comms, home or updates screen helpers. Each invoke call forwards to that provider and returns
 * its result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

/** Capture-free default value providers of the guardian screens; {@code kind} picks the provider. */
public final class CaseCommsHomeSupplier implements ld.a_2 {
    /**
     * Chosen once in the constructor and read on every invoke; it is never changed afterwards.
     */
    public final int kind;

    public CaseCommsHomeSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 11 each pick one provider. Any other value, such as 12 or -1, falls through
        // to the updates screens' third default, so an out-of-range kind returns that value
        // instead of throwing.
        switch (kind) {
            case 0:
                return CaseScreensKt.firstDefault();
            case 1:
                return CaseScreensKt.secondDefault();
            case 2:
                return CaseScreensKt.thirdDefault();
            case 3:
                return CommsScreensKt.firstDefault();
            case 4:
                return CommsScreensKt.secondDefault();
            case 5:
                return CommsScreensKt.thirdDefault();
            case 6:
                return CommsScreensKt.fourthDefault();
            case 7:
                return CommsScreensKt.fifthDefault();
            case 8:
                return CommsScreensKt.sixthDefault();
            case 9:
                return GuardianHomeScreensKt.defaultValue();
            case 10:
                return UpdatesScreensKt.firstDefault();
            case 11:
                return UpdatesScreensKt.secondDefault();
            default:
                return UpdatesScreensKt.thirdDefault();
        }
    }
}
