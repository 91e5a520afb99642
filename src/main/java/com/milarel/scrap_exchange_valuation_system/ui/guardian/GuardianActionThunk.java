/*
 * Holds a kind and two untyped values. When invoked, it casts the pair to the types one click
 * handler expects and calls it: an author click on a case card, a case filter choice, an
 * announcement index selection, or a feedback item selection.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAuthor;

import app.viewmodel.CaseFilter;
import app.viewmodel.GuardianViewModel;

import y1.a1_2;

/** Two-argument click handlers of the case and comms screens. */
public final class GuardianActionThunk implements ld.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public GuardianActionThunk(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // The constructor does no casting, so a pair that does not match the chosen handler fails
        // with ClassCastException only when invoke runs. Kind 3 and any unknown value use the
        // feedback handler.
        switch (kind) {
            case 0:
                return CaseScreensKt$CaseCard$1.onAuthorClick((ld.c_2) first, (CommunityAuthor) second);
            case 1:
                return CaseScreensKt$CasesScreen$3.onFilterSelected((GuardianViewModel) first, (CaseFilter) second);
            case 2:
                return CommsScreensKt$ComposeAnnouncementScreen$2.selectIndex((Integer) first, (a1_2) second);
            default:
                return CommsScreensKt$FeedbackInboxScreen$3.onFeedbackSelected((GuardianViewModel) first, (String) second);
        }
    }
}
