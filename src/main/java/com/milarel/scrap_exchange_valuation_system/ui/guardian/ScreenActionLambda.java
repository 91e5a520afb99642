/*
 * Captures five values for one of three deferred actions. On invoke it casts them back and calls
 * the dispute resolver, the feedback save action or the staff-gate code check. Each constructor
 * fixes kind: the OpenDispute one sets 0, the AppFeedback one sets 1 and the GateState one sets 2.
 * The fields are shared across kinds, so owner, payload and extra hold different types depending
 * on which constructor ran, and invoke relies on that pairing.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.AnnouncementsViewModel3;
import app.callbacks2.l1_2;
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback;
import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute;
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;
import kotlin.jvm.functions.Function0;

// Kind 0 resolves a dispute, kind 1 saves feedback, otherwise verifies the staff gate code.
public final class ScreenActionLambda implements Function0 {
    public final int kind;
    /**
     * Holds the selected-dispute state for kind 0, the selected-feedback state for kind 1, and the
     * l1_2 that becomes verifyCode's third argument for kind 2.
     */
    public final l1_2 state;
    public final Object owner;
    public final Object payload;
    public final l1_2 dialogState;
    /**
     * Holds the confirm-state l1_2 for kinds 0 and 1 and the GateState for kind 2.
     */
    public final Object extra;

    public ScreenActionLambda(l1_2 activityState, AnnouncementsViewModel3 viewModel, OpenDispute openDispute, l1_2 dialogState2, l1_2 confirmState2) {
        int i = 0;
        this.kind = i;
        this.state = activityState;
        this.owner = viewModel;
        this.payload = openDispute;
        this.dialogState = dialogState2;
        this.extra = confirmState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AnnouncementsViewModel3 viewModel = (AnnouncementsViewModel3) this.owner;
                OpenDispute dispute = (OpenDispute) this.payload;
                l1_2 selectedDispute = this.state;
                l1_2 disputeOutcomeInput = this.dialogState;
                l1_2 disputeActionState = (l1_2) this.extra;
                // resolveDispute takes the selected-dispute state first, ahead of the view model,
                // whereas createSaveAction for kind 1 takes the view model first.
                return CaseScreensKt$GuardianDisputesScreen$4$2.resolveDispute(selectedDispute, viewModel, dispute, disputeOutcomeInput, disputeActionState);
            case 1:
                AnnouncementsViewModel3 viewModel2 = (AnnouncementsViewModel3) this.owner;
                AppFeedback feedback = (AppFeedback) this.payload;
                l1_2 selectedFeedback = this.state;
                l1_2 adminReplyDraft = this.dialogState;
                l1_2 confirmState = (l1_2) this.extra;
                return CommsScreensKt$FeedbackInboxScreen$4$2.createSaveAction(viewModel2, feedback, selectedFeedback, adminReplyDraft, confirmState);
            default:
                GateState expectedRole = (GateState) this.extra;
                je.z findActivity = (je.z) this.owner;
                ApiService apiService = (ApiService) this.payload;
                l1_2 context = this.dialogState;
                // verifyCode receives the GateState, the je.z value, state, the ApiService and
                // dialogState, in that order.
                return StaffGateKt$StaffGate$3.verifyCode(expectedRole, findActivity, this.state, apiService, context);
        }
    }

    /**
     * The fields are assigned in a different order from their declaration, but Java requires each
     * final field to be set exactly once, and each is.
     */
    public ScreenActionLambda(GateState gateState, je.z scope, l1_2 activityState, ApiService apiService, l1_2 activityState2) {
        this.kind = 2;
        this.extra = gateState;
        this.owner = scope;
        this.state = activityState;
        this.payload = apiService;
        this.dialogState = activityState2;
    }

    public ScreenActionLambda(AnnouncementsViewModel3 viewModel, AppFeedback feedback, l1_2 activityState, l1_2 activityState2, l1_2 activityState3) {
        this.kind = 1;
        this.owner = viewModel;
        this.payload = feedback;
        this.state = activityState;
        this.dialogState = activityState2;
        this.extra = activityState3;
    }
}
