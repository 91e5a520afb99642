/*
 * Builds three int tables, one per enum, that turn a constant's ordinal into a fixed case number
 * starting at 1, in the order the constants are listed here. Each table is sized to the enum's
 * values().length, so every ordinal has a slot, and any constant not set below keeps the default
 * 0. A switch reads table[constant.ordinal()] and branches on the stored number, not on the
 * ordinal, so its case numbers stay fixed whatever the enum's declaration order is. The tables are
 * filled once, in the static initializer, before any field can be read.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickTarget;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.GuardianDestination;
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnDestination;

// Ordinal lookup tables used by switches over these enums.
public abstract class NavigationSwitchMaps {
    /**
     * Maps QuickTarget ordinals to 1 to 18; for example, the slot at PRO's ordinal holds 18
     * whatever position PRO has in the enum.
     */
    public static final int[] $SwitchMap$com$milarel$scrap_exchange_valuation_system$ui$activity$QuickTarget;
    /**
     * Maps GuardianDestination ordinals to 1 to 8, from CONTENT_CASES to LOG.
     */
    public static final int[] $SwitchMap$com$milarel$scrap_exchange_valuation_system$ui$guardian$GuardianDestination;
    /**
     * Maps LearnDestination ordinals to 1 to 7, from TUTORIALS to MODERATION.
     */
    public static final int[] $SwitchMap$com$milarel$scrap_exchange_valuation_system$ui$learn$LearnDestination;

    static {
        int[] quickTargets = new int[QuickTarget.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one missing constant is
        // swallowed without skipping the rest; that slot just stays 0, which matches no numbered
        // case.
        try {
            quickTargets[QuickTarget.SCAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.SELL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.BUY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.MY_LISTINGS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.REVIEW_OFFERS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.PICKUPS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.DRAFTS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.EARNINGS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.MARKET.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.MAP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.JOURNEY.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.ACHIEVEMENTS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.TRUST.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.PROFILE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.SAFETY.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.LEARN.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.QUESTIONS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.PRO.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // The table is assigned to the field only after all eighteen assignments have run.
        $SwitchMap$com$milarel$scrap_exchange_valuation_system$ui$activity$QuickTarget = quickTargets;
        // The second table uses the same layout, with case numbers starting again at 1.
        int[] guardianDestinations = new int[GuardianDestination.values().length];
        try {
            guardianDestinations[GuardianDestination.CONTENT_CASES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            guardianDestinations[GuardianDestination.USER_CASES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            guardianDestinations[GuardianDestination.DISPUTES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            guardianDestinations[GuardianDestination.REVIEW_QUEUE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            guardianDestinations[GuardianDestination.ANNOUNCEMENTS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            guardianDestinations[GuardianDestination.FEEDBACK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            guardianDestinations[GuardianDestination.HEALTH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            guardianDestinations[GuardianDestination.LOG.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milarel$scrap_exchange_valuation_system$ui$guardian$GuardianDestination = guardianDestinations;
        // LearnDestination also has a QUESTIONS constant, but the tables are separate, so
        // QUESTIONS maps to 2 here and to 17 in the QuickTarget table.
        int[] learnDestinations = new int[LearnDestination.values().length];
        try {
            learnDestinations[LearnDestination.TUTORIALS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            learnDestinations[LearnDestination.QUESTIONS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            learnDestinations[LearnDestination.ASK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            learnDestinations[LearnDestination.STORIES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            learnDestinations[LearnDestination.IMPACT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            learnDestinations[LearnDestination.EVENTS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            learnDestinations[LearnDestination.MODERATION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milarel$scrap_exchange_valuation_system$ui$learn$LearnDestination = learnDestinations;
    }
}
