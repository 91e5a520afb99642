/*
 * Wraps three five-value callbacks as a Function0: resolving a dispute, saving a feedback reply
 * and verifying a staff gate code. Each constructor fixes kind and spreads its arguments over the
 * shared fields state, scope, onAction, onDismiss and item. The order of that spread differs per
 * constructor. invoke casts the fields back and passes them to the matching helper, so a kind's
 * constructor is the reference for what the fields hold.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback;
import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute;
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;

import account.AccountManager;
import app.viewmodel.GuardianViewModel;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class GuardianDisputeAction implements Function0 {
    // Picks the body that invoke runs.
    public final int kind;
    /**
     * Holds a MutableState in kinds 0 and 1 and a GateState in kind 2.
     */
    public final Object state;
    public final Object scope;
    public final MutableState onAction;
    public final MutableState onDismiss;
    /**
     * Holds the OpenDispute, the AppFeedback or the ApiService, depending on kind.
     */
    public final Object item;

    /**
     * Kind 2: verifyCode receives the five values in exactly this parameter order.
     */
    public GuardianDisputeAction(GateState result, AccountManager factory, MutableState onRedirect, ApiService authRepo, MutableState onSignup) {
        this.kind = 2;
        this.state = result;
        this.scope = factory;
        this.onAction = onRedirect;
        this.item = authRepo;
        this.onDismiss = onSignup;
    }

    /**
     * Kind 0: invoke passes the five values to onResolveClick in this parameter order, even though
     * the fourth lands in onDismiss and the fifth in state.
     */
    public GuardianDisputeAction(MutableState onAction, GuardianViewModel entryContent, OpenDispute dispute, MutableState resolution, MutableState onDismiss) {
        this.kind = 0;
        this.scope = entryContent;
        this.item = dispute;
        this.onDismiss = resolution;
        this.onAction = onAction;
        this.state = onDismiss;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CaseScreensKt$GuardianDisputesScreen$4$2.onResolveClick(
                        this.onAction, (GuardianViewModel) this.scope, (OpenDispute) this.item, this.onDismiss, (MutableState) this.state);
            case 1:
                return CommsScreensKt$FeedbackInboxScreen$4$2.saveReply(
                        (GuardianViewModel) this.scope, (AppFeedback) this.item, this.onAction, this.onDismiss, (MutableState) this.state);
            // Covers kind 2 and any other value; only the first constructor sets kind 2.
            default:
                return StaffGateKt$StaffGate$3.verifyCode(
                        (GateState) this.state, (AccountManager) this.scope, this.onAction, (ApiService) this.item, this.onDismiss);
        }
    }

    /**
     * Kind 1: saveReply receives the view model, feedback, onAction, onDismiss and state in this
     * parameter order.
     */
    public GuardianDisputeAction(GuardianViewModel viewModel, AppFeedback feedback, MutableState onAction, MutableState onDismiss, MutableState state) {
        this.kind = 1;
        this.item = feedback;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.scope = viewModel;
        this.state = state;
    }
}
