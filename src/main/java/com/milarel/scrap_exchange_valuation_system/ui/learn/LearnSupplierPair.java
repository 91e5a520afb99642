/*
 * Holds two Object values and casts them for one of eight targets picked by variant 0 through 7.
 * The meaning of first and second changes per case. Case 0 reads a Context and ContentState, cases
 * 3 and 4 a Function1 and a model object, and case 5 a Function2 and a CommunityQuestion. The
 * constructor checks nothing, so a mismatch shows up only when invoke runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import android.content.Context;

import app.callbacks2.ActivityState;

import app.viewmodel.ContentState;

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent;
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion;
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial;

import java.util.List;

import snapshots.FavoritesCountLambda;

import functions.Function0;
import functions.Function1;
import functions.Function2;

// No-argument callback holding two captured values; the body run is chosen by variant.
public final class LearnSupplierPair implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * Variant comes first and the two values follow; callers must supply them in the order the
     * chosen case reads them.
     */
    public LearnSupplierPair(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return EventScreensKt$EventDetailScreen$3.openEventDirections((Context)this.first, (ContentState)this.second);
            case 1:
                // The second slot is a raw List, so its element type is not checked here.
                return ImpactCalculatorScreenKt$ImpactCalculatorScreen$3.refillEntries((FavoritesCountLambda)this.first, (List)this.second);
            case 2:
                return LearnComponentsKt$MaterialDropdown$2$5.clearSelectionAndCollapse((Function1)this.first, (ActivityState)this.second);
            case 3:
                return LearnHubScreenKt$HubContent$2$1$6.openQuestion((Function1)this.first, (CommunityQuestion)this.second);
            case 4:
                return LearnHubScreenKt$HubContent$2$1$7.openEvent((Function1)this.first, (CommunityEvent)this.second);
            case 5:
                return QaScreensKt$QuestionThread$1$1$1$1.reportQuestion((Function2)this.first, (CommunityQuestion)this.second);
            case 6:
                {
                    // This case passes the values in reverse order: second, the state, goes first
                    // and the action second.
                    Function2 action = (Function2)this.first;
                    return QaScreensKt$QuestionThread$1$1$5$1.submitAnswerDraft((ActivityState)this.second, action);
                }
            default:
                // Any variant of 7 or more, or below 0, reaches here.
                return TutorialScreensKt.completedStepsState((Tutorial)this.first, (List)this.second);
        }
    }
}
