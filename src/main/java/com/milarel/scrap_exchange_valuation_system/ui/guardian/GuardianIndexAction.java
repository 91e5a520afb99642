/*
 * Wraps an integer together with either a view model or a MutableState as a Function0. Kinds 0 and
 * 1 moderate or reinstate the user at index through the view model. Kind 2, set by the
 * two-argument constructor, toggles a rating at index in the stored state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.GuardianViewModel;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class GuardianIndexAction implements Function0 {
    public final Object scope;
    public final int index;
    // Picks the body that invoke runs.
    public final int kind;

    /**
     * The third parameter becomes kind. Passing 2 here would make invoke cast the view model to
     * MutableState and fail.
     */
    public GuardianIndexAction(GuardianViewModel viewModelScope, int last, int spacerHeight) {
        this.kind = spacerHeight;
        this.scope = viewModelScope;
        this.index = last;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return CaseScreensKt$ModeratedUserScreen$3.moderateUser((GuardianViewModel) this.scope, this.index);
            case 1: return CaseScreensKt$ModeratedUserScreen$3.reinstateUser((GuardianViewModel) this.scope, this.index);
            default:
                MutableState view = (MutableState) this.scope;
                // toggleRating takes the index first, the reverse of the two-argument
                // constructor's order.
                return UpdatesScreensKt$SendFeedbackScreen$3.toggleRating(this.index, view);
        }
    }

    public GuardianIndexAction(int indexOfFirstVisibleItem, MutableState firstVisibleItemIndex) {
        this.kind = 2;
        this.index = indexOfFirstVisibleItem;
        this.scope = firstVisibleItemIndex;
    }
}
