/*
 * Holds three lookup tables that turn a QuickTarget, GuardianDestination or LearnDestination
 * constant into a small case number, so a switch over one of those enums can branch on an int.
 * Each table is an array indexed by the constant's ordinal, and its slot holds a case number
 * counted from 1. The static block fills and publishes all three once, when the class is first
 * used, and nothing writes to them afterwards. Callers read a table with value.ordinal() and
 * switch on the result; a slot left at 0 matches no numbered case.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickTarget;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.GuardianDestination;
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnDestination;

/**
 * Abstract with only static members, so it is never instantiated and serves purely as a holder for
 * the tables.
 */
public abstract class DestinationSwitchMaps {
    /**
     * Slots run 1 to 19 in the order the QuickTarget constants are listed below; any constant not
     * listed keeps 0.
     */
    public static final int[] $SwitchMap$com$milarel$scrap_exchange_valuation_system$ui$activity$QuickTarget;
    /**
     * Slots run 1 to 8 for the eight guardian destinations listed below.
     */
    public static final int[] $SwitchMap$com$milarel$scrap_exchange_valuation_system$ui$guardian$GuardianDestination;
    /**
     * Slots run 1 to 7 for the seven learn destinations listed below.
     */
    public static final int[] $SwitchMap$com$milarel$scrap_exchange_valuation_system$ui$learn$LearnDestination;

    static {
        // Sizing by values().length makes every ordinal a valid index, so no assignment below can
        // go out of bounds.
        int[] quickTargets = new int[QuickTarget.values().length];
        // If the named constant is absent from the loaded enum, reading it throws
        // NoSuchFieldError; the empty catch skips just that slot so the rest of the table still
        // fills and class loading succeeds.
        try {
            // For example, the slot at SCAN's ordinal gets 1, so a switch reading that slot takes
            // its first numbered case.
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
            quickTargets[QuickTarget.FAVORITES.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.EARNINGS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.MARKET.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.MAP.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.JOURNEY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.ACHIEVEMENTS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.TRUST.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.PROFILE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.SAFETY.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.LEARN.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.QUESTIONS.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            quickTargets[QuickTarget.PRO.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every slot is set, so readers never see a half-filled
        // table.
        $SwitchMap$com$milarel$scrap_exchange_valuation_system$ui$activity$QuickTarget = quickTargets;
        // Same scheme as the QuickTarget table, but for the guardian destinations.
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
        // Same scheme again for the learn destinations.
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
