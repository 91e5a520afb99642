/*
 * Returns the result of one of ten argument-free functions spread over four files, chosen by the
 * id fixed at construction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

public final class ScreenStateProvider implements zd.a_2 {
    public final int $callbackId;

    public ScreenStateProvider(int i) {
        this.$callbackId = i;
    }

    @Override
    public final Object invoke() {
        // The id is the only state, so two instances with the same id call the same function; ids
        // above 8 or below 0 fall through to UpdatesScreensKt.e.
        switch (this.$callbackId) {
            case 0:
                return CaseScreensKt.m();
            case 1:
                return CaseScreensKt.l();
            case 2:
                return CaseScreensKt.h();
            case 3:
                return CommsScreensKt.q();
            case 4:
                return GuardianHomeScreensKt.d();
            case 5:
                return ReportProblemScreenKt.f();
            case 6:
                return ReportProblemScreenKt.g();
            case 7:
                return ReportProblemScreenKt.a();
            case 8:
                return UpdatesScreensKt.a();
            default:
                return UpdatesScreensKt.e();
        }
    }
}
