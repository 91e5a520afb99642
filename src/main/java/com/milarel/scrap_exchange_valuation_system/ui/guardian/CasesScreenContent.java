/*
 * Captures a CaseList or a ContentState, along with a zd.c_2, a j3_2, an l1_2 and an
 * AnnouncementsViewModel3. When invoked with one argument, it casts that argument to f1.u_2 and
 * passes it with these values to CaseScreensKt$CasesScreen$3.e or
 * CommsScreensKt$AnnouncementsAdminScreen$5.e. The constructor called decides both the selector
 * and which type source holds.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.callbacks2.j3_2;
import app.callbacks2.l1_2;

import app.viewmodel.AnnouncementsViewModel3;
import app.viewmodel.CaseList;
import app.viewmodel.ContentState;

public final class CasesScreenContent implements zd.c_2 {
    public final l1_2 composer;
    public final zd.c_2 callback;
    public final int i;
    public final j3_2 options;
    /**
     * Holds a CaseList when the selector is 0 and a ContentState when it is 1; each branch casts
     * accordingly.
     */
    public final Object source;
    public final AnnouncementsViewModel3 state;

    public CasesScreenContent(CaseList caseList, zd.c_2 function1, j3_2 floatState, l1_2 activityState, AnnouncementsViewModel3 announcementsViewModel3) {
        this.i = 0;
        this.source = caseList;
        this.callback = function1;
        this.options = floatState;
        this.composer = activityState;
        this.state = announcementsViewModel3;
    }

    /**
     * Takes the l1_2 before the j3_2, the reverse of the first constructor; both store them in the
     * same fields.
     */
    public CasesScreenContent(ContentState contentState, zd.c_2 function1, l1_2 activityState, j3_2 floatState, AnnouncementsViewModel3 announcementsViewModel3) {
        this.i = 1;
        this.source = contentState;
        this.callback = function1;
        this.composer = activityState;
        this.options = floatState;
        this.state = announcementsViewModel3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.i) {
            case 0:
                {
                    CaseList caseList = (CaseList) this.source;
                    AnnouncementsViewModel3 state = this.state;
                    f1.u_2 Observing = (f1.u_2) obj;
                    return CaseScreensKt$CasesScreen$3.e(
                            caseList, this.callback, this.options, this.composer, state, Observing);
                }
            // Passes composer before options, matching this constructor's parameter order, whereas
            // selector 0 passes options first.
            default:
                {
                    ContentState contentState = (ContentState) this.source;
                    AnnouncementsViewModel3 state2 = this.state;
                    f1.u_2 Observing2 = (f1.u_2) obj;
                    return CommsScreensKt$AnnouncementsAdminScreen$5.e(
                            contentState, this.callback, this.composer, this.options, state2, Observing2);
                }
        }
    }
}
