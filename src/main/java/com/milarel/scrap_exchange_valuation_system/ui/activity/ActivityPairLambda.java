/*
 * Captures two values and an int, then on invoke forwards them with the Composer p1 and Integer p2
 * to one of three rendering functions chosen by kind. The captured pair must match the types the
 * chosen branch casts to, or invoke throws ClassCastException.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import androidx.compose.runtime.Composer;

import com.milarel.scrap_exchange_valuation_system.data.model.AchievementBoard;
import com.milarel.scrap_exchange_valuation_system.data.model.EarningsAnalysis;

import app.viewmodel.EarningsQuery;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Shared body of several composable lambdas; {@code kind} selects the call. */
public final class ActivityPairLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Passed unchanged as the third argument to every target, after first and second and before p1
     * and p2.
     */
    public final int position;

    public ActivityPairLambda(Object first, Object second, int position, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.position = position;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                return AchievementsScreenKt.renderAchievementsContent((AchievementBoard) first, (Function1) second,
                        position, (Composer) p1, (Integer) p2);
            case 1:
                return ActivityComponentsKt.invokeMiniStat((String) first, (String) second, position, (Composer) p1,
                        (Integer) p2);
            // Kind 2 and any other value run the earnings content branch.
            default:
                return EarningsAnalysisScreenKt.showEarningsContent((EarningsAnalysis) first, (EarningsQuery) second,
                        position, (Composer) p1, (Integer) p2);
        }
    }
}
