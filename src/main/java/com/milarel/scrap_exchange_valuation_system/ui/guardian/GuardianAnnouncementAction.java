/*
 * Wraps one of three no-argument callbacks as a Function0, and the constructor that is called
 * fixes which one. Each constructor stores its three arguments in the shared fields scope,
 * announcement and onDone. invoke casts them back to the types that constructor took and forwards
 * them to a screen helper, returning the helper's result unchanged. Because the fields are shared,
 * their names do not describe their contents in every kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import com.milarel.scrap_exchange_valuation_system.data.model.Announcement;
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;

import account.AccountManager;
import app.viewmodel.GuardianViewModel;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class GuardianAnnouncementAction implements Function0 {
    public final MutableState onDone;
    /**
     * Holds the GuardianViewModel for kind 0, the AccountManager for kind 1 and the second
     * MutableState for kind 2.
     */
    public final Object scope;
    /**
     * Holds the Announcement for kind 0, the ApiService for kind 1 and the third MutableState for
     * kind 2.
     */
    public final Object announcement;
    // Picks the body that invoke runs.
    public final int kind;

    public GuardianAnnouncementAction(GuardianViewModel entryContent, Announcement announcement, MutableState onAction) {
        this.kind = 0;
        this.scope = entryContent;
        this.announcement = announcement;
        this.onDone = onAction;
    }

    /**
     * Kind 1: the MutableState goes to onDone and the ApiService to announcement, matching the
     * argument order that startCheck receives in invoke.
     */
    public GuardianAnnouncementAction(AccountManager falseState, MutableState preferences, ApiService designData) {
        this.kind = 1;
        this.scope = falseState;
        this.onDone = preferences;
        this.announcement = designData;
    }

    /**
     * Kind 2: all three fields hold MutableStates, so the casts in the default branch of invoke
     * hold.
     */
    public GuardianAnnouncementAction(MutableState onRefresh, MutableState existingOverrides, MutableState onDismiss) {
        this.kind = 2;
        this.onDone = onRefresh;
        this.scope = existingOverrides;
        this.announcement = onDismiss;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return CommsScreensKt$AnnouncementsAdminScreen$5$2.onArchiveClick((GuardianViewModel) this.scope, (Announcement) this.announcement, this.onDone);
            case 1: return StaffGateKt$StaffGate$3.startCheck((AccountManager) this.scope, this.onDone, (ApiService) this.announcement);
            // Covers kind 2 and any value other than 0 or 1; only the third constructor sets kind
            // 2.
            default:
                MutableState preferences = (MutableState) this.scope;
                MutableState onRefresh = (MutableState) this.announcement;
                // onDone, scope and announcement are passed in that order, which is the
                // constructor's first, second and third argument.
                return UpdatesScreensKt$SendFeedbackScreen$3.clearForm(this.onDone, preferences, onRefresh);
        }
    }
}
