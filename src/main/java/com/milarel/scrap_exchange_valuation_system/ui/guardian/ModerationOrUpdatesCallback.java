/*
 * Passes the stored ContentState and the single invoke argument, cast to f1.u_2, to the
 * ModerationLogScreen function for id 0, or to the UpdatesScreen function for any other id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.ContentState;

public final class ModerationOrUpdatesCallback implements zd.c_2 {
    public final int $callbackId;
    public final ContentState $contentState;

    public ModerationOrUpdatesCallback(ContentState contentState, int i) {
        this.$callbackId = i;
        this.$contentState = contentState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$callbackId) {
            case 0:
                return GuardianHomeScreensKt$ModerationLogScreen$3.c(this.$contentState, (f1.u_2) obj);
            default:
                return UpdatesScreensKt$UpdatesScreen$4.c(this.$contentState, (f1.u_2) obj);
        }
    }
}
