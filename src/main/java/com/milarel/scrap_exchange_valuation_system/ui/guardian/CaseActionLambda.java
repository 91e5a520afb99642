/*
 * Captures four values in generic fields and, when invoked with one argument, sends them plus that
 * argument to either the dispute-list builder or the moderation-decision submitter. The
 * constructor fixes kind: the view-model constructor gives 1 and the ContentState constructor
 * gives 0. The invoke argument is cast to u_2 for kind 0 and to a String reply for kind 1, so the
 * caller must pass the type that matches the kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.AnnouncementsViewModel3;
import app.viewmodel.ContentState;
import app.callbacks2.j3_2;
import app.callbacks2.l1_2;
import com.milarel.scrap_exchange_valuation_system.data.model.ModerationCase;
import ui.lambdas.u_2;
import kotlin.jvm.functions.Function1;

// Kind 0 builds the dispute list; kind 1 submits a moderation decision with the given reply text.
public final class CaseActionLambda implements Function1 {
    public final int kind;
    /**
     * scope, moderationCase and text are reused across kinds. For kind 0 they hold the
     * ContentState, a Function1 callback and a j3_2; for kind 1 they hold the view model, the case
     * and a status string.
     */
    public final Object scope;
    public final Object moderationCase;
    public final l1_2 state;
    public final Object text;

    public CaseActionLambda(AnnouncementsViewModel3 announcementsViewModel3, ModerationCase moderationCase2, String str, l1_2 activityState) {
        int i = 1;
        this.kind = i;
        this.scope = announcementsViewModel3;
        this.moderationCase = moderationCase2;
        this.text = str;
        this.state = activityState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ContentState contentState2 = (ContentState) this.scope;
                Function1 callback = (Function1) this.moderationCase;
                j3_2 context = (j3_2) this.text;
                u_2 builder2 = (u_2) obj;
                l1_2 options = this.state;
                // buildDisputeList receives state before the j3_2 context, which is not the order
                // in which the fields are declared.
                return CaseScreensKt$GuardianDisputesScreen$3.buildDisputeList(contentState2, callback, options, context, builder2);
            default:
                AnnouncementsViewModel3 viewModel = (AnnouncementsViewModel3) this.scope;
                ModerationCase moderationCase2 = (ModerationCase) this.moderationCase;
                String rawStatus = (String) this.text;
                l1_2 localState = this.state;
                String replyText = (String) obj;
                return CaseScreensKt.submitModerationDecision(viewModel, moderationCase2, rawStatus, localState, replyText);
        }
    }

    /**
     * Kind 0 constructor. The text field, typed Object, holds the j3_2 here rather than a String.
     */
    public CaseActionLambda(ContentState contentState, Function1 function1, l1_2 activityState, j3_2 stateHolder) {
        this.kind = 0;
        this.scope = contentState;
        this.moderationCase = function1;
        this.state = activityState;
        this.text = stateHolder;
    }
}
