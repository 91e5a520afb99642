/*
 * Packs the arguments of one of two deferred calls into shared untyped fields, and invoke casts
 * them back according to kind before delegating. The constructor that runs fixes kind: the
 * announcement constructor sets 0 and the je.z constructor sets 1. The runtime type of action,
 * holder and target therefore depends on which constructor built the instance.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.AnnouncementsViewModel3;
import app.callbacks2.l1_2;
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement;
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;
import kotlin.jvm.functions.Function0;

// Kind 0 applies an announcement action; kind 1 resends the staff gate code.
public final class AnnouncementAdminLambda implements Function0 {
    public final int kind;
    /**
     * Holds an AnnouncementAction for kind 0 and the je.z argument for kind 1; holder and target
     * likewise change type with kind.
     */
    public final Object action;
    public final Object holder;
    public final Object target;
    public final l1_2 state;

    public AnnouncementAdminLambda(AnnouncementAction announcementAction, AnnouncementsViewModel3 announcementsViewModel3, Announcement announcement, l1_2 activityState) {
        int i = 0;
        this.kind = i;
        this.action = announcementAction;
        this.holder = announcementsViewModel3;
        this.target = announcement;
        this.state = activityState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CommsScreensKt$AnnouncementsAdminScreen$6$2.applyAction((AnnouncementAction) this.action, (AnnouncementsViewModel3) this.holder, (Announcement) this.target, this.state);
            // This branch relies on the second constructor's layout: state is passed as codeInput,
            // holder as dialogState and target as the ApiService. If an instance is built with a
            // different layout, these casts throw ClassCastException.
            default:
                je.z activity = (je.z) this.action;
                l1_2 codeInput = this.state;
                l1_2 dialogState = (l1_2) this.holder;
                ApiService apiService = (ApiService) this.target;
                return StaffGateKt$StaffGate$3.resendCode(activity, codeInput, dialogState, apiService);
        }
    }

    /**
     * Sets kind 1. The first l1_2 goes into state and the second into holder, which matches the
     * order in which resendCode receives them.
     */
    public AnnouncementAdminLambda(je.z coroutineScope, l1_2 activityState, l1_2 activityState2, ApiService apiService) {
        int i = 1;
        this.kind = i;
        this.action = coroutineScope;
        this.state = activityState;
        this.holder = activityState2;
        this.target = apiService;
    }
}
