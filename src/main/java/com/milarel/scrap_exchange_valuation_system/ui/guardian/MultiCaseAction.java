/*
 * Holds two untyped values and, when invoked, casts them to the types that one of five targets
 * expects, with the target chosen by the selector. The single constructor accepts any objects, so
 * pairing a selector with wrongly typed values shows up only as a ClassCastException at invoke
 * time.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.callbacks2.l1_2;

import app.viewmodel.AnnouncementsViewModel3;
import app.viewmodel.CaseFilter;

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAuthor;

public final class MultiCaseAction implements zd.a_2 {
    public final Object field1;
    public final Object field2;
    public final int i;

    public MultiCaseAction(int i, Object obj, Object obj2) {
        this.i = i;
        this.field1 = obj;
        this.field2 = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.i) {
            case 0:
                // Case 0 pairs a zd.c_2 with a CommunityAuthor; cases 1 and 3 expect an
                // AnnouncementsViewModel3 first, and cases 2 and 4 expect an l1_2 second.
                return CaseScreensKt$CaseCard$1.c((zd.c_2) this.field1, (CommunityAuthor) this.field2);
            case 1:
                return CaseScreensKt$CasesScreen$3.g((AnnouncementsViewModel3) this.field1, (CaseFilter) this.field2);
            case 2:
                return CommsScreensKt$ComposeAnnouncementScreen$2.f((Integer) this.field1, (l1_2) this.field2);
            case 3:
                return CommsScreensKt$FeedbackInboxScreen$3.c((AnnouncementsViewModel3) this.field1, (String) this.field2);
            // Selector 4, or any other unmatched value, expects a ProblemKind in field1.
            default:
                return ReportProblemScreenKt$ReportProblemScreen$2.b((ProblemKind) this.field1, (l1_2) this.field2);
        }
    }
}
