/*
 * Keeps a load state and, when invoked with a list scope, builds list content from the stored
 * state and the cast scope. Kind 0 builds the moderation log screen's list and any other kind the
 * updates screen's list.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.LoadState;

/** List content builder for the moderation log and updates screens. */
public final class LogOrUpdatesMapper implements ld.c_2 {
    public final int kind;
    public final LoadState state;

    public LogOrUpdatesMapper(LoadState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope) {
        // Only the scope arrives per call; the state is fixed at construction, so the content
        // reflects the state captured when this mapper was built.
        switch (kind) {
            case 0:
                return GuardianHomeScreensKt$ModerationLogScreen$3.listContent(state, (b1.u_2) scope);
            default:
                return UpdatesScreensKt$UpdatesScreen$4.listContent(state, (b1.u_2) scope);
        }
    }
}
