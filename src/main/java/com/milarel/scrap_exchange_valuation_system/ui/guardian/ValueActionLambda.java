/*
 * Builds an initial state value from one captured object. Kinds 0 and 1 pass an AppFeedback to the
 * status or admin-reply factory, and any other kind passes a String category to newCategoryState.
 * The object's runtime type must match the kind, because invoke casts without checking.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback;
import kotlin.jvm.functions.Function0;

// Creates initial state from a captured feedback item or category; kind selects which.
public final class ValueActionLambda implements Function0 {
    public final int kind;
    public final Object value;

    public ValueActionLambda(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CommsScreensKt.createStatusState((AppFeedback) this.value);
            case 1:
                return CommsScreensKt.createAdminReplyState((AppFeedback) this.value);
            default:
                String category = (String) this.value;
                return UpdatesScreensKt.newCategoryState(category);
        }
    }
}
