/*
 * Captures an int and one holder object and, on invoke, passes them to a ban, reinstate or
 * rating-toggle helper depending on kind. The two-argument constructor always sets kind 2 and
 * stores an l1_2. The three-argument constructor takes kind from its caller and stores the view
 * model, so that kind must be 0 or 1 for the casts in invoke to hold.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.AnnouncementsViewModel3;
import app.callbacks2.l1_2;
import kotlin.jvm.functions.Function0;

// Kinds 0 and 1 act on a user id through the view model; otherwise toggles a rating value.
public final class IndexCallbackLambda implements Function0 {
    public final int kind;
    /**
     * Used as a user id for kinds 0 and 1 and as the rating value for kind 2.
     */
    public final int index;
    public final Object holder;

    public IndexCallbackLambda(int index2, l1_2 activityState) {
        this.kind = 2;
        this.index = index2;
        this.holder = activityState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AnnouncementsViewModel3 viewModel = (AnnouncementsViewModel3) this.holder;
                int userId = this.index;
                return CaseScreensKt$ModeratedUserScreen$3.banUser(viewModel, userId);
            case 1:
                AnnouncementsViewModel3 viewModel2 = (AnnouncementsViewModel3) this.holder;
                int userId2 = this.index;
                return CaseScreensKt$ModeratedUserScreen$3.reinstateUser(viewModel2, userId2);
            default:
                l1_2 reviewNoteDraft = (l1_2) this.holder;
                int value = this.index;
                return UpdatesScreensKt$SendFeedbackScreen$3.toggleRating(value, reviewNoteDraft);
        }
    }

    public IndexCallbackLambda(AnnouncementsViewModel3 viewModel, int index2, int i) {
        this.kind = i;
        this.holder = viewModel;
        this.index = index2;
    }
}
